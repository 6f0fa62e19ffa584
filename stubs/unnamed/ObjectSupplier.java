// Stand-in for ExoPlayer 2's supplier interface (not served here), under the renamed name the code uses: the get ObjectFactory implements.
package unnamed;

public interface ObjectSupplier {
    Object get();
}
