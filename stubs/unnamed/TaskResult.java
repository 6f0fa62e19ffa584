// Stand-in for a Firebase task result (not identified; not served here), under the renamed name the code uses: ResultCompletionListener only sets it as a task's result.
package unnamed;

public interface TaskResult {
}
