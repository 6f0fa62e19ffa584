/*
 * Builds a transition-picker panel that inflates its layout, requires every child it needs to be
 * present, and sends button presses to an OnTransitionItemListener. Tabs live in the tabs list.
 * TabPagerAdapter builds one page view per tab, picking its class from the tab's tabType, and
 * caches it in tabViews by position. Picking an item on one page records selectedTransition and
 * clears the selection on the other cached pages. SelectionAdapter keeps the photo positions a
 * transition applies to, and applyToAll marks every photo at once. TransitionLoader, once its data
 * loads, replaces the last tab with one GIF tab per loaded group.
 */
package com.jalvomex.editor.slideshow.navigation;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.ShapeBarLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.video.editor.photoslideshow.music.videoshow.R;
import com.jalvomex.editor.slideshow.tabview.Classic3DTabView;
import com.jalvomex.editor.slideshow.tabview.ClassicTabView;
import com.jalvomex.editor.slideshow.tabview.GifAnimatedTabView;
import com.jalvomex.editor.slideshow.tabview.SimpleTabLayoutView;

import java.util.ArrayList;

import unnamed.BaseListAdapter;
import unnamed.ImageLoader;
import unnamed.JsonDataParser;
import unnamed.NavigationCheckListener;
import unnamed.NavigationListener;
import unnamed.PhotoItemBinding;
import unnamed.RecyclerAdapterBase;
import unnamed.ResourceUtil;
import unnamed.ShowKeyboardRunnable;
import unnamed.TabData;
import unnamed.TransitionViewBinding;
import unnamed.ViewFinder;

public class NavigationTransitionView extends FrameLayout {
    public final ArrayList<TabItem> tabs = new ArrayList<>();
    /**
     * Only pages the pager currently holds are in this map. destroyItem removes them, so lookups
     * for other positions return null.
     */
    public final SparseArray<View> tabViews = new SparseArray<>();

    public Activity context;
    /**
     * Index, within its tab, of the transition last picked. It is set by selectTab and starts at
     * 0.
     */
    public int selectedTransition;
    public int selectedTab;

    public TransitionViewBinding binding;
    public OnTransitionItemListener listener;

    public SelectionAdapter photoAdapter;
    public boolean applyToAll;
    /**
     * -1 means no single photo is chosen. The save button then checks "apply to all".
     */
    public int selectedPhoto;

    public NavigationTransitionView(Context context) {
        this(context, null);
    }

