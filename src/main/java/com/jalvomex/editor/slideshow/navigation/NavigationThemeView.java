/*
 * Builds the theme picker panel: a tab strip over a ViewPager, with one page per theme group and a
 * seven-column grid of theme thumbnails on each page. refresh parses the group list on a
 * TaskRunner worker and posts showThemes back to the view. showThemes either fills the pager or
 * shows a retry text, and the loading flag stops a second load while one is running. Each page
 * registers itself in pageViews by position, and currentPage follows the pager, so a click on one
 * page can clear the selection on the other pages. A chosen theme is applied to the host editor
 * activity's project when its files are on disk; otherwise it is downloaded when the device is
 * online.
 */
package com.jalvomex.editor.slideshow.navigation;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.recycler.WrapGridLayoutManager;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.ShapeBarLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.video.editor.photoslideshow.music.videoshow.R;
import com.jalvomex.editor.slideshow.activity.JalvoMexActivity;
import com.jalvomex.editor.slideshow.activity.ThemeVideoCallback;
import com.jalvomex.editor.slideshow.activity.ResourceDownloadTask;
import com.jalvomex.editor.slideshow.tabview.SimpleTabLayoutView;
import com.jalvomex.editor.slideshow.widget.PreviewVideoView;

import java.io.File;
import java.util.ArrayList;

import unnamed.BaseListAdapter;
import unnamed.FileNameFilter;
import unnamed.FileUtils;
import unnamed.ImageLoader;
import unnamed.JsonLoader;
import unnamed.NavigationListener;
import unnamed.NetworkUtil;
import unnamed.PathConstants;
import unnamed.PermissionUtils;
import unnamed.RecyclerAdapterBase;
import unnamed.ResourceUrls;
import unnamed.TaskRunner;
import unnamed.ThemeGroup;
import unnamed.ThemeItem;
import unnamed.ThemeItemBinding;
import unnamed.ThemeViewBinding;
import unnamed.ToastUtils;
import unnamed.ViewFinder;

public class NavigationThemeView extends FrameLayout {
    /**
     * Set only when initViews finds every required view; showThemes returns early while it is
     * still null.
     */
    public ThemeViewBinding binding;
    public OnThemeItemListener listener;
    /** Number of theme pages, set when the themes are shown. */
    public int themeCount, currentPage;
    /**
     * True from the start of refresh until its worker finishes, whether the parse succeeds or
     * throws.
     */
    public boolean loading;
    /**
     * The construction context cast to Activity; any other context makes initViews throw
     * ClassCastException.
     */
    public Activity activity;

    /**
     * Live pager pages keyed by position: instantiateItem adds them and destroyItem removes them.
     * Because showThemes sets the offscreen limit to the page count, all pages normally stay
     * registered.
     */
    public final SparseArray<View> pageViews = new SparseArray<>();

    public NavigationThemeView(Context context) {
        this(context, null);
    }

