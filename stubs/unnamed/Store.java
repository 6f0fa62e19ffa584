// Stand-in for a store type of unknown origin (not in the project): SessionFactory only names it.
package unnamed;

public interface Store {
}
