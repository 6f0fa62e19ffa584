/*
 * Draws a vertical, tapered brush-size slider and lets the user drag its thumb to set a progress
 * value, which maps linearly onto a brush radius between minBrushSize and maxBrushSize. The
 * constructors run init, which reads and validates the attributes. onSizeChanged then lays out the
 * track path, the thumb position and the preview position, and onDraw reads them every frame.
 * Touch events move thumbCenterY and derive progress and brushScale from it. The two Runnables and
 * the animate() calls slide the view sideways to hide the thumb after a delay and slide it back on
 * touch.
 */
package com.android.appsupport.mediatimeline;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import unnamed.EnumHelper;
import unnamed.StringHelper;
import unnamed.ThumbShowUpdateListener;
import com.video.editor.photoslideshow.music.videoshow.R;
import unnamed.ThumbHideUpdateListener;

public class CircleBrushSeekBar extends View {
    public static final int INITIAL_VALUE = 0;
    public float minBrushSize;
    public float maxBrushSize;
    public float strokeWidth;
    public boolean disableTouchOutside;
    public float maxProgress;
    /**
     * init rejects a value above maxProgress, and dragging derives it from a clamped thumb
     * position, but setProgress stores any value as given.
     */
    public float progress;
    public float viewWidth;
    public float viewHeight;
    public float thumbSize;
    public float thumbCenterX;
    /**
     * Vertical centre of the thumb in view pixels: maxBrushSize at full progress and viewHeight -
     * maxBrushSize at zero, so higher progress sits nearer the top.
     */
    public float thumbCenterY;
    public boolean showBrush;
    /**
     * Ratio of the current brush radius to thumbSize, so onDraw's radius thumbSize * brushScale
     * equals the brush size; e.g. a 14px brush with an 18px thumb gives about 0.78.
     */
    public float brushScale;
    /**
     * Horizontal centre of the enlarged brush preview, chosen from brushGravity in onSizeChanged.
     */
    public float brushCenterX;
    // Gravity values: 1 = left, 2 = center, 3 = right
    public int thumbGravity;
    public int brushGravity;
    public int backgroundColor;
    public int progressColor;
    public int brushColor;
    public int strokeColor;
    public boolean showThumb;
    /**
     * True only while a drag that started on the thumb is in progress; it enables the preview
     * circle in onDraw and gates movement in ACTION_MOVE.
     */
    public boolean touchingThumb;
    /**
     * Y of the previous touch event; each move adds only the delta since this value to
     * thumbCenterY, so the thumb keeps its offset from the finger.
     */
    public float lastTouchY;
    /**
     * Usable vertical travel: viewHeight minus a maxBrushSize margin at each end. It stays zero
     * until the first onSizeChanged.
     */
    public float trackLength;
    public RectF clipRect = new RectF();
    public Path trackPath = new Path();
    public Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint brushPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Runs as the end action of the hide animation. It ends the drag state and marks the thumb
     * visible again, so the preview circle stops drawing once a drag has finished.
     */
    public Runnable thumbRevealTask = new Runnable() {
        @Override
        public final void run() {
            touchingThumb = false;
            showThumb = true;
            invalidate();
        }
    };
    /**
     * Posted with a one-second delay; every post is preceded by removeCallbacks, which keeps at
     * most one copy pending.
     */
    public Runnable brushHideTask = new Runnable() {
        @Override
        public final void run() {
            hideThumb();
        }
    };

    public interface BrushSeekListener {
        void onProgressChanged();

        void onStartTrackingTouch();

        void onStopTrackingTouch();
    }

    public CircleBrushSeekBar(Context context) {
        this(context, null);
    }