    public NavigationThemeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NavigationThemeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public NavigationThemeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }

    /**
     * Marks the selected theme on the current page as downloaded and redraws its row, which hides
     * its iv_downloaded badge. Any exception is swallowed, so the call does nothing when the page
     * or its adapter is not built yet.
     */
    public final void refreshSelectedPage() {
        try {
            View view = pageViews.get(currentPage);
            if (view instanceof ThemeTabView) {
                ThemeTabView.ThemeAdapter adapter = ((ThemeTabView) view).adapter;
                if (adapter != null) {
                    ThemeItem item = adapter.getItem(adapter.selectedPosition);
                    if (item != null) {
                        item.downloaded = true;
                        adapter.refreshItem(adapter.selectedPosition);
                    }
                }
            }
        } catch (Throwable ignored) {
        }
    }

    public final void initViews(Context context) {
        activity = (Activity) context;
        // Inflated with attachToRoot false and added by hand, so the panel root is this view's
        // only child.
        View rootView = LayoutInflater.from(context).inflate(R.layout.navigation_theme_view, this, false);
        addView(rootView);

        // id of the view reported when a required view is missing
        int missingId = R.id.fl_container;
        // Views are checked in the order fl_container, iv_close, iv_save, progress_bar, tabLayout,
        // tv_retry, view_pager; missingId names the first one that is absent.
        FrameLayout container = (FrameLayout) ViewFinder.find(R.id.fl_container, rootView);
        if (container != null) {
            missingId = R.id.iv_close;
            AppCompatImageView closeButton = (AppCompatImageView) ViewFinder.find(R.id.iv_close, rootView);
            if (closeButton != null) {
                missingId = R.id.iv_save;
                AppCompatImageView saveButton = (AppCompatImageView) ViewFinder.find(R.id.iv_save, rootView);
                if (saveButton != null) {
                    // Unchecked cast: the layout root must be a ShapeBarLayout.
                    ShapeBarLayout rootLayout = (ShapeBarLayout) rootView;
                    ProgressBar progressBar = (ProgressBar) ViewFinder.find(R.id.progress_bar, rootView);
                    if (progressBar != null) {
                        TabLayout tabLayout = (TabLayout) ViewFinder.find(R.id.tabLayout, rootView);
                        if (tabLayout != null) {
                            TextView retryText = (TextView) ViewFinder.find(R.id.tv_retry, rootView);
                            if (retryText != null) {
                                ViewPager viewPager = (ViewPager) ViewFinder.find(R.id.view_pager, rootView);
                                if (viewPager != null) {
                                    // From here on, every method reaches the views only through
                                    // this binding.
                                    this.binding = new ThemeViewBinding(rootLayout, container, closeButton, saveButton,
                                            rootLayout, progressBar, tabLayout, retryText, viewPager);

                                    // The root, both buttons and the retry text share
                                    // clickListener, which routes by view id; the root's id
                                    // matches no branch, so its clicks only keep taps from passing
                                    // through the panel.
                                    rootLayout.setOnClickListener(clickListener);
                                    binding.closeButton.setOnClickListener(clickListener);
                                    binding.saveButton.setOnClickListener(clickListener);
                                    binding.emptyView.setOnClickListener(clickListener);

                                    // Keeps currentPage in step with swipes and, after
                                    // setupWithViewPager, with tab taps as well.
                                    binding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                                        @Override
                                        public final void onPageSelected(int position) {
                                            currentPage = position;
                                        }
                                    });

                                    // themeCount is still 0 at this point; showThemes sets the
                                    // real limit once the groups are known.
                                    binding.viewPager.setOffscreenPageLimit(themeCount);
                                    return;
                                }
                                missingId = R.id.view_pager;
                            } else {
                                missingId = R.id.tv_retry;
                            }
                        } else {
                            missingId = R.id.tabLayout;
                        }
                    } else {
                        missingId = R.id.progress_bar;
                    }
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final void refresh() {
        // Ignores calls while a load is running, including repeated retry taps.
        if (loading) return;
        loading = true;

        // The overlay stays up with the progress bar showing and the retry text hidden until
        // showThemes decides what to show.
        binding.overlayContainer.setVisibility(View.VISIBLE);
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.emptyView.setVisibility(View.GONE);

        TaskRunner.getInstance().execute(new Runnable() {
            // Kept outside the try, so a failed fetch or parse leaves it null and showThemes falls
            // to the retry state.
            public ArrayList<ThemeGroup> groups;

            @Override
            public final void run() {
                try {
                    // Fetching and parsing run on the worker; any throwable is swallowed.
                    String url = ResourceUrls.getUrl(1005, activity);
                    JsonLoader loader = new JsonLoader(activity, "theme.json", 4);
                    groups = (ArrayList) loader.parse(url);
                } catch (Throwable ignored) {
                }

                // Cleared before the post, so a retry tap handled after this point can start a new
                // load.
                loading = false;

                //update UI
                post(() -> showThemes(groups));
            }
        });
    }

    /**
     * On the main thread after a load: with themes, hides the overlay and progress and shows one
     * pager page per group; with none, shows the overlay with the retry text.
     */
    public final void showThemes(ArrayList<ThemeGroup> themes) {
        // Guards against a call before initViews has bound the views.
        if (binding == null) {
            return;
        }
        binding.progressBar.setVisibility(View.GONE);
        if (ImageLoader.isNonEmpty(themes)) {
            binding.overlayContainer.setVisibility(View.GONE);
            themeCount = themes.size();
            // Keeping every page alive means pageViews holds all of them, which the cross-page
            // deselection depends on.
            binding.viewPager.setOffscreenPageLimit(themeCount);
            // Each successful load replaces the adapter, and with it every page.
            binding.viewPager.setAdapter(new ThemePagerAdapter(themes));
            binding.tabLayout.setupWithViewPager(binding.viewPager);
        } else {
            binding.overlayContainer.setVisibility(View.VISIBLE);
            binding.emptyView.setVisibility(View.VISIBLE);
        }
    }

    public final OnClickListener clickListener = new OnClickListener() {
        @Override
        public final void onClick(View v) {
            // The listener check comes first, so without a listener even the retry text does
            // nothing.
            if (listener == null) return;

            int id = v.getId();
            if (id == R.id.iv_close) {
                listener.onCancel(NavigationThemeView.this, v);
            } else if (id == R.id.iv_save) {
                listener.onApply(NavigationThemeView.this, v);
            } else if (id == R.id.tv_retry) {
                // Retry starts the load again; refresh ignores it if one is already running.
                refresh();
            }
        }
    };

    public void setOnThemeItemListener(OnThemeItemListener listener) {
        this.listener = listener;
    }

    public final class ThemePagerAdapter extends PagerAdapter {
        /**
         * The adapter's own list, so later changes to the caller's list do not change the page
         * count.
         */
        public final ArrayList<ThemeGroup> pages = new ArrayList<>();

        public ThemePagerAdapter(ArrayList<ThemeGroup> groups) {
            // Null or empty input leaves the adapter with zero pages.
            if (groups != null && groups.size() > 0) {
                pages.addAll(groups);
            }
        }

        @Override
        public final int getCount() {
            return pages.size();
        }

        @Override
        public final boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so an identity comparison
            // is enough.
            return view == object;
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            ThemeGroup pageData = pages.get(position);
            // Each page builds its own grid from its group's themes.
            ThemeTabView pageView = new ThemeTabView(activity, pageData.themes);
            container.addView(pageView);

            try {
                // Registers the page so refreshSelectedPage and clicks on other pages can find it
                // by position.
                pageViews.put(position, pageView);
            } catch (Throwable ignored) {
            }

            return pageView;
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);

            try {
                // Unregisters the page, so lookups for this position find nothing until the page
                // is created again.
                pageViews.remove(position);
            } catch (Throwable ignored) {
            }
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            // setupWithViewPager uses these titles as the tab labels.
            return pages.get(position).title;
        }
    }

    /**
     * Adds nothing to NavigationListener; it only names the type that setOnThemeItemListener
     * accepts.
     */
    public interface OnThemeItemListener extends NavigationListener<Object> {
    }

    public final class ThemeTabView extends SimpleTabLayoutView<ThemeItem> {
        /**
         * The page's own copy of the group's themes; loadData inserts a "none" entry at index 0.
         */
        public final ArrayList<ThemeItem> themes = new ArrayList<>();
        public ThemeAdapter adapter;

        public ThemeTabView(Activity activity, ArrayList<ThemeItem> data) {
            super(activity);
            if (ImageLoader.isNonEmpty(data)) {
                themes.clear();
                themes.addAll(data);
            }

            // Called after themes is filled, because loadData reads it.
            executeLoadData();
        }

        @Override
        public final ArrayList<ThemeItem> loadData() {
            // An empty group gets no "none" entry and no disk checks, and its page stays empty.
            if (themes.size() > 0) {
                // Position 0 is a fixed entry with a null path. Clicking it clears the project's
                // theme, and onBindViewHolder never shows its badge.
                themes.add(0, new ThemeItem("file:///android_asset/transition/transition_none.webp", null));

                PermissionUtils.hasPermissions(activity);
                File themeDir = FileUtils.getDir(activity, PathConstants.themeExtension);

                // An item counts as downloaded when its folder lists more than two entries. A
                // missing folder lists as null and counts as not downloaded, so a folder with 3
                // entries counts and one with 2 does not.
                for (ThemeItem item : themes) {
                    try {
                        boolean downloaded = false;
                        String path = item.path;
                        // Items with an empty path, such as the "none" entry, stay not downloaded.
                        if (!TextUtils.isEmpty(path)) {
                            File f = new File(path);
                            // Each theme is looked up as a folder in the theme directory named
                            // after the sanitized base name of its path, the folder the pack unzips into.
                            File progressFile = new File(themeDir, FileUtils.getBaseName(FileUtils.normalizeName(f.getName())));

                            String[] progressFileList = progressFile.list();
                            downloaded = progressFileList != null && progressFileList.length > 2;
                        }

                        // An exception skips only the current item, which keeps whatever flag it
                        // already had.
                        item.downloaded = downloaded;
                    } catch (Throwable ignored) {
                    }
                }
            }
            return themes;
        }

        @Override
        public final void onLoadDataSuccess(ArrayList<ThemeItem> items) {
            super.onLoadDataSuccess(items);

            // The grid is built only once the data arrives, so adapter stays null until then;
            // every reader of adapter checks for null.
            RecyclerView recyclerView = new RecyclerView(activity);
            recyclerView.setHasFixedSize(true);

            // Seven thumbnails per row.
            WrapGridLayoutManager gridLayoutManager = new WrapGridLayoutManager(activity, 7);
            recyclerView.setLayoutManager(gridLayoutManager);
            adapter = new ThemeAdapter(activity, items);
            recyclerView.setAdapter(adapter);
            addView(recyclerView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }

        public final class ThemeViewHolder extends RecyclerAdapterBase.RecyclerViewHolder {
            public final ThemeItemBinding binding;

            public ThemeViewHolder(ThemeItemBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }

        public final class ThemeAdapter extends BaseListAdapter<ThemeItem> {
            /**
             * -1 means nothing is selected on this page; every page starts with no selection until
             * a click.
             */
            public int selectedPosition = -1;

            public ThemeAdapter(Activity activity, ArrayList<ThemeItem> items) {
                super(activity, items);
            }

            @Override
            public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ThemeItem item = getItem(position);
                if (item != null && holder instanceof ThemeViewHolder) {
                    ThemeViewHolder cHolder = (ThemeViewHolder) holder;

                    ImageLoader.with(ThemeTabView.this.getContext())
                            .load(item.thumbnailUrl)
                            .into(cHolder.binding.photoView);

                    // The iv_downloaded view is visible only past position 0 for items not yet
                    // downloaded. For example, position 3 with downloaded false shows it, while
                    // position 0 never does.
                    int visibility = (position <= 0 || item.downloaded) ? GONE : VISIBLE;
                    cHolder.binding.downloadedView.setVisibility(visibility);
                    boolean selected = selectedPosition == position;
                    cHolder.binding.focusedView.setVisibility(selected ? VISIBLE : GONE);
                }
            }

            @Override
            public final void onItemClick(RecyclerView.ViewHolder holder, View itemView, final int position) {
                // Tapping the theme that is already selected does nothing, so it is not applied or
                // downloaded again.
                if (position != selectedPosition) {
                    // The old and new rows are both refreshed, so only the new one shows its focus
                    // overlay.
                    refreshItem(selectedPosition);
                    selectedPosition = position;
                    refreshItem(selectedPosition);

                    // Clears the selection on the other pages so only one theme is selected across
                    // all tabs. Only positions below themeCount are checked.
                    for (int i = 0; i < themeCount; i++) {
                        // The clicked page is skipped because its selection was just set above.
                        if (i != currentPage) {
                            try {
                                View pageView = pageViews.get(i);
                                if (pageView instanceof ThemeTabView) {
                                    ThemeTabView.ThemeAdapter adapter = ((ThemeTabView) pageView).adapter;
                                    if (adapter != null) {
                                        int select = adapter.selectedPosition;

                                        // Reset before the refresh, so redrawing the old row hides
                                        // its overlay.
                                        adapter.selectedPosition = -1;
                                        adapter.refreshItem(select);

                                        select = adapter.selectedPosition;
                                        if (select > -1) {
                                            adapter.refreshItem(select);
                                        }
                                    }
                                }
                            } catch (Throwable ignored) {
                            }
                        }
                    }

                    // Posted so it runs after this click returns. It runs only when the panel has
                    // a listener, although the listener itself is never called here.
                    ThemeTabView.this.post(new Runnable() {
                        @Override
                        public final void run() {
                            OnThemeItemListener themeListener = getThemeTab().getNavigationView().listener;
                            if (themeListener != null) {
                                ThemeItem item = getItem(position);
                                String path = item != null ? item.path : null;
                                // The panel is built by the editor activity, its host.
                                JalvoMexActivity videoActivity = (JalvoMexActivity) getThemeTab().getNavigationView().activity;
                                // The "none" entry, or any empty path, clears the project's theme
                                // instead of loading one.
                                if (TextUtils.isEmpty(path)) {
                                    videoActivity.projectManager.setThemePath(null);
                                } else {
                                    // apply the theme when its files are present, else download it
                                    File themeDir = videoActivity.getMediaFile(path, PathConstants.themeExtension);
                                    // The theme counts as present when its folder lists at least
                                    // one file that passes FileNameFilter(3); a missing folder
                                    // lists as null and falls through to the download branch.
                                    String[] themeFiles = themeDir.list(new FileNameFilter(3));
                                    if (themeFiles != null && themeFiles.length > 0) {
                                        videoActivity.projectManager.setThemePath(themeDir.getPath());
                                        NavigationThemeView themeView = videoActivity.themeView;
                                        if (themeView != null) {
                                            // Marks the item downloaded, so its badge hides
                                            // without reloading the page.
                                            themeView.refreshSelectedPage();
                                        }
                                        PreviewVideoView preview = videoActivity.findViewById(R.id.preview_video);
                                        // Starts the preview only when it is not already playing,
                                        // then applies the theme (its music).
                                        if (preview != null && !preview.isPlaying()) {
                                            preview.play();
                                        }
                                        videoActivity.loadBackgroundMusic(themeDir);
                                    } else if (NetworkUtil.isConnected(videoActivity)) {
                                        // The download goes to the same theme directory that
                                        // loadData checks.
                                        File downloadDir = FileUtils.getDir(videoActivity, PathConstants.themeExtension);
                                        ThemeVideoCallback callback = new ThemeVideoCallback(videoActivity);
                                        TaskRunner.getInstance().execute(new ResourceDownloadTask(videoActivity, callback, path, downloadDir));
                                    } else {
                                        // With no files and no connection, only an error toast is
                                        // shown and nothing changes.
                                        ToastUtils.show(R.string.toast_download_error, videoActivity);
                                    }
                                }
                                // Logged on every selection that reaches this point: applied,
                                // download started, offline or cleared.
                                videoActivity.logEvent("vm_added_theme");
                            }
                        }
                    });
                }
            }

            @Override
            public final RecyclerAdapterBase.RecyclerViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
                View view = LayoutInflater.from(ThemeTabView.this.getContext()).inflate(R.layout.navigation_theme_item, parent, false);

                // Checks focused, then iv_downloaded, then iv_photo, and throws naming the first
                // one missing; the item root must be a ShapeBarLayout.
                int missingId = R.id.focused;
                View focusedView = ViewFinder.find(R.id.focused, view);
                if (focusedView != null) {
                    missingId = R.id.iv_downloaded;
                    ImageView downloadedView = (ImageView) ViewFinder.find(R.id.iv_downloaded, view);
                    if (downloadedView != null) {
                        missingId = R.id.iv_photo;
                        ImageView photoView = (ImageView) ViewFinder.find(R.id.iv_photo, view);
                        if (photoView != null) {
                            return new ThemeViewHolder(new ThemeItemBinding((ShapeBarLayout) view, focusedView, downloadedView, photoView, 0));
                        }
                    }
                }
                String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
                throw new NullPointerException(message);
            }

            /**
             * Lets the posted Runnable reach its page and, through getNavigationView, the panel
             * and its activity.
             */
            final ThemeTabView getThemeTab() {
                return ThemeTabView.this;
            }
        }

        final NavigationThemeView getNavigationView() {
            return NavigationThemeView.this;
        }
    }
}
