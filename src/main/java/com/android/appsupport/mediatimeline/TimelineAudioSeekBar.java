/*
 * Draws and hit-tests a trim bar with the start handle near the top, the end handle near the
 * bottom, a play-position line, and a time label below the track. updateLayout turns the inherited
 * startMs, positionMs and endMs into x coordinates across trackWidth. The draw and hit-test
 * overrides read those points back together with handleWidth, handleHeight and scale.
 * onReadAttributes fixes scale at 0.5, so many offsets here are half a handle width. linePaint and
 * textPaint are shared between the draw methods, so colour and alpha are set before each use and
 * alpha is put back to 255 afterwards.
 */
package com.android.appsupport.mediatimeline;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import unnamed.TimelineUtils;

public class TimelineAudioSeekBar extends TimelineVideoSeekBar {

    public TimelineAudioSeekBar(Context context) {
        this(context, null);
    }

    public TimelineAudioSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimelineAudioSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TimelineAudioSeekBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Dims the area outside the selection. The first rectangle runs from shadowLeft to the start
     * handle's inner edge, which is startPoint.x plus half a handle at scale 0.5. The second runs
     * from endPoint.x to centerX less shadowRight. Both are handleHeight tall.
     */
    @Override
    public final void drawShadows(Canvas canvas, float centerX) {
        // Shadow
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setColor(shadowColor);
        canvas.drawRect(shadowLeft, 0, startPoint.x + handleWidth * scale, startPoint.y + handleHeight, linePaint);
        canvas.drawRect(endPoint.x, endPoint.y, centerX - shadowRight, endPoint.y + handleHeight, linePaint);
    }

    /**
     * Accepts a box handleWidth wide starting at startPoint.x, lying between half and one and a
     * half handle widths below startPoint.y. That is where drawHandles puts the start bitmap when
     * scale is 0.5. For example, with startPoint (100, 0) and handleWidth 40 the box is x 100–140,
     * y 20–60.
     */
    @Override
    public final boolean isTouchingStartHandle(float x, float y, PointF startPoint) {
        return x <= startPoint.x + handleWidth && x >= startPoint.x &&
                y <= startPoint.y + 1.5f * handleWidth && y >= startPoint.y + handleWidth * 0.5f;
    }

    @Override
    public final boolean isTouchingEndHandle(float x, float y, PointF endPoint) {
        // The end handle sits one and a half handle widths above the track bottom, and its box is
        // centred on endPoint.x rather than starting there. With handleHeight 200 and handleWidth
        // 40 the box is y 140–180 and x endPoint.x ± 20.
        final float handleY = handleHeight - 1.5f * handleWidth;
        return x <= endPoint.x + 0.5f * handleWidth && x >= endPoint.x - 0.5f * handleWidth &&
                y <= endPoint.y + handleY + handleWidth && y >= endPoint.y + handleY;
    }

    @Override
    public final void drawHandles(Canvas canvas) {
        // Recycled bitmaps are skipped because drawing one throws. The start bitmap has its left
        // edge at startPoint.x and its top at scale·handleWidth. The highlight circle at
        // (startPoint.x + scale·handleWidth, handleWidth) is the centre of a handleWidth-square
        // bitmap when scale is 0.5.
        if (startHandleBitmap != null && !startHandleBitmap.isRecycled()) {
            canvas.drawBitmap(startHandleBitmap, startPoint.x, scale * handleWidth, null);
            if (draggingStart) {
                final float radius = Math.min(handleWidth, handleHeight) / 2f;
                canvas.drawCircle(startPoint.x + scale * handleWidth, handleWidth, radius, highlightPaint);
            }
        }
        if (endHandleBitmap != null && !endHandleBitmap.isRecycled()) {
            // The end bitmap is shifted left by scale·handleWidth, which centres it on endPoint.x.
            // Its top at handleHeight − 1.5·handleWidth puts its centre, and the highlight circle,
            // at handleHeight − handleWidth.
            canvas.drawBitmap(endHandleBitmap, endPoint.x - scale * handleWidth, handleHeight - handleWidth * 1.5f, null);
            if (draggingEnd) {
                final float radius = Math.min(handleWidth, handleHeight) / 2f;
                canvas.drawCircle(endPoint.x, handleHeight - handleWidth, radius, highlightPaint);
            }
        }
    }

