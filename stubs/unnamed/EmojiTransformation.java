// Stand-in for emoji2-views-helper's EmojiTransformationMethod (not served here): the constructor and original field EmojiTextViewHelper uses.
package unnamed;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

public final class EmojiTransformation implements TransformationMethod {
    public final TransformationMethod original;

    public EmojiTransformation(TransformationMethod original) {
        this.original = original;
    }

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        // Passes the wrapped result through unchanged; emoji2's class also runs EmojiCompat
        // processing on it once loaded.
        return original != null ? original.getTransformation(source, view) : source;
    }

    @Override
    public void onFocusChanged(View view, CharSequence sourceText, boolean focused, int direction, Rect previouslyFocusedRect) {
        if (original != null) original.onFocusChanged(view, sourceText, focused, direction, previouslyFocusedRect);
    }
}
