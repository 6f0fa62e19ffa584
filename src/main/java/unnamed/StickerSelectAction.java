/*
 * After an ad is dismissed, stores the chosen sticker in TBL_RECENTLY, then finishes the activity
 * with the sticker's image path, the current tab index and the template flag as its result.
 * Database failures are swallowed, so the activity result is delivered even when the insert fails.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.jalvomex.editor.slideshow.tabview.BitmapStickerTabView;

public final class StickerSelectAction extends AdCallback {
    public final BitmapStickerTabView tabView;
    public final StickerItem item;

    public StickerSelectAction(final BitmapStickerTabView tabView, final StickerItem item) {
        this.tabView = tabView;
        this.item = item;
    }

    @Override
    public final void onAdDismissed(final AdNetwork adNetwork) {
        final TemplateDbHelper instance = TemplateDbHelper.getInstance(this.tabView.activity);
        final StickerItem item = this.item;
        SQLiteDatabase sqLiteDatabase = null;
        try {
            // If the database cannot be opened, the insert is skipped but the result is still
            // returned.
            sqLiteDatabase = ((SQLiteOpenHelperWrapper) instance.primary).getWritableDatabase();
        } catch (final Exception ex) {
        }
        // Remember the chosen sticker in the recently used table
        try {
            if (sqLiteDatabase != null && item != null) {
                if (!TextUtils.isEmpty(item.thumbPath) && !TextUtils.isEmpty(item.imagePath)) {
                    final ContentValues contentValues = new ContentValues();
                    // The row id is the thumb path's hash, and conflict mode 5
                    // (SQLiteDatabase.CONFLICT_REPLACE) replaces an earlier row with the same id,
                    // so picking a sticker again refreshes its timestamp instead of adding a
                    // second row.
                    contentValues.put("_id", item.thumbPath.hashCode());
                    contentValues.put("category_id", 0);
                    contentValues.put("thumb_url", item.thumbPath);
                    contentValues.put("origin_url", item.imagePath);
                    contentValues.put("pf_item_count", item.itemCount);
                    contentValues.put("pf_item_position", item.itemPosition);
                    contentValues.put("time_stamp", String.valueOf(System.currentTimeMillis()));
                    sqLiteDatabase.insertWithOnConflict("TBL_RECENTLY", (String) null, contentValues, 5);
                }
            }
        } catch (final Exception ex) {
        } finally {
            try {
                if (sqLiteDatabase != null) {
                    sqLiteDatabase.close();
                }
            } catch (final Exception ex2) {
            }
        }
        final Intent intent = new Intent();
        intent.putExtra("KEY_DATA_RESULT", this.item.imagePath);
        intent.putExtra("KEY_INDEX", this.tabView.getCurrentTabIndex());
        // Copies the template flag from the launching intent; it is false when there is no intent
        // or no extra.
        intent.putExtra("KEY_TEMPLATE", this.tabView.activity.getIntent() != null && this.tabView.activity.getIntent().getBooleanExtra("KEY_TEMPLATE", false));
        // -1 is Activity.RESULT_OK.
        this.tabView.activity.setResult(-1, intent);
        this.tabView.activity.finish();
    }
}