    @Override
    public final void drawPositionLine(Canvas canvas) {
        // startX is the start handle's inner edge and endX is the end point, so the frame lines
        // drawn below enclose exactly the selected span.
        final float startX = startPoint.x + handleWidth * scale;
        final float halfStroke = strokeWidth / 2f;
        final float endX = endPoint.x;
        // Position line
        linePaint.setColor(positionColor);
        // The position line uses half the frame stroke and reaches handleHeight below
        // positionPoint.
        linePaint.setStrokeWidth(strokeWidth / 2f);
        canvas.drawLine(positionPoint.x, positionPoint.y, positionPoint.x, positionPoint.y + handleHeight, linePaint);
        // Time line
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(strokeWidth);
        linePaint.setColor(unselectedColor);
        // setColor replaces the paint's alpha with the colour's own, so alpha 64 has to come after
        // it. The top and bottom lines are inset by half a stroke so the whole stroke stays within
        // 0..handleHeight.
        linePaint.setAlpha(64);
        canvas.drawLine(startX, halfStroke, endPoint.x, halfStroke, linePaint);
        canvas.drawLine(startX, handleHeight - halfStroke, endPoint.x, handleHeight - halfStroke, linePaint);
        // Full alpha again for the two vertical edge lines and for whoever uses linePaint next.
        linePaint.setAlpha(255);
        canvas.drawLine(startX, 0, startX, handleHeight, linePaint);
        canvas.drawLine(endX, 0, endX, handleHeight, linePaint);
    }

    @Override
    public final void drawPositionLabel(Canvas canvas, float centerX) {
        final String time = TimelineUtils.formatTime(positionMs);
        // The label baseline lies labelSize.y below the track. Its left edge is chosen to centre
        // it on the position line unless that would overflow.
        final float verticalOffset = labelSize.y + handleHeight;
        float positionOffset = positionPoint.x - labelSize.x / 2f;
        // With labelSize.x 80, a position at x 30 gives −10, so the label starts at 2. A position
        // at 980 with centerX 1000 would end at 1020, so the label starts at 920 instead.
        if (positionOffset < 0) {
            positionOffset = 2;
        } else {
            if (positionPoint.x + labelSize.x / 2f > centerX) {
                positionOffset = centerX - labelSize.x;
            }
        }
        canvas.drawText(time, positionOffset, verticalOffset, textPaint);

        if (positionHandleBitmap != null && !positionHandleBitmap.isRecycled()) {
            // The icon is centred on the position line with its top at the label baseline.
            // textPaint carries alpha 160 only while dragging, and is reset to 255 right after
            // because the same paint draws the text.
            final float iconOffset = positionPoint.x - positionHandleBitmap.getWidth() / 2f;
            if (draggingPosition) {
                textPaint.setAlpha(160);
            }
            canvas.drawBitmap(positionHandleBitmap, iconOffset, verticalOffset, textPaint);
            textPaint.setAlpha(255);
        }
    }

