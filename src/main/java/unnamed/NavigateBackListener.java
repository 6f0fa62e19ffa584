package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/**
 * Click listener shared by several screens; kind says what the click does with target:
 * 5 dismisses a dialog; 7 to 12 are the toolbar back arrows (PickImage, PlayVideo, Settings,
 * Sticker, VideoDecor, JalvoMex) and run the activity's onBackPressed.
 * 13 (a NavigationToolView row) is not handled yet: NavigationToolView's listener interface
 * (OnNavigationToolItemListener.onToolSelected) does not exist in the code yet.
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
            default:
        }
    }
}
