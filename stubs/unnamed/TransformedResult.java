// Stand-in for a result type of unknown origin (not in the project): FragmentUtils only casts to it.
package unnamed;

public class TransformedResult {
}
