/*
 * Option picker that passes the chosen file to the base class unchanged, and sets up its ad only
 * when ImageLoader.isPremium reports a non-premium user.
 */
package com.jalvomex.editor.slideshow.activity;

import androidx.appcompat.mad.widget.FrameAdLayout;
import androidx.appcompat.mediapicker.activity.OptionPickerActivity;

import java.io.File;

import unnamed.ImageLoader;

public class CustomOptionPickerActivity
        extends OptionPickerActivity
{
    @Override
    public final void returnFile(File file) {
        super.returnFile(file);
    }

    @Override
    public final void setupAd(FrameAdLayout adLayout) {
        if (!ImageLoader.isPremium(this))
            super.setupAd(adLayout);
    }
}
