// Stand-in for a Firebase/datatransport service configuration (not identified; not served here), under the renamed name the code uses.
package unnamed;

public class ServiceConfig {
}
