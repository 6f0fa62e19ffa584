/*
 * Starts a Glide load of a url into an ImageView. It does nothing for a null view or an empty url,
 * and it swallows anything Glide throws.
 */
package unnamed;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads a house-ad image into a view.
 */
public final class AdImages {
    private AdImages() {}

    public static void load(String url, ImageView view) {
        if (view == null || url == null || url.isEmpty()) {
            return;
        }
        try {
            Glide.with(view).load(url).into(view);
        } catch (Throwable ignored) {
        }
    }
}
