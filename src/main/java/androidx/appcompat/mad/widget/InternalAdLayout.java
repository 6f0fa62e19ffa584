/*
 * Adds no behaviour to FrameLayout; its class serves as a marker. FrameAdLayout keeps children of
 * this type when stripping placeholder views, and it listens on two instances of it for ads being
 * added.
 */
package androidx.appcompat.mad.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Internal FrameLayouts
 */
public class InternalAdLayout extends FrameLayout {

    public InternalAdLayout(Context context) {
        super(context);
    }

    public InternalAdLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InternalAdLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public InternalAdLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setTemplateView(boolean b) {
    }
}
