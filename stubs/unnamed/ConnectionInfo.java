// Stand-in for the Google datatransport CCT network-connection info (not served here): LogEvent only holds it.
package unnamed;

public abstract class ConnectionInfo {
}
