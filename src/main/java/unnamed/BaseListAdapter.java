/*
 * Adds click and bind handling on top of RecyclerAdapterBase. Either setter stores a listener and
 * installs the shared callback as itemCallback, and that callback then sends each bind and click
 * to whichever listeners are set. On bind, the item and its position are written into the item
 * listener, which is cast to SelectionTracker. On click, the generic click listener is told first
 * and then the item listener. Exceptions on the item-listener path are caught and printed rather
 * than thrown.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

public abstract class BaseListAdapter<T> extends RecyclerAdapterBase<T> {

    public OnItemClickListener<T> itemListener;
    public OnLoadListener<T> loadListener;
    public ItemClickListener<?> clickListener;

    public final RecyclerCallbacks.Callback recyclerCallback = new RecyclerCallbacks.Callback() {
    };

    public final ItemCallback callback = new ItemCallback() {
        // getItem runs only when an item listener is set, so binds with no item listener skip the
        // lookup entirely.
        @Override
        public void onBind(int position) {
            if (itemListener != null) {
                try {
                    T object = getItem(position);
                    // The cast needs itemListener to be a SelectionTracker. setItemListener only
                    // ever stores one, but another type written straight into the public field
                    // throws ClassCastException here, which the catch below prints and swallows.
                    final SelectionTracker tracker = (SelectionTracker) itemListener;
                    tracker.item = object;
                    tracker.position = position;
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onClick(int position, View itemView) {
            if (clickListener != null) {
                // This call is not inside a try, so an exception from the click listener
                // propagates and the item listener below is never told of that click.
                clickListener.onItemClick(position, getItem(position));
            }
            if (itemListener != null) {
                try {
                    // The item is fetched again rather than reused from the line above, so both
                    // listeners get whatever getItem returns at each moment.
                    T object = getItem(position);
                    itemListener.onItemClick(position, object);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
    };

    // Decodes the class's string table when the class is loaded.
    static {
        String[] strings = new String[2];
        char chunkLength = '=';
        int offset = -1;
        int count = 0;
        outer:
        // The table's literal is empty here: nothing to decode, so the class loads.
        while (offset + 1 + chunkLength <= "".length()) {
            int start = offset + 1;
            char[] chars = ""
                    .substring(start, start + chunkLength).toCharArray();
            int length = chars.length;
            int index = 0;
            int pending;
            if (length <= 1) {
                pending = 1;
            } else {
                pending = 0;
            }
            while (true) {
                if (pending != 0) {
                    int position = index;
                    while (true) {
                        char ch = chars[index];
                        int key = position % 7;
                        chars[index] = (char) (ch ^ (key != 0
                                ? key != 1 ? key != 2 ? key != 3 ? key != 4 ? key != 5 ? 18 : 10 : 66 : 2 : 37 : 107 : 29));
                        position++;
                        if (length != 0) {
                            break;
                        }
                        index = length;
                    }
                    index = position;
                    pending = 0;
                    continue;
                }
                if (length <= index) {
                    String s = TextHelper.fromChars(chars);
                    int next = count + 1;
                    strings[count] = s;
                    offset = start + chunkLength;
                    if (offset < 133) {
                        chunkLength = ""
                                .charAt(offset);
                        count = next;
                        break;
                    }
                    break outer;
                }
                pending = 1;
            }
        }
    }

    public BaseListAdapter(Context context) {
        super(context);
    }

    public BaseListAdapter(Context context, ArrayList<T> dataList) {
        super(context, dataList);
    }

    public final void setItemListener(SelectionTracker tracker) {
        // Both setters install the same callback, and neither clears the other listener, so
        // setting both makes every click reach both listeners in turn.
        itemCallback = callback;
        this.itemListener = tracker;
    }

    /** Listener told of item clicks with the position and the item. */
    public final void setOnItemClickListener(ItemClickListener<?> listener) {
        // Installing callback here also turns on the bind path, which acts only if an item
        // listener is present.
        itemCallback = callback;
        this.clickListener = listener;
    }

    public interface OnItemClickListener<T> {
        void onItemClick(int position, T data);
    }

    public interface OnLoadListener<T> {
    }
}
