package unnamed;

/** Holder of the list adapters' optional recycler callback type. */
public final class RecyclerCallbacks {
    /** Marker callback kept by BaseListAdapter; it declares no methods. */
    public interface Callback {
    }
}
