// Stand-in for a bounded queue base of unknown origin (not in the project): the constructor and the two methods SynchronizedQueue overrides.
package unnamed;

import java.util.ArrayDeque;

public class BoundedQueue<T> {
    private final ArrayDeque<T> items = new ArrayDeque<>();
    private final int capacity;

    public BoundedQueue(int capacity, int unused) {
        this.capacity = capacity;
    }

    public boolean offer(T value) {
        if (items.size() >= capacity) return false;
        return items.offer(value);
    }

    public T poll() {
        return items.poll();
    }
}
