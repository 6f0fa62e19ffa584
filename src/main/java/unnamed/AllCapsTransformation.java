/*
 * Text transformation that shows a view's text in upper case, using the locale read once from the
 * context's configuration in the constructor.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

import java.util.Locale;

public final class AllCapsTransformation implements TransformationMethod {
    public Locale locale;

    public AllCapsTransformation(Context context) {
        this.locale = context.getResources().getConfiguration().locale;
    }

    @Override
    public final CharSequence getTransformation (CharSequence source, View view) {
        // Null stays null; toString() drops any spans, so styled text is shown without its
        // styling.
        return source != null ? source.toString().toUpperCase(this.locale) : null;
    }

    @Override
    public final void onFocusChanged (View view, CharSequence source, boolean focused, int direction, Rect previouslyFocusedRect) {
    }
}
