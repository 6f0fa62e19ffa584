package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.jalvomex.editor.slideshow.navigation.NavigationToolView;
import com.jalvomex.editor.slideshow.tabview.SimpleTabLayoutView;

/**
 * Click listener shared by several screens; kind says what the click does with target:
 * 5 dismisses a dialog; 7 to 12 are the toolbar back arrows (PickImage, PlayVideo, Settings,
 * Sticker, VideoDecor, JalvoMex) and run the activity's onBackPressed.
 * 13: a NavigationToolView row (target the tool view) tells the host which tool (the row's id,
 * its icon) was picked, for no slide in particular (-1). 14: the "no data" text of a
 * SimpleTabLayoutView (target) loads the tab again.
 */
public final class NavigateBackListener implements View.OnClickListener {

    public final Object target;
    public final int kind;

    public NavigateBackListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 5:
                ((Dialog) target).dismiss();
                return;
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
                ((Activity) target).onBackPressed();
                return;
            case 13: {
                NavigationToolView toolView = (NavigationToolView) target;
                if (toolView.listener != null) {
                    toolView.listener.onToolSelected(view.getId(), -1);
                }
                return;
            }
            case 14:
                ((SimpleTabLayoutView) target).loaded = false;
                ((SimpleTabLayoutView) target).executeLoadData();
                return;
            default:
        }
    }
}
