// Stand-in for a Firebase task internal (not identified; not served here), under the renamed name the code uses: ResultCompletionListener only holds it and passes it on.
package unnamed;

public interface TaskConnector {
}
