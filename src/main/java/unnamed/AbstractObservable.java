/*
 * Base for ObservableSource types: subscribe passes the observer to subscribeActual and rethrows
 * any NullPointerException unchanged. Other non-fatal throwables become the cause of a new
 * NullPointerException.
 */
package unnamed;

public abstract class AbstractObservable<T> implements io.reactivex.ObservableSource<T> {
    @Override // io.reactivex.ObservableSource
    public final void subscribe(io.reactivex.Observer<? super T> observer) {
        try {
            subscribeActual(observer);
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable th) {
            // Fatal errors are rethrown here, without wrapping.
            io.reactivex.exceptions.Exceptions.throwIfFatal(th);
            NullPointerException nullPointerException = new NullPointerException("subscribeActual failed");
            nullPointerException.initCause(th);
            throw nullPointerException;
        }
    }

    public abstract void subscribeActual(io.reactivex.Observer<? super T> observer);
}
