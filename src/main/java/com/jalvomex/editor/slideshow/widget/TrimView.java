/*
 * Draws a two-handle range selector across the view's width and turns each handle's pixel position
 * into a time between 0 and `duration`. onSizeChanged must run before touch or drawing, since it
 * creates the handle points and sets the track width and drag limits. While a handle moves,
 * seekPreview selects this row in the decor screen, seeks its video preview and pauses audio. On
 * release, the time of the dragged handle is written to the selected decor item and playback
 * resumes. The setters run the other way, turning times back into handle positions. When the
 * instance is a TrimAudioView it draws stroked lines; otherwise it draws filled rectangles.
 */
package com.jalvomex.editor.slideshow.widget;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import com.video.editor.photoslideshow.music.videoshow.R;
import com.jalvomex.editor.slideshow.activity.TrimListener;
import com.jalvomex.editor.slideshow.activity.VideoDecorActivity;

import java.util.ArrayList;

import unnamed.AudioPlayer;
import unnamed.ColorResources;
import unnamed.TextDecorItem;

public class TrimView extends View {

    public Paint paint;
    /**
     * Top-left corners of the two handle bitmaps, in view pixels; both stay null until the first
     * onSizeChanged.
     */
    public PointF startHandle, endHandle;
    public float handleWidth, handleHeight;
    /**
     * Both flags can be true after ACTION_DOWN when the handles overlap; the first horizontal move
     * decides which handle keeps moving.
     */
    public boolean draggingStart, draggingEnd;
    public int unselectedColor, selectedColor;
    public Bitmap thumbBitmap;
    public float lastTouchX;
    public OnTrimListener listener;
    public RectF rect = new RectF();
    public float strokeWidth = 4;
    public float duration = 100;
    public float durationStart = 0;
    /**
     * Takes the initializer value of `duration` (100) because fields initialize in declaration
     * order.
     */
    public float durationEnd = duration;

    public TrimView(Context context) {
        this(context, null);
    }

