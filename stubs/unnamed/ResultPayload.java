// Stand-in for a payload type of unknown origin (not in the project): ResultMapper only casts to it.
package unnamed;

public class ResultPayload {
}
