// Stand-in for a store-config type of unknown origin (not in the project): SessionFactory only names it.
package unnamed;

public class StoreConfig {
}
