// Stand-in for the edge treatment OffsetPath wraps (Material-style, under the renamed name the code uses): only its type is named.
package unnamed;

public class SourceEdgeShape extends EdgeShape {
}
