// Stand-in for a dispatch host of unknown origin (not in the project): the target field DispatchTask reads.
package unnamed;

public class DispatchHost {
    public Target target;

    public interface Target {
        void handle(DispatchItem item, boolean flag);
    }
}
