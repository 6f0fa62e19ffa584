/*
 * Receives timestamped messages, can be reset, and reports its own name.
 */
package unnamed;

public interface EventSink {
    void onEvent(long timestamp, String message);
    
    void reset();

    String getName();

}
