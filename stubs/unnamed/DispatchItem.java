// Stand-in for a dispatched item of unknown origin (not in the project): DispatchTask only passes it on.
package unnamed;

public class DispatchItem {
}
