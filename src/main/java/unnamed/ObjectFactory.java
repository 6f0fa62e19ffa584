package unnamed;

/**
 * Supplies a new object on each get call: type 0 gives a FlagSet, and any other type gives a
 * PlaybackListener.Events.
 */
public final class ObjectFactory implements ObjectSupplier {
    public final int type;

    public ObjectFactory(int i) {
        this.type = i;
    }

    @Override // unnamed.ObjectSupplier
    public final Object get() {
        switch (this.type) {
            case 0:
                return new FlagSet();
            default:
                return new PlaybackListener.Events();
        }
    }
}
