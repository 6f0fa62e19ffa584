/*
 * Holds direct references to the views of one of two different layouts, chosen by which
 * constructor is used. Each field keeps the same name under both layouts, though the widget behind
 * it differs. Nothing is inflated or looked up here: callers pass views they have already found,
 * and this object only stores them. Because the field types are wide (View, ViewGroup), code that
 * needs a specific widget must cast to the type of the layout it built.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.ShapeBarLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.wang.avi.AVLoadingIndicatorView;

public final class ViewBindings {
    public final ViewGroup pagerContainer;
    public final ViewGroup toolbarContainer;

    public final View contentView;
    public final View loadingView;
    public final View actionView;
    public final View itemRoot;
    public final View iconView;
    
    public final ViewGroup tabContainer;

    public final AppCompatImageView imageView;

    public final TextView titleView;
    
    public final RecyclerView recyclerView;
    
    /**
     * First layout: a CheckBox root and a ConstraintLayout as contentView, plus four image views.
     * A TabLayout is stored as pagerContainer and a ViewPager as toolbarContainer, so field names
     * do not say the widget type.
     */
    public ViewBindings(
            @NonNull CheckBox rootView,
            @NonNull ConstraintLayout contentView,
            @NonNull AppCompatImageView imageView,
            @NonNull AppCompatImageView iconView,
            @NonNull AppCompatImageView actionView,
            @NonNull AppCompatImageView loadingView,
            @NonNull ShapeBarLayout tabContainer,
            @NonNull RecyclerView recyclerView,
            @NonNull TabLayout pagerContainer,
            @NonNull TextView titleView,
            @NonNull ViewPager toolbarContainer) {
        this.itemRoot = rootView;
        this.contentView = contentView;
        this.imageView = imageView;
        this.iconView = iconView;
        this.actionView = actionView;
        this.loadingView = loadingView;
        this.tabContainer = tabContainer;
        this.recyclerView = recyclerView;
        this.pagerContainer = pagerContainer;
        this.titleView = titleView;
        this.toolbarContainer = toolbarContainer;
    }

    /**
     * Second layout: a RelativeLayout root, a FrameLayout as actionView and a loading indicator.
     * It also has three RecyclerViews (recyclerView, tabContainer, pagerContainer), a Toolbar as
     * toolbarContainer, and text views as contentView and iconView.
     */
    public ViewBindings(@NonNull RelativeLayout rootView,
                        @NonNull AppCompatImageView imageView,
                        @NonNull TextView titleView,
                        @NonNull FrameLayout actionView,
                        @NonNull AVLoadingIndicatorView loadingView,
                        @NonNull RecyclerView recyclerView,
                        @NonNull RecyclerView tabContainer,
                        @NonNull RecyclerView pagerContainer,
                        @NonNull Toolbar toolbarContainer,
                        @NonNull TextView contentView,
                        @NonNull TextView iconView) {
        this.itemRoot = rootView;
        this.imageView = imageView;
        this.titleView = titleView;
        this.actionView = actionView;
        this.loadingView = loadingView;
        this.tabContainer = tabContainer;
        this.recyclerView = recyclerView;
        this.pagerContainer = pagerContainer;
        this.toolbarContainer = toolbarContainer;
        this.contentView = contentView;
        this.iconView = iconView;
    }
}
