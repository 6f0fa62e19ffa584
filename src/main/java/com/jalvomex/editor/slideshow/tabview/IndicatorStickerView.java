/*
 * Shows sticker categories as pages of a ViewPager under an icon tab indicator, with each page a
 * BitmapStickerTabView for one category. loadData reads the category list through JsonLoader. When
 * the recent table has rows for category 0, it also puts a recent category first.
 * onLoadDataSuccess inflates the pager layout and connects the adapter and the indicator.
 * currentTab is the shared state: set from the constructor, updated by onPageSelected, used as the
 * indicator's starting page and read by every page through getCurrentTabIndex.
 */
package com.jalvomex.editor.slideshow.tabview;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.video.editor.photoslideshow.music.videoshow.R;
import com.jalvomex.editor.slideshow.tabindicator.TabIconIndicator;

import java.util.ArrayList;

import unnamed.JsonLoader;
import unnamed.ItemProvider;
import unnamed.ResourceStrings;
import unnamed.SQLiteOpenHelperWrapper;
import unnamed.StickerConfig;
import unnamed.TemplateDbHelper;
import unnamed.ViewFinder;

/**
 * View pager with a tab indicator.
 * Sticker categories are loaded from sticker.json; a recent tab is added when the database holds recent stickers.
 */
public class IndicatorStickerView extends SimpleTabLayoutView<StickerConfig> implements ViewPager.OnPageChangeListener {
    /**
     * This index counts over the loaded list. When the recent tab exists it takes index 0 and
     * every category moves up by one.
     */
    public int currentTab;

    public IndicatorStickerView(Activity activity, int selectedCategory) {
        super(activity);

        this.currentTab = selectedCategory;

        executeLoadData();
    }

    public final class StickerPagerAdapter extends PagerAdapter implements ItemProvider {
        /**
         * Filled once from the loaded list. The pager's count, titles and icons all come from it.
         */
        public final ArrayList<StickerConfig> items = new ArrayList<>();

        public StickerPagerAdapter(ArrayList<StickerConfig> stickerConfigs) {
            items.addAll(stickerConfigs);
        }

        @Override
        public final Object getIcon(int position) {
            StickerConfig item = items.get(position);
            // The recent tab has no icon of its own and gets a fixed clock drawable id. Other tabs
            // return their own icon object unchanged.
            return item.isRecent ? Integer.valueOf(R.drawable.ic_access_time_white_64dp) : item.icon;
        }

        @Override
        public final void destroyItem(ViewGroup viewGroup, int i, Object obj) {
            viewGroup.removeView((View) obj);
        }

        @Override
        public final int getCount() {
            return items.size();
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            return items.get(position).title;
        }

        @Override
        public final Object instantiateItem(ViewGroup viewGroup, int position) {
            // Each page reads currentTab through this override at the moment it is called, so it
            // sees later page changes.
            BitmapStickerTabView tabView = new BitmapStickerTabView(IndicatorStickerView.this.activity, items.get(position)) {
                @Override
                public final int getCurrentTabIndex() {
                    return IndicatorStickerView.this.currentTab;
                }
            };

            // The page view itself is the key object, which is why isViewFromObject compares by
            // identity and destroyItem removes the object as a view.
            viewGroup.addView(tabView);
            return tabView;
        }

        @Override
        public final boolean isViewFromObject(View view, Object obj) {
            return view == obj;
        }
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
    }

    @Override
    public final void onPageScrolled(int i, float f, int i2) {
    }

    @Override
    public final void onPageSelected(int i) {
        // This is the only state kept from paging; the scroll callbacks are ignored.
        this.currentTab = i;
    }

    @Override
    public final ArrayList<StickerConfig> loadData() {
        String assetPath = ResourceStrings.getString(1004, activity);

        JsonLoader jsonLoader = new JsonLoader(activity, "sticker.json", 3);
        ArrayList<StickerConfig> tabStickers = (ArrayList<StickerConfig>) jsonLoader.load(assetPath);
        // Without the feed (offline, no cache) the recent tab can still be shown.
        if (tabStickers == null) tabStickers = new ArrayList<>();

        boolean hasRecent = false;
        TemplateDbHelper dbHelper = TemplateDbHelper.getInstance(activity);
        SQLiteDatabase database = null;
        try {
            // If the database cannot be opened, the exception is dropped and database stays null,
            // so the list is returned without a recent tab.
            database = ((SQLiteOpenHelperWrapper) dbHelper.primary).getReadableDatabase();
        } catch (Exception e) {
        }

        if (database != null) {
            Cursor cursor = null;
            try {
                // Only the count matters: a single row with category_id 0 is enough to add the
                // recent tab.
                cursor = database.rawQuery("SELECT COUNT(*) FROM TBL_RECENTLY WHERE category_id = 0", null);
                if (cursor != null && cursor.moveToFirst()) {
                    hasRecent = cursor.getInt(0) > 0;
                }
            } catch (Exception cursorError) {
                cursorError.printStackTrace();
            } finally {
                TemplateDbHelper.closeCursor(cursor);
            }
        }

        if (hasRecent) {
            // Added at the front so it becomes tab 0. It is built from its resource title alone.
            tabStickers.add(0, new StickerConfig(activity.getString(R.string.navigation_text_recent)));
        }

        return tabStickers;
    }

    @Override
    public final void onLoadDataSuccess(ArrayList<StickerConfig> tabStickers) {
        super.onLoadDataSuccess(tabStickers);
        View contentView = LayoutInflater.from(activity).inflate(R.layout.layout_view_pager, this, false);
        // missingId records which lookup is running, so the exception below names the first view
        // absent from the layout: tab_indicator is checked before view_pager.
        int missingId = R.id.tab_indicator;
        TabIconIndicator tabIndicator = (TabIconIndicator) ViewFinder.findChildViewById(R.id.tab_indicator, contentView);
        if (tabIndicator != null) {
            missingId = R.id.view_pager;
            ViewPager viewPager = (ViewPager) ViewFinder.findChildViewById(R.id.view_pager, contentView);
            if (viewPager != null) {
                // The layout was inflated with attachToRoot false, so its root is added to this
                // view explicitly further down.
                LinearLayout linearLayout = (LinearLayout) contentView;
                viewPager.addOnPageChangeListener(this);

                viewPager.setAdapter(new StickerPagerAdapter(tabStickers));
                // The adapter is set before the indicator is attached, and the indicator opens on
                // currentTab.
                tabIndicator.setViewPager(viewPager, this.currentTab);

                addCenterView(linearLayout, null);
                return;
            }
        }
        String resName = contentView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }

}
