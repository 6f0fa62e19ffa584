// Stand-in for an internal of the Unity ads SDK's SCAR adapter (not served here): an ad that can be loaded.
package unnamed;

public interface AdLoadable {
    void load(AdLoadListener adLoadListener);
}
