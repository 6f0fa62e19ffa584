// Stand-in for a result type of unknown origin (not in the project): ResultListener only names it.
package unnamed;

public class Result {
}
