/*
 * Represents stream notifications in light form: the single enum constant COMPLETE marks
 * completion and prints as NotificationLite.Complete. NotificationError wraps a Throwable as a
 * serializable value whose equality and hash come from the wrapped throwable.
 */
package unnamed;

import java.io.Serializable;

public enum NotificationState {
    COMPLETE;


    @Override
    public final String toString() {
        return "NotificationLite.Complete";
    }

    public static final class NotificationError
    implements Serializable {
        public final Throwable throwable;

        public NotificationError(Throwable throwable) {
            this.throwable = throwable;
        }

        @Override
        public final boolean equals(Object object) {
            // Errors are equal when both are NotificationError and their throwables are the same
            // object or equal by equals, with null matching null.
            boolean isError = object instanceof NotificationError;
            boolean same = false;
            if (isError) {
                Throwable mine = this.throwable;
                Throwable theirs = ((NotificationError) object).throwable;
                if (mine == theirs || mine != null && mine.equals(theirs)) {
                    same = true;
                }
            }
            return same;
        }

        @Override
        public final int hashCode() {
            return this.throwable.hashCode();
        }

        @Override
        public final String toString() {
            // Renders as NotificationLite.Error[ followed by the throwable's toString and a
            // closing bracket.
            StringBuilder stringBuilder = new StringBuilder("NotificationLite.Error[");
            stringBuilder.append(this.throwable);
            stringBuilder.append("]");
            return stringBuilder.toString();
        }
    }
}
