// Stand-in for the Lottie drawable a layer draws for (Lottie's layer classes are package-private): ZeroBoundsLayer only passes it on.
package unnamed;

public class LayerHost {
}
