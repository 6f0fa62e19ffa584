// Stand-in for a small object pool as renamed inside a library (not served here): MatrixState only creates one.
package unnamed;

public class ObjectPool<T> {
}
