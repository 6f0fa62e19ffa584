package unnamed;

import android.view.View;

/** A layout's root and its two bound child views; kind tells which layout it binds. */
public final class ViewBinding {
    public final int kind;
    public final View root;
    public final View first;
    public final View second;

    public ViewBinding(int kind, View root, View first, View second) {
        this.kind = kind;
        this.root = root;
        this.first = first;
        this.second = second;
    }

    public final View getRoot() {
        return root;
    }
}
