/*
 * Value object holding a crash-report log event's text, compared by content against any Log
 * implementation.
 */
package unnamed;

public final class LogContent extends CrashReport.Session.Event.Log {
    public final String content;

    public LogContent(String content) {
        this.content = content;
    }

    @Override
    public String getContent() {
        return this.content;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // instanceof on the abstract type lets it equal another Log implementation with the same
        // content.
        if (!(obj instanceof CrashReport.Session.Event.Log)) {
            return false;
        }
        CrashReport.Session.Event.Log other = (CrashReport.Session.Event.Log) obj;
        // Assumes content is non-null, as hashCode and equals both dereference it.
        return this.content.equals(other.getContent());
    }

    @Override
    public int hashCode() {
        // XOR with 1000003 mixes the single field, and like equals it uses content alone.
        return this.content.hashCode() ^ 1000003;
    }

    @Override
    public String toString() {
        return StringBuilderFactory.newBuilder("Log{content=").append(this.content).append("}").toString();
    }
}
