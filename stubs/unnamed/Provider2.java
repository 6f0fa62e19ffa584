// Stand-in for a Dagger-style provider (not served here), under the second renamed name the code uses: the get() StoreFactory implements.
package unnamed;

public interface Provider2 {
    Object get();
}
