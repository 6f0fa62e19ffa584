/*
 * Holds the main menu's views as final fields, filled once by the constructor, so screen code
 * reaches each button, header image and ad container by field.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.mad.widget.FrameAdLayout;
import androidx.appcompat.widget.ShapeBarLayout;

/**
 * Views of the main menu (activity_mainmenu), in the order MenuActivity binds them.
 */
public final class MainMenuBinding {
    public final LinearLayout root;
    /**
     * The three menu buttons are ShapeBarLayout containers, not Button views, so click handling is
     * set on the container.
     */
    public final ShapeBarLayout btnMyVideo;
    public final ShapeBarLayout btnSetting;
    public final ShapeBarLayout btnJalvoMex;
    public final RelativeLayout headerView;
    public final ImageView imgHeader;
    public final ImageView ivLogo;
    public final TextView ivPremium;
    /**
     * Container that holds the menu's ad.
     */
    public final FrameAdLayout parentAdView;

    /**
     * Each argument is stored as given; nothing is checked or looked up here.
     */
    public MainMenuBinding(LinearLayout root, ShapeBarLayout btnMyVideo, ShapeBarLayout btnSetting, ShapeBarLayout btnJalvoMex,
                           RelativeLayout headerView, ImageView imgHeader, ImageView ivLogo, TextView ivPremium, FrameAdLayout parentAdView) {
        this.root = root;
        this.btnMyVideo = btnMyVideo;
        this.btnSetting = btnSetting;
        this.btnJalvoMex = btnJalvoMex;
        this.headerView = headerView;
        this.imgHeader = imgHeader;
        this.ivLogo = ivLogo;
        this.ivPremium = ivPremium;
        this.parentAdView = parentAdView;
    }
}
