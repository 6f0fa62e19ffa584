// Stand-in for a listener of unknown origin (not in the project): the onMessage() ListenerHandler calls.
package unnamed;

public interface MessageListener {
    void onMessage();
}
