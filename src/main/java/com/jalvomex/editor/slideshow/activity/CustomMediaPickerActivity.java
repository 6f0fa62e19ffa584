/*
 * Media picker that forwards its result unchanged to the base class, and binds the ad container
 * only when ImageLoader.isPremium reports the user is not premium.
 */
package com.jalvomex.editor.slideshow.activity;

import androidx.appcompat.mad.widget.FrameAdLayout;
import androidx.appcompat.mediapicker.activity.MediaPickerActivity;

import java.util.ArrayList;

import unnamed.ImageLoader;

public class CustomMediaPickerActivity
    extends MediaPickerActivity
{
    @Override
    public final void returnResult(ArrayList<String> paths, boolean moreDisabled)
    {
        super.returnResult(paths, moreDisabled);
    }

    @Override
    public final void bindAdContainer(FrameAdLayout adLayout)
    {
        if (!ImageLoader.isPremium(this))
            super.bindAdContainer(adLayout);
    }
}
