// Stand-in for a Firebase/datatransport service (not identified; not served here), under the renamed name the code uses.
package unnamed;

public interface RemoteService {
}
