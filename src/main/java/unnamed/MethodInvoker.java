/*
 * Calls one of two callbacks on the PlayerEventListener it is given: mode 0 reaches onPrimaryEvent
 * by leaving the switch, and every other mode calls onSecondaryEvent.
 */
package unnamed;

public final class MethodInvoker
implements ListenerDispatcher.Action {
    public final int mode;

    public MethodInvoker(PlayerEventListener.EventInfo eventInfo, PeriodId periodId, int mode) {
        this.mode = mode;
    }

    @Override
    public final void invoke(Object object) {
        switch (this.mode) {
            default: {
                ((PlayerEventListener) object).onSecondaryEvent();
                return;
            }
            case 0:
        }
        ((PlayerEventListener) object).onPrimaryEvent();
    }
}