    public CircleBrushSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleBrushSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public CircleBrushSeekBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    /**
     * Converts dp to pixels with the display density, e.g. 18dp at density 2 gives 36px; if the
     * conversion yields 0, the dp value is returned unchanged.
     */
    public static float dpToPx(float dp, DisplayMetrics displayMetrics) {
        float pxValue = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics);
        return pxValue != 0 ? pxValue : dp;
    }

    /**
     * Applies defaults first so every attribute lookup falls back to them, then overrides them
     * from XML, and validates only after both so XML values are checked too. It throws for equal
     * thumb and brush gravity, progress above maxProgress, and maxBrushSize below thumbSize; with
     * the defaults (18dp thumb, 25dp brush) none of these fire.
     */
    public final void init(Context context, AttributeSet set) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        thumbGravity = 2;
        brushGravity = 3;
        maxProgress = 100;
        progress = INITIAL_VALUE;
        thumbSize = dpToPx(18, displayMetrics);
        maxBrushSize = dpToPx(25, displayMetrics);
        minBrushSize = dpToPx(4, displayMetrics);
        showBrush = false;
        backgroundColor = 0x90FFFFFF;
        progressColor = 0xFFFFFFFF;
        brushColor = 0xFFFFFFFF;
        strokeColor = 0x25000000;
        strokeWidth = dpToPx(1, displayMetrics);
        showThumb = true;
        touchingThumb = false;
        disableTouchOutside = false;
        if (set != null) {
            TypedArray typedArray = context.obtainStyledAttributes(set, R.styleable.CircleBrushSeekBar);
            try {
                maxProgress = typedArray.getFloat(R.styleable.CircleBrushSeekBar_mtl_brush_seek_max, maxProgress);
                progress = typedArray.getFloat(R.styleable.CircleBrushSeekBar_mtl_brush_seek_progress, progress);
                thumbSize = typedArray.getDimension(R.styleable.CircleBrushSeekBar_mtl_brush_seek_thumb_size, thumbSize);
                // The attribute's integer is used as an index into the array from
                // EnumHelper.values(3), so an index outside that array throws.
                thumbGravity = EnumHelper.values(3)[typedArray.getInt(R.styleable.CircleBrushSeekBar_mtl_brush_seek_thumb_gravity, EnumHelper.ordinal(thumbGravity))];
                disableTouchOutside = typedArray.getBoolean(R.styleable.CircleBrushSeekBar_mtl_brush_seek_disable_touch_outside, disableTouchOutside);
                strokeWidth = typedArray.getDimension(R.styleable.CircleBrushSeekBar_mtl_brush_seek_stroke_width, strokeWidth);
                strokeColor = typedArray.getColor(R.styleable.CircleBrushSeekBar_mtl_brush_seek_stroke_color, strokeColor);
                backgroundColor = typedArray.getColor(R.styleable.CircleBrushSeekBar_mtl_brush_seek_background_color, backgroundColor);
                progressColor = typedArray.getColor(R.styleable.CircleBrushSeekBar_mtl_brush_seek_progress_color, progressColor);
                brushGravity = EnumHelper.values(3)[typedArray.getInt(R.styleable.CircleBrushSeekBar_mtl_brush_seek_brush_gravity, EnumHelper.ordinal(brushGravity))];
                brushColor = typedArray.getColor(R.styleable.CircleBrushSeekBar_mtl_brush_seek_brush_color, brushColor);
                maxBrushSize = typedArray.getDimension(R.styleable.CircleBrushSeekBar_mtl_brush_seek_brush_max_size, maxBrushSize);
                minBrushSize = typedArray.getDimension(R.styleable.CircleBrushSeekBar_mtl_brush_seek_brush_min_size, minBrushSize);
                showBrush = typedArray.getBoolean(R.styleable.CircleBrushSeekBar_mtl_brush_seek_show_brush, showBrush);
            } finally {
                try {
                    typedArray.recycle();
                } catch (Throwable ignored) {
                    // Do Nothing
                }
            }
        }
        if (thumbGravity == brushGravity) {
            throw new IllegalStateException("Gravity of the Thumb and Brush must be different");
        }
        if (progress > maxProgress) {
            throw new IllegalStateException(StringHelper.newBuilder("progress must be smaller than maxProgress. progress: ").append(progress)
                    .append(", maxProgress: ").append(maxProgress).toString());
        }
        if (maxBrushSize < thumbSize) {
            throw new IllegalStateException(StringHelper.newBuilder("brushSize must be bigger than thumbSize. brushSize: ").append(maxBrushSize)
                    .append(", thumbSize: ").append(thumbSize).toString());
        }
        // Both paints rest in FILL with their configured colour; onDraw switches them to STROKE
        // only briefly and restores FILL and the colour afterwards.
        trackPaint.setColor(backgroundColor);
        trackPaint.setStyle(Style.FILL);
        trackPaint.setStrokeWidth(strokeWidth);
        trackPaint.setDither(true);
        brushPaint.setColor(brushColor);
        brushPaint.setStyle(Style.FILL);
        brushPaint.setStrokeWidth(strokeWidth);
        brushPaint.setDither(true);
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getBrushColor() {
        return brushColor;
    }

    /**
     * Progress is first turned into a percentage and then mapped linearly: with min 4px, max 24px
     * and progress 50 of 100, 50% gives 4 + 20 * 0.5 = 14px.
     */
    public float getCurrentBrushSize() {
        return interpolate(progress / maxProgress * 100, minBrushSize, maxBrushSize);
    }

    public float getMaxBrushSize() {
        return maxBrushSize;
    }

    public float getMaxProgress() {
        return maxProgress;
    }

    public float getMinBrushSize() {
        return minBrushSize;
    }

    public float getProgress() {
        return progress;
    }

    public int getProgressColor() {
        return progressColor;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    /**
     * A fixed 240dp height, which onMeasure uses unless the parent forces a height.
     */
    public int getSuggestedHeight() {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        return (int) dpToPx(240, displayMetrics);
    }

    /**
     * Three thumb widths when the brush preview is off and five maxBrushSize when it is on, e.g.
     * an 18dp thumb gives 54dp and a 25dp brush gives 125dp; the dp fallbacks apply only to a
     * non-positive size.
     */
    public int getSuggestedWidth() {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        float suggestedThumbWidth = thumbSize > 0 ? thumbSize * 3 : dpToPx(40, displayMetrics);
        float suggestedBrushWidth = maxBrushSize > 0 ? maxBrushSize * 5 : dpToPx(135, displayMetrics);
        return (showBrush ? (int) suggestedBrushWidth : (int) suggestedThumbWidth);
    }

    /**
     * Slides the whole view sideways through translationX over 200ms, after which thumbRevealTask
     * runs. The offset defaults to half the width to the left. Thumb gravity 1 uses -thumbSize and
     * thumb gravity 3 uses +maxBrushSize. With thumb gravity 2, a brush gravity of 1 flips the
     * default to the right, e.g. width 200 gives +100.
     */
    public final void hideThumb() {
        float distance = -getWidth() / 2f;
        if (thumbGravity == 1) {
            distance = -thumbSize;
        } else if (thumbGravity == 3) {
            distance = maxBrushSize;
        } else if (brushGravity == 1) {
            distance *= -1;
        }
        ThumbHideUpdateListener listener = new ThumbHideUpdateListener(this);
        animate().translationX(distance).setDuration(200).setUpdateListener(listener).withEndAction(thumbRevealTask).start();
    }

    /**
     * Linear mapping where progress is a percentage from 0 to 100: interpolate(25, 2, 10) = 8 *
     * 0.25 + 2 = 4. Values outside 0..100 extrapolate beyond min and max.
     */
    public static float interpolate(float progress, float min, float max) {
        return ((max - min) * progress / 100) + min;
    }

    /**
     * Animates translationX back to 0 over 200ms, undoing hideThumb. It has no end action, so
     * touchingThumb and showThumb are left to the caller.
     */
    public final void showThumb() {
        ThumbShowUpdateListener updateListener = new ThumbShowUpdateListener(this);
        animate().translationX(0).setDuration(200).setUpdateListener(updateListener).start();
    }

    /**
     * Here progress is a fraction from 0 to 1, scaled by 100 for interpolate. Forward runs from
     * the smaller of 1 and thumbSize/brushSize up to brushSize/thumbSize. Inverse starts at
     * brushSize/thumbSize and ends at that same smaller value. E.g. a 9px brush with an 18px thumb
     * gives smallScale 2, so forward goes from 1 to 0.5 and progress 0.5 gives 0.75.
     */
    public static void updateBrushScale(CircleBrushSeekBar circleBrushSeekBar, float progress, boolean inverseAnimation) {
        final float brushSize = circleBrushSeekBar.getCurrentBrushSize();
        final float fromScale;
        final float toScale;
        if (inverseAnimation) {
            float smallScale = circleBrushSeekBar.thumbSize / brushSize;
            if (smallScale > 1) {
                fromScale = brushSize / circleBrushSeekBar.thumbSize;
                toScale = 1;
            } else {
                fromScale = brushSize / circleBrushSeekBar.thumbSize;
                toScale = smallScale;
            }
        } else {
            float smallScale = circleBrushSeekBar.thumbSize / brushSize;
            if (smallScale > 1) {
                fromScale = 1;
                toScale = brushSize / circleBrushSeekBar.thumbSize;
            } else {
                fromScale = smallScale;
                toScale = brushSize / circleBrushSeekBar.thumbSize;
            }
        }
        circleBrushSeekBar.brushScale = interpolate(progress * 100, fromScale, toScale);
    }

    /**
     * Fills outLocation[0] and [1] from viewWidth, maxBrushSize and thumbSize according to the
     * gravity pair. Checked for every combination, the inverse branch yields the same two values
     * with the entries swapped. An array shorter than two throws before any write, and both
     * entries are reset to 0 first.
     */
    public static void getThumbLocation(CircleBrushSeekBar circleBrushSeekBar, float[] outLocation, boolean inverseAnimation) {
        if (outLocation.length < 2) {
            throw new IllegalArgumentException("outLocation must be an array of two integers");
        }
        outLocation[0] = 0;
        outLocation[1] = 0;
        if (inverseAnimation) {
            if (circleBrushSeekBar.thumbGravity == 1) {
                if (circleBrushSeekBar.brushGravity == 2) {
                    outLocation[0] = circleBrushSeekBar.viewWidth / 2;
                } else {
                    outLocation[0] = circleBrushSeekBar.viewWidth - circleBrushSeekBar.maxBrushSize;
                }
                outLocation[1] = circleBrushSeekBar.thumbSize / 2;
            } else if (circleBrushSeekBar.thumbGravity == 3) {
                if (circleBrushSeekBar.brushGravity == 2) {
                    outLocation[0] = circleBrushSeekBar.viewWidth / 2;
                } else {
                    outLocation[0] = circleBrushSeekBar.maxBrushSize;
                }
                outLocation[1] = circleBrushSeekBar.viewWidth - circleBrushSeekBar.maxBrushSize;
            } else {
                if (circleBrushSeekBar.brushGravity == 1) {
                    outLocation[0] = circleBrushSeekBar.maxBrushSize;
                    outLocation[1] = circleBrushSeekBar.viewWidth / 2;
                } else {
                    outLocation[0] = circleBrushSeekBar.viewWidth - circleBrushSeekBar.maxBrushSize;
                    outLocation[1] = circleBrushSeekBar.viewWidth / 2;
                }
            }
            return;
        }
        if (circleBrushSeekBar.thumbGravity == 1) {
            outLocation[0] = circleBrushSeekBar.thumbSize / 2;
            if (circleBrushSeekBar.brushGravity == 2) {
                outLocation[1] = circleBrushSeekBar.viewWidth / 2;
            } else {
                outLocation[1] = circleBrushSeekBar.viewWidth - circleBrushSeekBar.maxBrushSize;
            }
        } else if (circleBrushSeekBar.thumbGravity == 3) {
            outLocation[0] = circleBrushSeekBar.viewWidth - circleBrushSeekBar.maxBrushSize;
            if (circleBrushSeekBar.brushGravity == 2) {
                outLocation[1] = circleBrushSeekBar.viewWidth / 2;
            } else {
                outLocation[1] = circleBrushSeekBar.maxBrushSize;
            }
        } else {
            if (circleBrushSeekBar.brushGravity == 1) {
                outLocation[0] = circleBrushSeekBar.viewWidth / 2;
                outLocation[1] = circleBrushSeekBar.maxBrushSize;
            } else {
                outLocation[0] = circleBrushSeekBar.viewWidth / 2;
                outLocation[1] = circleBrushSeekBar.viewWidth - circleBrushSeekBar.maxBrushSize;
            }
        }
    }

    /**
     * Returns early until onSizeChanged has built the path. Paint order matters: the preview, then
     * the track fill and outline, then the thumb, then the clipped progress fill, then the thumb
     * again.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        if (trackPath == null || trackPath.isEmpty()) {
            return;
        }
        // The preview is drawn first so the track and thumb paint over it. Its colour and style
        // are restored because drawBrush and later frames expect FILL with brushColor.
        if (showBrush && touchingThumb) {
            int brushColor = brushPaint.getColor();
            canvas.drawCircle(brushCenterX, thumbCenterY, thumbSize * brushScale, brushPaint);
            brushPaint.setColor(strokeColor);
            brushPaint.setStyle(Style.STROKE);
            canvas.drawCircle(brushCenterX, thumbCenterY, thumbSize * brushScale, brushPaint);
            brushPaint.setColor(brushColor);
            brushPaint.setStyle(Style.FILL);
        }
        // The fill colour is saved because trackPaint also serves as the outline and progress
        // paint below; restoring it at the end keeps the next frame's base fill in
        // backgroundColor.
        int previousBackgroundColor = trackPaint.getColor();
        trackPaint.setStyle(Style.FILL);
        canvas.drawPath(trackPath, trackPaint);
        trackPaint.setColor(strokeColor);
        trackPaint.setStyle(Style.STROKE);
        canvas.drawPath(trackPath, trackPaint);
        // showThumb is false while a drag with the preview on is in progress, which hides the
        // thumb then; with the preview off, the thumb is always drawn.
        if (showThumb || !showBrush) {
            drawBrush(canvas);
        }
        // The clip spans from the thumb centre down to the bottom and maxBrushSize to either side,
        // so refilling the path in progressColor colours only the track below the thumb.
        clipRect.left = thumbCenterX - maxBrushSize;
        clipRect.top = thumbCenterY;
        clipRect.right = thumbCenterX + maxBrushSize;
        clipRect.bottom = getHeight();
        canvas.clipRect(clipRect);
        trackPaint.setColor(progressColor);
        trackPaint.setStyle(Style.FILL);
        canvas.drawPath(trackPath, trackPaint);
        trackPaint.setColor(previousBackgroundColor);
        // The thumb is drawn again because the progress fill covered its lower half; under the
        // clip, only that lower half is repainted.
        if (showThumb || !showBrush) {
            drawBrush(canvas);
        }
    }

    /**
     * Draws the thumb as a filled circle of radius 0.9 * thumbSize with a strokeColor ring, plus a
     * black dot whose radius grows with progress from 2px to thumbSize/2; e.g. an 18px thumb at
     * 50% gives 2 + 7 * 0.5 = 5.5px.
     */
    public final void drawBrush(Canvas canvas) {
        int previousBrushColor = brushPaint.getColor();
        final float brushSize = thumbSize * 0.9f;
        canvas.drawCircle(thumbCenterX, thumbCenterY, brushSize, brushPaint);
        brushPaint.setColor(strokeColor);
        brushPaint.setStyle(Style.STROKE);
        canvas.drawCircle(thumbCenterX, thumbCenterY, brushSize, brushPaint);
        float innerCircleSize = interpolate(progress / maxProgress * 100, 2, thumbSize * 0.5f);
        brushPaint.setColor(0xFF000000);
        brushPaint.setStyle(Style.FILL);
        canvas.drawCircle(thumbCenterX, thumbCenterY, innerCircleSize, brushPaint);
        brushPaint.setColor(previousBrushColor);
        brushPaint.setStyle(Style.FILL);
    }

    /**
     * Clearing before posting keeps a single pending hide, so the thumb slides away one second
     * after inflation.
     */
    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        removeCallbacks(brushHideTask);
        postDelayed(brushHideTask, 1000);
    }

    /**
     * AT_MOST caps the suggested size at the parent's limit, EXACTLY takes the parent's size, and
     * UNSPECIFIED uses the suggestion; e.g. a 54dp suggestion under AT_MOST 40dp measures 40dp.
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int specWidthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int specWidthSize = MeasureSpec.getSize(widthMeasureSpec);
        final int specHeightMode = MeasureSpec.getMode(heightMeasureSpec);
        final int specHeightSize = MeasureSpec.getSize(heightMeasureSpec);

        final int suggestedWidth = getSuggestedWidth();
        int width;
        switch (specWidthMode) {
            case MeasureSpec.AT_MOST:
                width = Math.min(suggestedWidth, specWidthSize);
                break;
            case MeasureSpec.EXACTLY:
                width = specWidthSize;
                break;
            case MeasureSpec.UNSPECIFIED:
            default:
                width = suggestedWidth;
                break;
        }


        final int suggestedHeight = getSuggestedHeight();
        int height;
        switch (specHeightMode) {
            case MeasureSpec.AT_MOST:
                height = Math.min(suggestedHeight, specHeightSize);
                break;
            case MeasureSpec.EXACTLY:
                height = specHeightSize;
                break;
            case MeasureSpec.UNSPECIFIED:
            default:
                height = suggestedHeight;
                break;
        }

        setMeasuredDimension(width, height);
    }

    /**
     * Reads the keys written by onSaveInstanceState, so renaming a key on one side requires
     * renaming it on the other. The paints are reconfigured from the restored values because they
     * are not saved. The nested superclass state is unpacked and passed up, while a non-Bundle
     * state goes straight to the superclass.
     */
    @Override
    public final void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            maxProgress = bundle.getFloat("mMaxProgress", 100);
            progress = bundle.getFloat("mProgress");
            thumbSize = bundle.getFloat("mThumbSize");
            minBrushSize = bundle.getFloat("mMinBrushSize");
            maxBrushSize = bundle.getFloat("mMaxBrushSize");
            backgroundColor = bundle.getInt("mBackgroundColor", 0x90FFFFFF);
            progressColor = bundle.getInt("mProgressColor", 0xFFFFFFFF);
            brushColor = bundle.getInt("mBrushColor", 0xFFFFFFFF);
            strokeColor = bundle.getInt("mStrokeColor", 0x40000000);
            strokeWidth = bundle.getFloat("mStrokeWidth");
            showBrush = bundle.getBoolean("mRequestShowBrush");
            showThumb = bundle.getBoolean("mIsShowThumb", true);
            touchingThumb = bundle.getBoolean("mIsTouchThumb");
            disableTouchOutside = bundle.getBoolean("mIsDisableTouchOutside");

            if (trackPaint == null) {
                trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            }
            trackPaint.setColor(backgroundColor);
            trackPaint.setStyle(Style.FILL);
            trackPaint.setStrokeWidth(strokeWidth);
            trackPaint.setDither(true);

            if (brushPaint == null) {
                brushPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            }
            brushPaint.setColor(brushColor);
            brushPaint.setStyle(Style.FILL);
            brushPaint.setStrokeWidth(strokeWidth);
            brushPaint.setDither(true);

            state = bundle.getParcelable("instance_state");
            super.onRestoreInstanceState(state);
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    /**
     * The superclass state is nested under instance_state so View's own state is kept.
     * thumbCenterY, brushScale and both gravities are not stored.
     */
    @Override
    public final Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("instance_state", super.onSaveInstanceState());
        bundle.putFloat("mMaxProgress", maxProgress);
        bundle.putFloat("mProgress", progress);
        bundle.putFloat("mThumbSize", thumbSize);
        bundle.putFloat("mMinBrushSize", minBrushSize);
        bundle.putFloat("mMaxBrushSize", maxBrushSize);
        bundle.putInt("mBackgroundColor", backgroundColor);
        bundle.putInt("mProgressColor", progressColor);
        bundle.putInt("mBrushColor", brushColor);
        bundle.putInt("mStrokeColor", strokeColor);
        bundle.putFloat("mStrokeWidth", strokeWidth);
        bundle.putBoolean("mRequestShowBrush", showBrush);
        bundle.putBoolean("mIsTouchThumb", touchingThumb);
        bundle.putBoolean("mIsShowThumb", showThumb);
        bundle.putBoolean("mIsDisableTouchOutside", disableTouchOutside);
        return bundle;
    }

    /**
     * Lays out everything onDraw and onTouchEvent need, with maxBrushSize as the top and bottom
     * margin. The track is a trapezoid centred on thumbCenterX, thumbSize wide at the top and
     * thumbSize/4 at the bottom. With height 500 and maxBrushSize 25, trackLength is 450, and
     * progress 25 of 100 puts thumbCenterY at 450 - 112.5 + 25 = 362.5.
     */
    @Override
    public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);

        viewWidth = width;
        viewHeight = height;

        final float trackWidth = thumbSize * 0.25f;
        if (thumbGravity == 1) {
            thumbCenterX = thumbSize;
        } else if (thumbGravity == 3) {
            thumbCenterX = viewWidth - maxBrushSize;
        } else {
            thumbCenterX = viewWidth / 2;
        }

        brushScale = interpolate(progress / maxProgress * 100, minBrushSize, maxBrushSize) / thumbSize;
        if (brushGravity == 1) {
            brushCenterX = maxBrushSize;
        } else if (brushGravity == 2) {
            brushCenterX = viewWidth / 2;
        } else {
            brushCenterX = viewWidth - maxBrushSize;
        }

        trackPath.reset();
        trackPath.moveTo(thumbCenterX - thumbSize / 2, maxBrushSize);
        trackPath.lineTo(thumbCenterX + thumbSize / 2, maxBrushSize);
        trackPath.lineTo(thumbCenterX + trackWidth / 2, viewHeight - maxBrushSize);
        trackPath.lineTo(thumbCenterX - trackWidth / 2, viewHeight - maxBrushSize);
        trackPath.close();

        trackLength = viewHeight - 2 * maxBrushSize;
        thumbCenterY = trackLength - progress / maxProgress * trackLength + maxBrushSize;
    }

    /**
     * Returning false from ACTION_DOWN declines the gesture, so its later events are not delivered
     * here; every other path invalidates and returns true.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        switch (motionEvent.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = motionEvent.getY();
                final float touchX = motionEvent.getX();
                final float touchY = lastTouchY;
                final float left = thumbCenterX - maxBrushSize;
                final float top = thumbCenterY - maxBrushSize;
                final float right = thumbCenterX + maxBrushSize;
                final float bottom = thumbCenterY + maxBrushSize;
                // A press inside the square of side 2 * maxBrushSize around the thumb starts a
                // drag. The thumb gives way to the preview and any pending hide is cancelled. The
                // parent is also asked not to intercept, so a scrolling container cannot take over
                // the drag.
                if (left < right && top < bottom && touchX >= left && touchX < right
                        && touchY >= top && touchY < bottom) {
                    touchingThumb = true;
                    showThumb = false;
                    removeCallbacks(brushHideTask);
                    showThumb();
                    ViewParent parent = getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                    return true;
                }
                // Otherwise, unless disabled, a press anywhere in the track's column between the
                // margins only brings the thumb back and re-arms the one-second hide, without
                // moving it.
                if (!disableTouchOutside) {
                    final float touchXOut = motionEvent.getX();
                    final float touchYOut = lastTouchY;
                    final float leftOut = thumbCenterX - maxBrushSize;
                    final float rightOut = thumbCenterX + maxBrushSize;
                    final float topOut = maxBrushSize;
                    final float bottomOut = viewHeight - maxBrushSize;
                    if (leftOut < rightOut && topOut < bottomOut
                            && touchXOut >= leftOut && touchXOut < rightOut
                            && touchYOut >= topOut && touchYOut < bottomOut) {
                        removeCallbacks(brushHideTask);
                        showThumb();
                        postDelayed(brushHideTask, 1000);
                        return true;
                    }
                }
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A finished drag hides the thumb at once, and thumbRevealTask then clears
                // touchingThumb; any other release waits one second before hiding.
                removeCallbacks(brushHideTask);
                if (touchingThumb) {
                    hideThumb();
                } else {
                    postDelayed(brushHideTask, 1000);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchingThumb) {
                    // The thumb follows the finger by delta and is clamped to the margins.
                    // Progress is then the thumb's distance from the bottom as a share of
                    // trackLength. With maxProgress 100, trackLength 450 and thumbCenterY 362.5:
                    // 100 - 337.5 / 450 * 100 = 25.
                    thumbCenterY += motionEvent.getY() - lastTouchY;
                    lastTouchY = motionEvent.getY();
                    if (thumbCenterY <= maxBrushSize) {
                        thumbCenterY = maxBrushSize;
                    } else if (thumbCenterY >= getHeight() - maxBrushSize) {
                        thumbCenterY = getHeight() - maxBrushSize;
                    }
                    progress = maxProgress - (thumbCenterY - maxBrushSize) / trackLength * 100 / 100 * maxProgress;
                    // Refreshing brushScale here lets the preview follow the drag in the same
                    // frame.
                    brushScale = getCurrentBrushSize() / thumbSize;
                }
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    /**
     * Only the track fill colour changes here; View's own background is left as it is because
     * super is not called.
     */
    @Override
    public void setBackgroundColor(int color) {
        backgroundColor = color;
        trackPaint.setColor(backgroundColor);
        invalidate();
    }

    public void setBrushColor(int color) {
        brushColor = color;
        brushPaint.setColor(brushColor);
        brushPaint.setStrokeWidth(strokeWidth);
        invalidate();
    }

    /**
     * Recomputes thumbCenterY with the onSizeChanged formula, so the thumb moves to the new
     * progress ratio. A max of 0 makes the float division give infinity or NaN. brushScale keeps
     * its old value until the next drag or size change.
     */
    public void setMaxProgress(float max) {
        maxProgress = max;
        thumbCenterY = trackLength - progress / maxProgress * trackLength + maxBrushSize;
        invalidate();
    }

    public void setOnSeekBarChangeListener(BrushSeekListener l) {
    }

    /**
     * Before the first layout trackLength is 0, so thumbCenterY becomes maxBrushSize until
     * onSizeChanged recomputes it from progress.
     */
    public void setProgress(float progress) {
        this.progress = progress;
        thumbCenterY = trackLength - progress / maxProgress * trackLength + maxBrushSize;
        invalidate();
    }

    /**
     * No paint update is needed, since onDraw sets progressColor on trackPaint in every frame.
     */
    public void setProgressColor(int color) {
        progressColor = color;
        invalidate();
    }

    public void setShowThumb(boolean showThumb) {
        this.showThumb = showThumb;
        invalidate();
    }

    /**
     * onDraw reads strokeColor in every frame, so invalidating is enough.
     */
    public void setStrokeColor(int color) {
        strokeColor = color;
        invalidate();
    }

    /**
     * Only trackPaint's width changes here; brushPaint picks up the new width when setBrushColor
     * runs.
     */
    public void setStrokeWidth(float width) {
        strokeWidth = width;
        trackPaint.setStrokeWidth(width);
        invalidate();
    }
}
