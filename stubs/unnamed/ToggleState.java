// Stand-in for a library part not served here (not identified): a flag pair one of ActionRunnable's library cases updates.
package unnamed;

public class ToggleState {
    public boolean active;
    public boolean paused;
}
