/*
 * Bridges a Play services Task, taken together with its Executor from a TaskDispatcher, into a
 * reactive source. g creates a TaskObserver, passes it to the observer's a method, then registers
 * success and failure listeners on the task through that executor. TaskObserver lets completion or
 * error reach downstream at most once by swapping its reference to DISPOSED. A later signal is
 * dropped, except for errors, which go to ErrorHandler.
 */
package unnamed;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Adapts a {@link Task} into a reactive source.
 * @param <T> the type
 */
public final class TaskObservable<T> extends du0<T> {

	public final TaskDispatcher one;

	public TaskObservable(TaskDispatcher task) {
		this.one = task;
	}

	@Override
	public final void g(tu0<? super T> observer) {
		TaskObserver<T> parent = new TaskObserver<>(observer);
		observer.a(parent);

		try {
			// The casts assume the dispatcher holds a Task and an Executor. A failed cast, or a
			// failure while registering listeners, is reported to ViewUtils and delivered once as
			// an error.
			Task first = (Task) one.task;
			Executor e = (Executor) one.executor;
			first.addOnSuccessListener(e, new TaskResultHandler(parent));
			// Both listeners wrap the same parent, so its once-only checks govern whichever of
			// them fires.
			first.addOnFailureListener(e, new TaskResultHandler(parent));
		} catch (Throwable ex) {
			ViewUtils.report(ex);
			parent.errorOnce(ex);
		}
	}

	public static final class TaskObserver<T>
	extends AtomicReference<Disposable>
	implements gu0<T>, Disposable {
		public final tu0<? super T> downstream;

		public TaskObserver(tu0<? super T> observer) {
			this.downstream = observer;
		}

		@Override
		public void dispose() {
			DisposableHelper.dispose(this);
		}

		public void completeOnce() {
			Object d = get();
			DisposableHelper c = DisposableHelper.DISPOSED;
			// The plain get() skips the atomic swap when already disposed. getAndSet then settles
			// any race, so only one caller sees a previous value other than DISPOSED and signals
			// downstream.
			if (d != c) {
				d = getAndSet(c);
				if (d != c) {
					try {
						downstream.onComplete();
					} finally {
						// The previous disposable, if any, is disposed after downstream is told,
						// even when the downstream call throws.
						if (d != null) {
							((Disposable)d).dispose();
						}
					}
				}
			}
		}

		public void errorOnce(Throwable ex) {
			// A null throwable is replaced with a NullPointerException, so downstream never
			// receives null.
			Throwable error = ex == null
				? new NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.")
				: ex;
			boolean handled = false;
			Object d = get();
			DisposableHelper c = DisposableHelper.DISPOSED;
			if (d != c) {
				d = getAndSet(c);
				if (d != c) {
					handled = true;
					try {
						downstream.onError(error);
					} finally {
						if (d != null) {
							((Disposable)d).dispose();
						}
					}
				}
			}
			if (!handled) {
				// An error arriving after termination or disposal goes to ErrorHandler instead; it
				// is passed the original ex, which may be null.
				ErrorHandler.handle(ex);
			}
		}

		@Override
		public String toString() {
			return String.format(
				"", 
				TaskObserver.class.getSimpleName(),
				super.toString()
			);
		}
	}
}
