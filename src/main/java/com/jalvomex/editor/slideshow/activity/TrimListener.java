/*
 * Trim listener given to each sticker row by VideoDecorActivity.StickerAdapter. It keeps the
 * adapter and the row's TrimHolder it was built with.
 */
package com.jalvomex.editor.slideshow.activity;

import com.jalvomex.editor.slideshow.widget.TrimView;

public final class TrimListener implements TrimView.OnTrimListener {
    public final VideoDecorActivity.StickerAdapter adapter;
    public final VideoDecorActivity.TrimHolder holder;

    public TrimListener(final VideoDecorActivity.StickerAdapter adapter, final VideoDecorActivity.TrimHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
}
