// Stand-in for a flow/animation object of unknown origin (not in the project): FlowListener only names it.
package unnamed;

public class Flow {
}
