// Stand-in for the datatransport client-metrics model (not served here): the fields ClientInfoEncoder encodes.
package unnamed;

public class EventInternal {
    public Object window;
    public Object logSourceMetrics;
    public Object globalMetrics;
    public Object appNamespace;
}
