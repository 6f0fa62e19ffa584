/*
 * Reuses the trim behaviour of TrimView for audio, changing only the drawable used for its drag
 * handle.
 */
package com.jalvomex.editor.slideshow.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.video.editor.photoslideshow.music.videoshow.R;

public class TrimAudioView extends TrimView {
    public TrimAudioView(Context context) {
        this(context, null);
    }

    public TrimAudioView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public TrimAudioView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    public TrimAudioView(Context context, AttributeSet attributeSet, int i, int i2) {
        super(context, attributeSet, i, i2);
    }

    @Override
    public final int getHandleResId() {
        return R.drawable.ic_rect_drag_mp3_18dp;
    }
}
