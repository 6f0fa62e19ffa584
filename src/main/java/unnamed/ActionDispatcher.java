/*
 * Maps an integer kind to one of five DispatchedListener callbacks: the registry passes each
 * listener to dispatch, which casts it and calls the callback that matches kind.
 */
package unnamed;

public final class ActionDispatcher implements ListenerRegistry.Event {
    public final int kind;

    public ActionDispatcher(DispatchedListener.EventInfo owner, int index, int kind) {
        this.kind = kind;
    }

    @Override
    public final void dispatch(Object dispatcher) {
        switch (kind) {
            case 0:
                ((DispatchedListener) dispatcher).onFirstEvent();
                return;
            case 1:
                ((DispatchedListener) dispatcher).onSecondEvent();
                return;
            case 2:
                ((DispatchedListener) dispatcher).onThirdEvent();
                return;
            case 3:
                ((DispatchedListener) dispatcher).onFourthEvent();
                return;
            // Any kind outside 0 to 3, including negative values, falls through to the fifth
            // callback.
            default:
                ((DispatchedListener) dispatcher).onFifthEvent();
        }
    }
}
