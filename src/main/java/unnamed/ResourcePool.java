/*
 * Gives subclasses one pool chosen by the constructor. Mode 2 gives an identity set, used by
 * setTracked; other modes give a queue of reusable PoolItems, used by obtain and recycle.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Queue;
import java.util.Set;

public abstract class ResourcePool {
    public final Object pool;

    // Mode 2 tracks a set of objects; any other mode keeps a queue of up to 20 reusable items
    public ResourcePool(int i) {
        if (i != 2) {
            this.pool = new ArrayDeque(20);
            return;
        }
        this.pool = Collections.newSetFromMap(new IdentityHashMap());
    }

    /**
     * size is read before the change, so onFirstTracked fires only on the empty-to-one step.
     * onLastReleased fires only when an actual removal empties the set.
     */
    public final void setTracked(Object item, boolean z) {
        Set set = (Set) this.pool;
        int size = set.size();
        if (z) {
            set.add(item);
            if (size == 0) {
                onFirstTracked();
            }
        } else if (set.remove(item) && size == 1) {
            onLastReleased();
        }
    }

    public abstract PoolItem createItem();

    public abstract float getLevel(Object target);

    public abstract void onFirstTracked();

    public abstract void onLastReleased();

    public abstract void setLevel(Object target, float f);

    /**
     * poll returns null on an empty queue, so createItem supplies a new item. recycle drops items
     * once 20 are queued.
     */
    public final PoolItem obtain() {
        PoolItem item = (PoolItem) ((Queue) this.pool).poll();
        return item == null ? createItem() : item;
    }

    public final void recycle(PoolItem item) {
        if (((Queue) this.pool).size() < 20) {
            ((Queue) this.pool).offer(item);
        }
    }

    public ResourcePool(String str) {
        this.pool = str;
    }
}
