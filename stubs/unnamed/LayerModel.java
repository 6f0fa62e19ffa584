// Stand-in for a Lottie layer model (Lottie's layer classes are package-private): ZeroBoundsLayer only passes it on.
package unnamed;

public class LayerModel {
}
