// Stand-in for a library part not served here (not identified): an active flag guarded by a shared lock.
package unnamed;

public class StateController {
    public static final Object LOCK = new Object();
    public boolean active;

    public void setActive(boolean active) {
        synchronized (LOCK) {
            this.active = active;
        }
    }
}