    @Override
    public final Bitmap createHandleBitmap(Context context, int width, int height, int iconRes) {
        // A square bitmap of side width holds a filled circle of radius width/2 in
        // unselectedColor.
        final Bitmap bitmap = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.TRANSPARENT);
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(unselectedColor);
        paint.setDither(true);
        final float radius = width / 2f;
        canvas.drawCircle(width / 2f, width / 2f, radius, paint);
        final Drawable drawable = TimelineUtils.getDrawable(context, iconRes);
        if (drawable != null) {
            // The icon keeps its intrinsic size and is centred by translating the canvas.
            // restoreToCount undoes that translation.
            final float offsetX = width / 2f - drawable.getIntrinsicWidth() / 2f;
            final float offsetY = width / 2f - drawable.getIntrinsicHeight() / 2f;
            final int layerId = canvas.save();
            canvas.translate(offsetX, offsetY);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            drawable.draw(canvas);
            canvas.restoreToCount(layerId);
        } else {
            // Without a drawable, a white dot of half the radius marks the handle instead.
            paint.setColor(Color.WHITE);
            canvas.drawCircle(width / 2f, width / 2f, radius / 2f, paint);
        }
        return bitmap;
    }

    @Override
    public final boolean isTouchingPositionHandle(float x, float y, PointF positionPoint) {
        // The line zone extends two stroke widths to each side and is handleHeight tall. For
        // example, a line at x 500 with strokeWidth 4 accepts x 492–508.
        boolean fromLine = x <= positionPoint.x + strokeWidth * 2f && x >= positionPoint.x - strokeWidth * 2f &&
                y <= positionPoint.y + handleHeight && y >= positionPoint.y;
        // Away from the line, the icon under the label also counts. Its box is the icon width
        // centred on the line. Because halfHeight holds the full bitmap height, the box spans one
        // icon height above and below the label baseline.
        if (!fromLine && positionHandleBitmap != null) {
            final float verticalOffset = labelSize.y + handleHeight;
            final float halfWidth = positionHandleBitmap.getWidth() / 2f;
            final float halfHeight = positionHandleBitmap.getHeight();
            return x < positionPoint.x + halfWidth && x > positionPoint.x - halfWidth &&
                    y < positionPoint.y + verticalOffset + halfHeight
                    && y > positionPoint.y + verticalOffset - halfHeight;
        }
        return fromLine;
    }

    @Override
    public final void onReadAttributes(Context context, TypedArray typedArray) {
        super.onReadAttributes(context, typedArray);
        // Set after the superclass reads attributes, so it replaces whatever scale was read there.
        scale = 0.5f;
        // The shadow insets are overwritten only in this case; otherwise the values read by the
        // superclass stay.
        if (autoPadding) {
            // Fill the shadow padding from the handle width.
            shadowLeft = handleWidth * 0.5f;
            shadowRight = handleWidth * 0.5f;
        }
    }

    @Override
    public final void updateLayout(int w, int h, int old_w, int old_h) {
        // Mapping is linear: x = ms / totalDurationMs · trackWidth, plus half a handle for the
        // position and end points. With w 1000, handleWidth 40 and 10000 ms total, trackWidth is
        // 960. Then startMs 2500 gives 240, positionMs 5000 gives 500, and endMs 10000 gives 980,
        // which equals maxEndX.
        trackWidth = w - handleWidth;
        // On the first layout the points are placed at the full range without reading the
        // millisecond fields. Later calls recompute x only and leave y unchanged.
        if (startPoint == null) {
            startPoint = new PointF(0, 0);
        } else {
            // The cast to float before dividing keeps the ratio from being truncated to 0 by
            // integer division.
            startPoint.x = (float) startMs / totalDurationMs * trackWidth;
        }
        if (positionPoint == null) {
            positionPoint = new PointF(startPoint.x + handleWidth * scale, 0);
        } else {
            positionPoint.x = (float) positionMs / totalDurationMs * trackWidth + handleWidth * scale;
        }
        if (endPoint == null) {
            endPoint = new PointF(w - handleWidth * scale, 0);
        } else {
            endPoint.x = (float) endMs / totalDurationMs * trackWidth + handleWidth * scale;
        }
        // minRange is the minimum selection in pixels. With 1000 ms in the example above it is 96,
        // giving maxStartX 884 and minEndX 116.
        float minRange = (float) minRangeDurationMs / totalDurationMs * trackWidth;
        maxStartX = w - handleWidth * scale - minRange;
        minEndX = minRange + handleWidth * scale;
        maxEndX = w - handleWidth * scale;

        // Runs last, after the points and limits for the new width are in place.
        rescaleSegments(w, old_w, old_h);
    }
}
