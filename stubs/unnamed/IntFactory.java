// Stand-in for the Firebase encoders protobuf field-number annotation value (not served here): the constructor ClientInfoEncoder calls.
package unnamed;

public final class IntFactory {
    public final int tag;

    public IntFactory(int tag) {
        this.tag = tag;
    }
}
