// Stand-in for the Dagger/javax.inject runtime used inside Firebase and datatransport (not served here), under the renamed name the code uses: Provider.get as provide.
package unnamed;

public interface Provider {
    Object provide();
}