    public NavigationTransitionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NavigationTransitionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public NavigationTransitionView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }

    public final void initViews(Context context) {
        // The cast requires an Activity context, so inflating this view from any other context
        // throws ClassCastException.
        this.context = (Activity) context;
        selectedTransition = selectedTab = 0;
        selectedPhoto = -1;

        // The layout is inflated with attachToRoot false and then added by hand, so rootView is
        // the layout's own root rather than this frame.
        View rootView = LayoutInflater.from(context).inflate(R.layout.navigation_transition_view, this, false);
        addView(rootView);
        // Each required child is looked up in turn; the first missing one is reported by its resource name
        int missingId = R.id.cb_apply_all;
        CheckBox cbApplyAll = (CheckBox) ViewFinder.findChildViewById(R.id.cb_apply_all, rootView);
        if (cbApplyAll != null) {
            missingId = R.id.cl_photo;
            ConstraintLayout photoLayout = (ConstraintLayout) ViewFinder.findChildViewById(R.id.cl_photo, rootView);
            if (photoLayout != null) {
                missingId = R.id.iv_back;
                AppCompatImageView backButton = (AppCompatImageView) ViewFinder.findChildViewById(R.id.iv_back, rootView);
                if (backButton != null) {
                    missingId = R.id.iv_close;
                    AppCompatImageView closeButton = (AppCompatImageView) ViewFinder.findChildViewById(R.id.iv_close, rootView);
                    if (closeButton != null) {
                        missingId = R.id.iv_done;
                        AppCompatImageView doneButton = (AppCompatImageView) ViewFinder.findChildViewById(R.id.iv_done, rootView);
                        if (doneButton != null) {
                            missingId = R.id.iv_save;
                            AppCompatImageView saveButton = (AppCompatImageView) ViewFinder.findChildViewById(R.id.iv_save, rootView);
                            if (saveButton != null) {
                                // The layout's root element itself is taken as the ShapeBarLayout,
                                // so it must be that type.
                                ShapeBarLayout rootLayout = (ShapeBarLayout) rootView;
                                RecyclerView rvPhoto = (RecyclerView) ViewFinder.findChildViewById(R.id.rv_photo, rootView);
                                if (rvPhoto != null) {
                                    TabLayout tabLayout = (TabLayout) ViewFinder.findChildViewById(R.id.tabLayout, rootView);
                                    if (tabLayout != null) {
                                        TextView tvHint = (TextView) ViewFinder.findChildViewById(R.id.tv_hint, rootView);
                                        if (tvHint != null) {
                                            ViewPager viewPager = (ViewPager) ViewFinder.findChildViewById(R.id.view_pager, rootView);
                                            if (viewPager != null) {
                                                // The binding is built only when every lookup above
                                                // succeeds. Any other path falls through to the
                                                // exception below.
                                                binding = new TransitionViewBinding(cbApplyAll, photoLayout, backButton,
                                                        closeButton, doneButton, saveButton, rootLayout, rvPhoto,
                                                        tabLayout, tvHint, viewPager);

                                                rootLayout.setOnClickListener(clickListener);
                                                binding.backButton.setOnClickListener(clickListener);
                                                binding.doneButton.setOnClickListener(clickListener);
                                                binding.saveButton.setOnClickListener(clickListener);
                                                binding.closeButton.setOnClickListener(clickListener);

                                                // The box is unchecked before its listener is
                                                // attached, so this initial state does not trigger
                                                // NavigationCheckListener.
                                                binding.cbApplyAll.setChecked(false);
                                                binding.cbApplyAll.setOnCheckedChangeListener(new NavigationCheckListener(this));
                                                return;
                                            }
                                            // This is reached only when view_pager is missing. For
                                            // example, with tv_hint absent, missingId becomes
                                            // R.id.tv_hint and the message gives that id's
                                            // resource name.
                                            missingId = R.id.view_pager;
                                        } else {
                                            missingId = R.id.tv_hint;
                                        }
                                    } else {
                                        missingId = R.id.tabLayout;
                                    }
                                } else {
                                    missingId = R.id.rv_photo;
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the id into its full package:type/name form for the error message.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public void setOnTransitionItemListener(OnTransitionItemListener listener) {
        this.listener = listener;
    }

    public int getTabIndex() {
        return selectedTab;
    }


    public int getTransitionIndex() {
        return selectedTransition;
    }
    public ArrayList<Integer> getPhotoSelected() {
        // The adapter's own list is returned, so changes made by the caller change the selection.
        // The result is null until photoAdapter is assigned.
        return photoAdapter != null ? photoAdapter.selectedPositions : null;
    }

    /** The host of the panel; selectedItem is the transition last picked in a tab. */
    public abstract static class OnTransitionItemListener implements NavigationListener<Object> {
        public Object selectedItem;
    }

    public static final class TabItem {
        /**
         * 1 builds a Classic3DTabView page, 2 a TransitionLoader, 3 a GifAnimatedTabView, and any
         * other value a ClassicTabView.
         */
        public final int tabType;
        public final String title;
        /**
         * Only tabType 3 pages use this list. It is handed to the GifAnimatedTabView constructor.
         */
        public final ArrayList<unnamed.TabItem> items;

        public TabItem(int tabType, String title, ArrayList<unnamed.TabItem> items) {
            this.tabType = tabType;
            this.title = title;
            this.items = items;
        }
    }
    public final class SelectionAdapter extends BaseListAdapter<String> {
        public final ArrayList<Integer> selectedPositions = new ArrayList<>();

        public SelectionAdapter(Activity activity) {
            super(activity);
        }

        @Override
        public final RecyclerAdapterBase.RecyclerViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
            return new PhotoViewHolder(PhotoItemBinding.inflate(LayoutInflater.from(context), parent));
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof PhotoViewHolder) {
                PhotoViewHolder vh = (PhotoViewHolder) holder;
                // A check mark shows when apply-to-all is on or this position is chosen. With
                // selectedPositions [0, 3] and applyToAll false, position 3 shows its mark and
                // position 1 hides it.
                int visibility = applyToAll || isSelected(position) ? View.VISIBLE : View.GONE;
                vh.binding.checkView.setVisibility(visibility);
                ImageLoader.with(context).load(getItem(position)).into(vh.binding.imageView);
            }
        }

        @Override
        public final void onItemClick(RecyclerView.ViewHolder holder, View view, int position) {
            if (isSelected(position)) {
                // With "apply to all" checked, a selected photo stays selected
                if (!binding.cbApplyAll.isChecked()) {
                    // Integer.valueOf makes remove drop the matching value. Passing a plain int
                    // would call remove(int index) and drop whatever sits at that index.
                    selectedPositions.remove(Integer.valueOf(position));
                }
            } else {
                // A position is only added when it is not already present, so the list never holds
                // duplicates.
                selectedPositions.add(position);
            }
            refreshItem(position);
            // The full redraw is posted to run after the current click is handled, so every mark
            // is refreshed once this row's update is done.
            post(this::notifyDataSetChanged);
        }

        /** Turns "apply to all" on or off and redraws the marks. */
        public final void setAllSelected(boolean all) {
            // Only the marks change. selectedPositions keeps its entries, so turning apply-to-all
            // off brings the earlier individual choices back.
            applyToAll = all;
            notifyDataSetChanged();
        }

        public final boolean isSelected(int position) {
            synchronized (selectedPositions) {
                for (int i = 0, size = selectedPositions.size(); i < size; i++) {
                    // get(i) is unboxed to int before ==, so positions are compared by value and
                    // not by Integer identity.
                    if (selectedPositions.get(i) == position) {
                        return true;
                    }
                }
            }
            return false;
        }

        public final class PhotoViewHolder extends RecyclerAdapterBase.RecyclerViewHolder {
            public final PhotoItemBinding binding;

            public PhotoViewHolder(PhotoItemBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }

    public final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // With no listener set, no button does anything, not even back or save, which only
            // change local views.
            if (listener == null) {
                return;
            }
            int id = v.getId();
            if (id == R.id.iv_back) {
                binding.optionsLayout.setVisibility(View.GONE);
            } else if (id == R.id.iv_save) {
                binding.optionsLayout.setVisibility(View.VISIBLE);
                // setChecked fires the NavigationCheckListener attached in initViews whenever this
                // changes the box's state.
                binding.cbApplyAll.setChecked(selectedPhoto == -1);
            } else if (id == R.id.iv_close) {
                listener.onCancel(NavigationTransitionView.this, v);
            } else if (id == R.id.iv_done) {
                // Selections on other tabs are cleared before onApply, so the listener sees only
                // the current tab's pick.
                clearTabSelections();
                listener.onApply(NavigationTransitionView.this, v);
            }
        }
    };
    public final void refreshCurrentTab() {
        try {
            // The pager's current page index is used as the key into tabViews. A page not in the
            // cache yields null and is skipped.
            int position = binding.viewPager.getCurrentItem();
            View tabView = tabViews.get(position);
            if (tabView instanceof GifAnimatedTabView) {
                GifAnimatedTabView tabAnimatedView = (GifAnimatedTabView) tabView;
                GifAnimatedTabView.GifTabAdapter adapter = tabAnimatedView.adapter;
                if (adapter != null) {
                    // position is reused to hold the GIF adapter's selected row. That row is
                    // marked downloaded and redrawn on its own, and any failure, such as a bad
                    // index, is caught and ignored.
                    position = adapter.selectedIndex;
                    unnamed.TabItem item = adapter.getItem(position);
                    if (item != null) {
                        item.downloaded = true;
                        tabAnimatedView.adapter.refreshItem(position);
                    }
                }
            }
        } catch (Throwable e) {
        }
    }
    public final void clearTabSelections() {
        for (int i = 0, size = tabs.size(); i < size; i++) {
            // Every tab except selectedTab has its selection reset to -1. Pages not in the cache
            // give null and fail the instanceof checks, so they are skipped.
            if (i != selectedTab) {
                try {
                    View view = tabViews.get(i);
                    if (view instanceof ClassicTabView) {
                        ((ClassicTabView) view).setSelectedIndex(-1, false);
                    } else if (view instanceof GifAnimatedTabView) {
                        ((GifAnimatedTabView) view).setSelectedIndex(-1, false);
                    }
                } catch (Throwable e) {
                }
            }
        }
    }
    public final class TabPagerAdapter extends PagerAdapter {

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final TabItem info = tabs.get(position);
            SimpleTabLayoutView tabView;
            if (info.tabType == 2) {
                // Once the loader finishes, notifyDataSetChanged makes the pager read the enlarged
                // tab count again and ask getItemPosition about each held page.
                tabView = new TransitionLoader(context) {
                    @Override
                    public void onLoadDataSuccess(ArrayList<TabData> data) {
                        super.onLoadDataSuccess(data);
                        TabPagerAdapter.this.notifyDataSetChanged();
                    }
                };
            } else if (info.tabType == 1) {
                tabView = new Classic3DTabView(context) {
                    @Override
                    public final void onItemSelected(int position, Object item) {
                        selectTab(TabPagerAdapter.this, item, position);
                    }
                };
            } else if (info.tabType == 3) {
                tabView = new GifAnimatedTabView(context, info.items) {
                    @Override
                    public final void onItemSelected(int position, Object item) {
                        selectTab(TabPagerAdapter.this, item, position);
                    }
                };
            } else {
                tabView = new ClassicTabView(context) {
                    @Override
                    public final void onItemSelected(int position, Object item) {
                        selectTab(TabPagerAdapter.this, item, position);
                    }
                };
            }
            container.addView(tabView);
            try {
                // The page is cached by position so that refreshCurrentTab and clearTabSelections
                // can reach it later.
                tabViews.put(position, tabView);
            } catch (Throwable e){
            }

            return tabView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
            try {
                tabViews.remove(position);
            } catch (Throwable e){
            }
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // Loader pages are recreated whenever the data set changes
            return object instanceof TransitionLoader ? -2 : -1;
        }

        @Override
        public int getCount() {
            return tabs.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabs.get(position).title;
        }

        private NavigationTransitionView getOuter() {
            return NavigationTransitionView.this;
        }
        public static void selectTab(TabPagerAdapter adapter, Object result, int position) {
            NavigationTransitionView view = adapter.getOuter();
            // The item's position within its own tab is recorded, and then every page other than
            // selectedTab is cleared. The picked item is passed on to the posted runnable.
            view.selectedTransition = position;
            view.clearTabSelections();
            view = adapter.getOuter();
            view.post(new ShowKeyboardRunnable(5, view, result));
        }
    }

    public class TransitionLoader extends SimpleTabLayoutView<TabData> {
        public TransitionLoader(Activity activity) {
            super(activity);
            // Loading begins as soon as the page is built, with no separate call needed.
            executeLoadData();
        }

        @Override
        public final ArrayList<TabData> loadData() {
            // The string read here is parsed as a list of TabData groups under the given name.
            String data = ResourceUtil.getString(1007, activity);
            return (ArrayList<TabData>) new JsonDataParser(activity, "gif_transition.json", 1).parse(data);
        }

        @Override
        public void onLoadDataSuccess(ArrayList<TabData> data) {
            super.onLoadDataSuccess(data);
            // The last tab is replaced by one tab per loaded group
            tabs.remove(tabs.size() - 1);
            for (TabData d : data) {
                tabs.add(new TabItem(3, d.title, d.items));
            }
        }
    }
}
