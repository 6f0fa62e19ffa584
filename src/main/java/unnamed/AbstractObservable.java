package unnamed;

public abstract class AbstractObservable<T> implements ResultSource<T> {
    @Override // unnamed.ResultSource
    public final void subscribe(ResultObserver<? super T> observer) {
        // A NullPointerException passes through unchanged. Any other throwable first goes to
        // ViewFinder.throwIfFatal and is then wrapped, so subscribe only ever throws
        // NullPointerException.
        try {
            subscribeActual(observer);
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable th) {
            ViewFinder.throwIfFatal(th);
            NullPointerException nullPointerException = new NullPointerException("subscribeActual failed");
            nullPointerException.initCause(th);
            throw nullPointerException;
        }
    }

    public abstract void subscribeActual(ResultObserver<? super T> observer);
}
