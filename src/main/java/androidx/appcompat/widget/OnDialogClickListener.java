package androidx.appcompat.widget;

import android.view.View;

import android.app.Dialog;

public interface OnDialogClickListener {

    /**
     * 点击事件监听
     *
     * @param dialog 当前 Dialog
     * @param view   点击的 View
     */
    void onClick(Dialog dialog, View view);
}
