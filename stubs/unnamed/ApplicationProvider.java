// Stand-in for a dependency-injection provider (Dagger-style, not served here): the get() its implementers override.
package unnamed;

public interface ApplicationProvider<T> {
    T get();
}
