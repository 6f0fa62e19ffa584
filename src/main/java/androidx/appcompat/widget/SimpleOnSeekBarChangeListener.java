package androidx.appcompat.widget;

import android.widget.SeekBar;

/**
 * A simple {@link SeekBar.OnSeekBarChangeListener} implement
 */
public class SimpleOnSeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {

    private boolean fromUser;

    /**
     *
     * is from user change
     *
     * @return 是否来用户交互改变
     * @see SimpleOnSeekBarChangeListener#onProgressChanged(SeekBar, int, boolean)
     */
    public boolean isFromUser() {
        return fromUser;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        this.fromUser = fromUser;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) { }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        onFinishTracking(seekBar);
        this.fromUser = false;
    }

    /**
     * 替代 {@link #onStopTrackingTouch(SeekBar)} 进度的回调
     *
     * @param seekBar 滚动的 SeekBar
     */
    public void onFinishTracking(SeekBar seekBar) {

    }
}
