// Stand-in for a resource-source type of unknown origin (not in the project): ResourceProvider only names it.
package unnamed;

public interface ResourceSource {
}
