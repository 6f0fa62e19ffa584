/*
 * Callback base: subclasses must handle each value, while onStart is optional and does nothing by
 * default.
 */
package unnamed;

public abstract class ValueObserver<S> {

    public void onStart() {
    }

    public abstract void onValue(S value);
}
