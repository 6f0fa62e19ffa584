package androidx.appcompat.mediapicker.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of bars that rise and fall while audio plays; still when not playing.
 */
public class WaveView extends View {
    public static final int BAR_COUNT = 24;
    public static final long FRAME_MS = 80;

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public boolean playing;
    public int frame;

    public final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (playing) {
                frame++;
                invalidate();
                postDelayed(this, FRAME_MS);
            }
        }
    };

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(0xFF2196F3);
    }

    public void setPlaying(boolean playing) {
        if (this.playing == playing) {
            return;
        }
        this.playing = playing;
        removeCallbacks(tick);
        if (playing) {
            post(tick);
        }
        invalidate();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (playing) {
            removeCallbacks(tick);
            post(tick);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (width <= 0 || height <= 0) {
            return;
        }
        float slot = width / (float) BAR_COUNT;
        float bar = slot * 0.6f;
        float bottom = getPaddingTop() + height;
        for (int i = 0; i < BAR_COUNT; i++) {
            double phase = playing ? (frame + i * 3) * 0.45 : i * 0.9;
            float level = 0.2f + 0.8f * (float) Math.abs(Math.sin(phase));
            float left = getPaddingLeft() + i * slot + (slot - bar) / 2f;
            canvas.drawRect(left, bottom - level * height, left + bar, bottom, paint);
        }
    }
}
