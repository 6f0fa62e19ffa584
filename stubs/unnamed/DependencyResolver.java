// Stand-in for the Firebase components container interface (not served here): the get PlatformInfoProvider calls.
package unnamed;

public interface DependencyResolver {
    <T> T get(Class<T> type);
}