    public TrimView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TrimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public TrimView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Returns the drawable's own bitmap when it is a BitmapDrawable, otherwise paints the drawable
     * into a new ARGB bitmap at its intrinsic size; a null or zero-sized drawable falls back to
     * the default handle resource, and any throwable gives null.
     */
    public final Bitmap loadBitmap(int drawableRes, Context context) {
        Bitmap bitmap = null;
        try {
            Drawable drawable = ColorResources.loader.load(context, drawableRes);
            if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
                if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
                    return ((BitmapDrawable) drawable).getBitmap();
                }
                bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                drawable.draw(canvas);
            } else {
                return BitmapFactory.decodeResource(getResources(), R.drawable.ic_rect_drag_mp3_24dp);
            }
        } catch (Throwable e) {
            return null;
        }
        return bitmap;
    }

    public final void init(Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Four density-independent pixels, e.g. density 2.5 gives 10 px; also used as the corner
        // radius of the background rectangle.
        strokeWidth = metrics.density * 4;
        unselectedColor = ColorResources.getColor(context, R.color.unselected_color_2);
        selectedColor = ColorResources.getColor(context, R.color.selected_color);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setDither(true);
        if (this instanceof TrimAudioView) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
        }
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        try {
            // The handle bitmap is loaded only once; if loading fails, handleWidth and
            // handleHeight stay 0 and the handles collapse to points.
            if (thumbBitmap == null) {
                Context context = getContext();
                int handleResId = getHandleResId();
                thumbBitmap = loadBitmap(handleResId, context);
                if (thumbBitmap != null) {
                    handleWidth = thumbBitmap.getWidth();
                    handleHeight = thumbBitmap.getHeight();
                }
            }
        } catch (Throwable throwable) {
            // the handles are drawn without a bitmap
        }
        // Both handles are vertically centered; the start sits at the left edge and the end sits
        // flush with the right edge.
        this.startHandle = new PointF(0, (h - handleHeight) / 2);
        this.endHandle = new PointF(w - handleWidth, (h - handleHeight) / 2);
        // The outer limits are fixed here; the inner limits (maxStart, minEnd) depend on the other
        // handle and are set on ACTION_DOWN.
        minStart = startHandle.x;
        maxEnd = endHandle.x;
        // The track excludes both handles, e.g. w=500 and handleWidth=50 give 400, so
        // startHandle.x and endHandle.x minus handleWidth each map 0..400 onto 0..duration.
        trackWidth = w - handleWidth * 2;
        float top = (h - handleHeight) / 2;
        float bottom = h - top;
        if (!(this instanceof TrimAudioView) && rect != null) {
            rect.set(1, top, w, bottom);
        }
    }

    public float minStart, maxStart, minEnd, maxEnd, trackWidth;

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = event.getX();
                // Both hit tests run, so overlapping handles can both be grabbed by one touch.
                if (hitTest(event.getX(), event.getY(), startHandle)) {
                    draggingStart = true;
                    // Keeps the start handle at least one handle width left of the end handle.
                    maxStart = endHandle.x - handleWidth;
                    // E.g. startHandle.x=100 and trackWidth=400 give 25 percent, and
                    // scaleValue(25, 60) gives 15.
                    seekPreview(scaleValue(startHandle.x / trackWidth * 100, duration), true);
                }
                if (hitTest(event.getX(), event.getY(), endHandle)) {
                    draggingEnd = true;
                    minEnd = startHandle.x + handleWidth;
                    seekPreview(scaleValue((endHandle.x - handleWidth) / trackWidth * 100, duration), true);
                }
                // Claims the gesture from a scrolling parent only when a handle was hit; returning
                // false otherwise means this view receives no later events of the gesture.
                if (draggingStart || draggingEnd) {
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                } else {
                    return false;
                }
                break;

            case MotionEvent.ACTION_MOVE:
                // dx is measured from the last position at which a handle moved.
                float dx = event.getX() - lastTouchX;
                // With both handles grabbed, a move to the right keeps the end handle and a move
                // to the left keeps the start handle; dx of 0 leaves both set.
                if (draggingStart && draggingEnd) {
                    if (dx > 0) {
                        draggingEnd = true;
                        draggingStart = false;
                    } else if (dx < 0) {
                        draggingStart = true;
                        draggingEnd = false;
                    }
                }
                // The clamp against maxStart comes second, so it wins if the two limits cross.
                if (draggingStart) {
                    startHandle.x += dx;
                    if (startHandle.x <= minStart) {
                        startHandle.x = minStart;
                    }
                    if (startHandle.x >= maxStart) {
                        startHandle.x = maxStart;
                    }
                    lastTouchX = event.getX();
                    seekPreview(scaleValue(startHandle.x / trackWidth * 100, duration), false);
                }
                if (draggingEnd) {
                    endHandle.x += dx;
                    if (endHandle.x <= minEnd) {
                        endHandle.x = minEnd;
                    } else if (endHandle.x >= maxEnd) {
                        endHandle.x = maxEnd;
                    }
                    lastTouchX = event.getX();
                    seekPreview(scaleValue((endHandle.x - handleWidth) / trackWidth * 100, duration), false);
                }
                invalidate();
                return true;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    // Same position-to-time mapping as during the drag, computed once for the
                    // final positions.
                    float start = scaleValue(startHandle.x / trackWidth * 100, duration);
                    float end = scaleValue((endHandle.x - handleWidth) / trackWidth * 100, duration);
                    if (draggingStart || draggingEnd) {
                        durationStart = start;
                        durationEnd = end;
                        // The listener must be the decor screen's TrimListener; any other
                        // OnTrimListener fails on this cast.
                        TrimListener trimListener = (TrimListener) listener;
                        VideoDecorActivity.StickerAdapter selection = trimListener.adapter;
                        VideoDecorActivity activity = getDecorActivity();
                        int index = selection.selectedIndex;
                        // selectedIndex of -1 means no item is selected, so nothing is stored.
                        if (index > -1) {
                            ArrayList<TextDecorItem> decorItems = activity.decorList;
                            if (decorItems != null && index < decorItems.size()) {
                                // store the new time on the selected decor item
                                TextDecorItem item = decorItems.get(index);
                                if (item != null) {
                                    // If both flags are still set, only startTime is updated.
                                    if (draggingStart) {
                                        item.startTime = start;
                                    } else {
                                        item.endTime = end;
                                    }
                                }
                                activity.binding.previewSticker.focusItem(selection.selectedIndex);
                            }
                        }
                        // The seek position is the released handle's time multiplied by 30.
                        float time = draggingStart ? start : end;
                        PreviewVideoView preview = activity.binding.previewVideo;
                        // Leaves decor-handling mode, which seekPreview turned on during the drag,
                        // before resuming audio.
                        preview.setHandlingDecor(false);
                        preview.seekTo((int) (time * 30), true);
                        preview.audioPlayer.play();
                    }
                }
                // Flags reset on every up or cancel, even without a listener.
                draggingStart = false;
                draggingEnd = false;
                break;
        }
        invalidate();
        return true;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Bitmap bitmap;
        if (this instanceof TrimAudioView) {
            float width = getWidth();
            float halfHeight = getHeight() / 2f;
            float startHandleLeft = startHandle.x;
            float startHandleCenter = startHandleLeft + handleWidth / 2;
            float endHandleRight = endHandle.x;
            float endHandleCenter = endHandleRight + handleWidth / 2;
            paint.setColor(unselectedColor);
            // Full-width line in the unselected color, then the selected span drawn over it
            // between the two handle centers.
            canvas.drawLine(0, halfHeight, width, halfHeight, paint);
            paint.setColor(selectedColor);
            canvas.drawLine(startHandleCenter, halfHeight, endHandleCenter, halfHeight, paint);
            bitmap = thumbBitmap;
            if (bitmap != null && !bitmap.isRecycled()) {
                canvas.drawBitmap(thumbBitmap, startHandle.x, startHandle.y, null);
                canvas.drawBitmap(thumbBitmap, endHandle.x, endHandle.y, null);
            }
            return;
        }
        float width = getWidth();
        float height = getHeight();
        // The selected fill runs from the center of the start handle to the center of the end
        // handle.
        float startHandleLeft = startHandle.x + handleWidth / 2;
        float endHandleRight = endHandle.x + handleWidth / 2;
        float top = (height - handleHeight) / 2;
        float bottom = height - top;
        paint.setColor(unselectedColor);
        if (rect != null)
            canvas.drawRoundRect(rect, strokeWidth, strokeWidth, paint);
        paint.setColor(selectedColor);
        canvas.drawRect(startHandleLeft, top, endHandleRight, bottom, paint);
        // Subclass drawing comes after the range and before the handles, so the handles stay on
        // top.
        drawOverlay(canvas);
        bitmap = thumbBitmap;
        if (bitmap != null && !bitmap.isRecycled()) {
            canvas.drawBitmap(thumbBitmap, startHandle.x, startHandle.y, null);
            canvas.drawBitmap(thumbBitmap, endHandle.x, endHandle.y, null);
        }
    }

    /**
     * Strictly inside the handle horizontally, with 20 px of extra reach above and below.
     */
    public final boolean hitTest(float x, float y, PointF handle) {
        return x < handle.x + handleWidth && x > handle.x && y < handle.y + handleHeight + 20 && y > handle.y - 20;
    }

    /** The decor screen hosting this row (the context, unwrapped from any ContextWrapper). */
    public final VideoDecorActivity getDecorActivity() {
        Context context = getContext();
        // Walks the chain of base contexts; if it ends at a context that is not a
        // VideoDecorActivity, the cast throws ClassCastException.
        while (!(context instanceof VideoDecorActivity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (VideoDecorActivity) context;
    }

    /**
     * Subclasses override this to use another handle image; it is read once, on the first size
     * change.
     */
    public int getHandleResId() {
        return R.drawable.ic_rect_drag_mp3_24dp;
    }

    public void drawOverlay(Canvas canvas) {
        // Hook for subclasses to draw over the selected range.
    }

    public float getDuration() {
        return duration;
    }

    public void setDuration(float duration) {
        // Setting the same duration keeps the current handle positions and times.
        if (duration != this.duration) {
            this.duration = duration;
            this.durationStart = 0;
            this.durationEnd = duration;

            if (startHandle != null) {
                // Resets to the full range using the current view size.
                startHandle.x = 0;
                startHandle.y = (getHeight() - handleHeight) / 2; // keep the handle vertically centered
            }

            if (endHandle != null) {
                endHandle.x = getWidth() - handleWidth;
                endHandle.y = (getHeight() - handleHeight) / 2;
            }

            if (startHandle != null || endHandle != null) {
                invalidate();
            }
        }
    }

    public float getDurationStart() {
        return durationStart;
    }

    public void setDurationStart(float durationStart) {
        this.durationStart = durationStart;
        if (startHandle != null) {
            // Inverse of the touch mapping, e.g. 15 of 60 over a 400 px track gives x=100; a
            // duration of 0 gives an infinite or NaN position, not an exception.
            startHandle.x = durationStart / duration * trackWidth;
            invalidate();
        }
    }

    public float getDurationEnd() {
        return durationEnd;
    }

    public void setDurationEnd(float durationEnd) {
        this.durationEnd = durationEnd;
        if (endHandle != null) {
            // handleWidth is added back, e.g. 60 of 60 with handleWidth 50 gives 50+400=450, the
            // right edge.
            endHandle.x = handleWidth + durationEnd / duration * trackWidth;
            invalidate();
        }
    }

    /**
     * Moves both handles without updating durationStart or durationEnd.
     */
    public void setTime(float startTime, float endTime) {
        if (startHandle != null) {
            startHandle.x = startTime / duration * trackWidth;
        }
        if (endHandle != null) {
            endHandle.x = handleWidth + endTime / duration * trackWidth;
        }
        if (startHandle != null || endHandle != null) {
            invalidate();
        }
    }

    public void setOnTrimListener(OnTrimListener listener) {
        this.listener = listener;
    }

    /**
     * Linear map from 0..100 onto 0..max, which reduces to input*max/100, e.g. (25, 60) gives 15.
     */
    public static float scaleValue(float input, float max) {
        float realMin = 0f, realMax = max;
        float min = 0f, max1 = 100f;
        return realMin + (input - min) * (realMax - realMin) / (max1 - min);
    }

    /**
     * Declares no methods; the casts in this class need the instance to be a TrimListener.
     */
    public interface OnTrimListener {
    }

    public final void seekPreview(float progress, boolean dragging) {
        // One time unit is taken off, then clamped at 0, e.g. progress 15 seeks to 14 and 0.5
        // seeks to 0.
        final int PROGRESS_OFFSET = -1;
        final int progressOffset =  PROGRESS_OFFSET;
        final int[] lastParam = new int[2];
        getLocationInWindow(lastParam);
        if (listener != null) {
            final int textWidth = (int) handleWidth / 2;

            int start = 0;
            float value = progress + progressOffset;
            if (value < start) {
                value = start;
            }
            TrimListener trimListener = (TrimListener) listener;
            // The ACTION_DOWN call makes this row the selected item, focuses it, seeks and pauses
            // audio; moves only seek.
            if (dragging) {
                trimListener.adapter.selectedIndex = trimListener.holder.getBindingAdapterPosition();
                VideoDecorActivity.StickerAdapter selection = trimListener.adapter;
                getDecorActivity().binding.previewSticker.focusItem(selection.selectedIndex);
                PreviewVideoView preview = getDecorActivity().binding.previewVideo;
                preview.setHandlingDecor(true);
                preview.seekTo((int) (value * 30), false);
                // pause the audio while the handle is dragged
                AudioPlayer audioPlayer = preview.audioPlayer;
                MediaPlayer mediaPlayer = audioPlayer.mediaPlayer;
                // Pauses only a prepared player that is playing; player state errors are swallowed
                // so the drag continues.
                if (mediaPlayer != null && audioPlayer.prepared) {
                    try {
                        if (mediaPlayer.isPlaying()) {
                            audioPlayer.mediaPlayer.pause();
                        }
                    } catch (Throwable e) {
                        // ignore player state errors
                    }
                }
            } else {
                PreviewVideoView preview = getDecorActivity().binding.previewVideo;
                preview.setHandlingDecor(true);
                preview.seekTo((int) (value * 30), false);
            }
        }
    }
}
