// Stand-in for a processor type of unknown origin (not in the project): ResultMapper only holds it.
package unnamed;

public interface ResultProcessor {
}
