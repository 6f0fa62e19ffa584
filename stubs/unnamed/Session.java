// Stand-in for a session type of unknown origin (not in the project): the constructor ServiceHolder calls.
package unnamed;

public class Session {
    public final Object store;

    public Session(Object store) {
        this.store = store;
    }
}
