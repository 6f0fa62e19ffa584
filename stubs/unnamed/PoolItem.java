// Stand-in for a pooled item type of unknown origin (not in the project): ResourcePool only stores it.
package unnamed;

public interface PoolItem {
}
