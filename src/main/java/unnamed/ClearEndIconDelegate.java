/*
 * End icon handler whose reset clears the TextInputLayout's end icon click listener, drawable and
 * content description.
 */
package unnamed;

import com.google.android.material.textfield.TextInputLayout;

public final class ClearEndIconDelegate extends EndIconHandler {

    public ClearEndIconDelegate(TextInputLayout textInputLayout) {
        super(textInputLayout, 0);
    }

    @Override
    public final void reset() {
        textInputLayout.setEndIconOnClickListener(null);
        textInputLayout.setEndIconDrawable(null);
        textInputLayout.setEndIconContentDescription(null);
    }
}
