/*
 * Turns emoji processing on a TextView on or off through its InputFilter array and its
 * TransformationMethod. The outer class always holds a DisabledHelper wrapping an EnabledHelper.
 * On each call the DisabledHelper checks EmojiCompat.isConfigured(); until EmojiCompat is
 * configured it returns its input unchanged or does nothing, and after that it delegates.
 * EnabledHelper owns one EmojiFilter and the enabled flag, and setEnabled reapplies both the
 * transformation and the filters so the view follows the flag. HelperBase only declares the
 * operations.
 */
package unnamed;

import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.SparseArray;
import android.widget.TextView;

import androidx.emoji2.text.EmojiCompat;

public final class EmojiTextViewHelper {
    public final EmojiTextViewHelper.HelperBase helper;

    /**
     * Always builds a DisabledHelper, whose checks make every call a no-op until EmojiCompat is
     * configured.
     */
    public EmojiTextViewHelper(TextView textView) {
        if (textView == null) {
            throw new NullPointerException("textView cannot be null");
        } else {
            helper = new DisabledHelper(textView);
        }
    }


    public static final class EnabledHelper extends EmojiTextViewHelper.HelperBase {
        public final EmojiFilter emojiFilter;
        public final TextView textView;
        /**
         * Starts true; DisabledHelper may change it without touching the view while EmojiCompat is
         * not configured.
         */
        public boolean enabled;

        public EnabledHelper(TextView textView) {
            this.textView = textView;
            enabled = true;
            emojiFilter = new EmojiFilter(textView);
        }

        @Override
        public final void setEnabled(boolean enabled) {
            // The flag must be set first, because both wrapping and filter editing read it.
            this.enabled = enabled;
            TransformationMethod newMethod = wrapTransformationMethod(textView.getTransformationMethod());
            textView.setTransformationMethod(newMethod);
            InputFilter[] currentFilters = textView.getFilters();
            textView.setFilters(applyFilters(currentFilters));
        }

        @Override
        public final boolean isEnabled() {
            return enabled;
        }

        @Override
        public final InputFilter[] applyFilters(InputFilter[] filters) {
            InputFilter[] modifiedFilters;

            if (enabled) {
                // Looks for this helper's own filter by identity, so repeated calls don't add it
                // twice. Example: [A] becomes [A, emojiFilter], and a second call returns that
                // array as is.
                if (indexOfInputFilter(filters, emojiFilter) != -1) {
                    modifiedFilters = filters;
                } else {
                    modifiedFilters = new InputFilter[filters.length + 1];
                    System.arraycopy(filters, 0, modifiedFilters, 0, filters.length);
                    modifiedFilters[modifiedFilters.length - 1] = emojiFilter;
                }
            } else {
                // Disabling removes every EmojiFilter instance, not only this helper's.
                modifiedFilters = removeEmojiFilterIfPresent(filters);
            }

            return modifiedFilters;
        }

        @Override
        public final void updateTransformation(boolean update) {
            // false leaves the view's transformation untouched.
            if (update) {
                TransformationMethod currentMethod = textView.getTransformationMethod();
                TransformationMethod newMethod = wrapTransformationMethod(currentMethod);
                textView.setTransformationMethod(newMethod);
            }
        }

        @Override
        public final TransformationMethod wrapTransformationMethod(TransformationMethod method) {
            // When enabled, existing emoji wrappers and password transformations are returned
            // unchanged, and anything else, including null, is wrapped. When disabled, an emoji
            // wrapper is replaced by the method it wrapped, one level only.
            return enabled
                    ? ((method instanceof EmojiTransformation) || (method instanceof PasswordTransformationMethod))
                    ? method
                    : new EmojiTransformation(method)
                    : (method instanceof EmojiTransformation)
                    ? ((EmojiTransformation) method).original
                    : method;
        }

        /**
         * Matches by reference; returns -1 when the filter is absent.
         */
        private static int indexOfInputFilter(InputFilter[] filters, EmojiFilter emojiFilter) {
            for (int i = 0; i < filters.length; i++) {
                if (filters[i] == emojiFilter) {
                    return i;
                }
            }
            return -1;
        }

        private InputFilter[] removeEmojiFilterIfPresent(InputFilter[] filters) {
            // The indexes of EmojiFilter entries are collected first, then the other entries are
            // copied in order; with none found, the input array itself is returned. Example: [A,
            // E1, B, E2] becomes [A, B].
            SparseArray<EmojiFilter> filtersToRemove = new SparseArray<>(1);

            for (int i = 0; i < filters.length; i++) {
                InputFilter filter = filters[i];
                if (filter instanceof EmojiFilter) {
                    filtersToRemove.put(i, (EmojiFilter) filter);
                }
            }

            if (filtersToRemove.size() != 0) {
                int newLength = filters.length - filtersToRemove.size();
                InputFilter[] filteredFilters = new InputFilter[newLength];
                int index = 0;

                for (int i = 0; i < filters.length; i++) {
                    if (filtersToRemove.indexOfKey(i) < 0) {
                        filteredFilters[index] = filters[i];
                        index++;
                    }
                }

                filters = filteredFilters;
            }
            return filters;
        }
    }

    public static final class DisabledHelper extends EmojiTextViewHelper.HelperBase {
        public final EmojiTextViewHelper.EnabledHelper helper;

        public DisabledHelper(TextView textView) {
            this.helper = new EmojiTextViewHelper.EnabledHelper(textView);
        }

        @Override
        public final boolean isEnabled() {
            return helper.enabled;
        }

        @Override
        public final void setEnabled(boolean enabled) {
            // Without a configured EmojiCompat only the flag is stored
            if (!EmojiCompat.isConfigured()) {
                // The flag stored here takes effect once EmojiCompat is configured and the other
                // methods start delegating.
                helper.enabled = enabled;
            } else {
                helper.setEnabled(enabled);
            }
        }

        @Override
        public final InputFilter[] applyFilters(InputFilter[] filters) {
            return !EmojiCompat.isConfigured() ? filters : this.helper.applyFilters(filters);
        }

        @Override
        public final void updateTransformation(boolean update) {
            if (EmojiCompat.isConfigured()) {
                helper.updateTransformation(update);
            }
        }

        @Override
        public final TransformationMethod wrapTransformationMethod(TransformationMethod method) {
            return !EmojiCompat.isConfigured() ? method : helper.wrapTransformationMethod(method);
        }
    }

    /**
     * Each method throws NullPointerException through throw null, so both subclasses here override
     * all five.
     */
    public static class HelperBase {
        public boolean isEnabled() {
            throw null;
        }

        public void setEnabled(boolean enabled) {
            throw null;
        }

        public InputFilter[] applyFilters(InputFilter[] filters) {
            throw null;
        }

        public void updateTransformation(boolean update) {
            throw null;
        }

        public TransformationMethod wrapTransformationMethod(TransformationMethod method) {
            throw null;
        }
    }
}
