// Stand-in for Firebase components (not served here), under the renamed name the code uses: ComponentContainer.
package unnamed;

public interface ComponentLookup {
}
