/*
 * Runnable that asks the input method service to show the soft keyboard for the stored EditText;
 * flag 1 is InputMethodManager.SHOW_IMPLICIT.
 */
package unnamed;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public final class ShowKeyboardTask implements Runnable {
    public final View view;

    public ShowKeyboardTask(EditText editText) {
        this.view = editText;
    }

    @Override
    public final void run() {
        ((InputMethodManager) this.view.getContext().getSystemService("input_method")).showSoftInput(this.view, 1);
    }
}
