// Stand-in for androidx.core's Consumer as FontLoader names it: only named.
package unnamed;

public interface ResultConsumer<T> {
    void accept(T value);
}
