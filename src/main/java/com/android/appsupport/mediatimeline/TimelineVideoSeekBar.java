/*
 * Adds a list of marked time segments on top of a seek bar: each one is a rectangle tied to a
 * start and end time, kept sorted by left edge and merged with overlapping neighbours when added.
 * Touch handling is split between methods: isCustomTouch picks the segment under the finger;
 * onTouchUp, within 250 ms, either puts the start and end points on that segment and records the
 * press point, or deletes it when the remove icon is tapped. drawOverlay fills every segment and
 * draws the icon over the one holding the press point, setting handleShown, which onTouchUp needs
 * before a tap can delete. On layout changes, the segment x positions are recomputed from their
 * times.
 */
package com.android.appsupport.mediatimeline;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.Iterator;

import com.video.editor.photoslideshow.music.videoshow.R;
import unnamed.TimelineUtils;
import unnamed.TimeRange;

public class TimelineVideoSeekBar extends TimelineSeekBar {
    /**
     * Static, so one lock is shared by every instance; it guards segments.
     */
    public static final Object segmentLock = new Object();
    /**
     * Kept in ascending order of left edge by setSegment, which the merge pass relies on.
     */
    public final ArrayList<RectS> segments = new ArrayList();
    /**
     * Upper limit on the merged segment count in setSegment.
     */
    public int maxSegments = 127;

    /**
     * Set only by drawOverlay when it draws the remove icon; cleared whenever the selection
     * changes.
     */
    public boolean handleShown;
    /**
     * Time in ms when a different segment was selected; 0 means no tap is being timed.
     */
    public long pressTime;
    /**
     * Point of the tap that selected a segment; positive values make drawOverlay show the icon on
     * the segment containing it.
     */
    public float pressX;
    public float pressY;
    public Bitmap handleBitmap;
    public Paint segmentPaint;
    public RectS selectedSegment;
    public RectS pressedSegment;

    public TimelineVideoSeekBar(Context context) {
        this(context, null);
    }

    public TimelineVideoSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimelineVideoSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public TimelineVideoSeekBar(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }

    @Override
    public final boolean isCustomTouch(MotionEvent event) {
        Object obj = segmentLock;
        synchronized (obj) {
            if (!this.segments.isEmpty()) {
                Iterator it = this.segments.iterator();
                while (it.hasNext()) {
                    RectS rect = (RectS) it.next();
                    if (rect.contains(event.getX(), event.getY())) {
                        if (this.selectedSegment != rect) {
                            this.pressTime = System.currentTimeMillis();
                            this.pressedSegment = this.selectedSegment;
                            this.selectedSegment = rect;
                            this.handleShown = false;
                        }
                        return true;
                    }
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onTouchMove() {
        // Dragging either end handle drops the selection and hides the icon.
        if (draggingStart || draggingEnd) {
            clearSelection();
        }
    }

    @Override
    public final void onTouchUp(MotionEvent event) {
        // Example: if the selection was made at 1000 ms, a release at 1200 ms is handled, but a
        // release at 1300 ms only clears pressTime. With pressTime 0 the release is always
        // handled.
        if (this.pressTime <= 0 || System.currentTimeMillis() - this.pressTime <= 250) {
            float x = event.getX();
            float y = event.getY();
            // If the release is not on the previously pressed segment, it selects; otherwise it
            // may delete through the icon.
            if (this.pressedSegment == null || !this.pressedSegment.contains(x, y)) {
                RectS rectS = this.selectedSegment;
                int i = (rectS != null && rectS.contains(x, y)) ? 1 : 0;
                if (i != 0) {
                    // Start point sits handleWidth * scale left of the segment, undoing the offset
                    // setSegment adds, so the seek bar handles frame the segment.
                    this.startPoint.x = this.selectedSegment.left - (this.handleWidth * this.scale);
                    this.startPoint.y = this.selectedSegment.top;
                    this.endPoint.x = this.selectedSegment.right;
                    this.endPoint.y = 0.0f;
                    this.positionPoint.x = this.selectedSegment.left;
                    this.pressedSegment = this.selectedSegment;
                    this.pressX = x;
                    this.pressY = y;
                }
            } else {
                // The icon is centered on the segment; the hit box uses handleBitmap for both its
                // position and its size.
                float handleX = (this.pressedSegment.left + (this.pressedSegment.width() / 2.0f)) - (((float) this.handleBitmap.getWidth()) / 2.0f);
                float handleY = (this.pressedSegment.top + (this.pressedSegment.height() / 2.0f)) - (((float) this.handleBitmap.getHeight()) / 2.0f);
                // First tap only selects and shows the icon on the next draw; a later tap inside
                // the icon bounds, with handleShown true, removes the segment.
                if (this.handleShown) {
                    // A tap on the shown remove icon deletes the segment
                    boolean onRemoveIcon = false;
                    if (this.pressX > 0.0f && this.pressY > 0.0f) {
                        float iconWidth = this.handleBitmap.getWidth();
                        float iconHeight = this.handleBitmap.getHeight();
                        // Bounds are inclusive on all four sides.
                        if (x <= iconWidth + handleX && x >= handleX && y <= iconHeight + handleY && y >= handleY) {
                            onRemoveIcon = true;
                        }
                    }
                    if (onRemoveIcon) {
                        this.segments.remove(this.pressedSegment);
                        clearSelection();
                    }
                }
            }
            return;
        }
        // Only reached for a slow release, so the next release passes the timing test.
        this.pressTime = 0;
    }

    @Override
    public final void clearDragState() {
        super.clearDragState();
        // Also stops timing any pending tap.
        this.pressTime = 0;
    }

    @Override
    public final void updateStartPoint(long startPoint) {
        // Moving a handle from code drops the selection.
        clearSelection();
        super.updateStartPoint(startPoint);
    }

    @Override
    public final void updateEndPoint(long endPoint) {
        clearSelection();
        super.updateEndPoint(endPoint);
    }

    public int getMaxSegmentSize() {
        return this.maxSegments;
    }

    /**
     * Returns the gaps around the segments. Example with 10000 ms total and segments 2000–4000 and
     * 6000–7000: 0–2000, 4000–6000 and 7000–10000. Segments with end <= 0, end <= start, or a
     * length equal to the total are ignored, and if every segment is ignored the result is empty.
     */
    public ArrayList<TimeRange> getOutSegments() {
        ArrayList arrayList = new ArrayList();
        synchronized (segmentLock) {
            if (!this.segments.isEmpty()) {
                long lastEnd = 0;
                Iterator it = this.segments.iterator();
                while (it.hasNext()) {
                    RectS rect = (RectS) it.next();
                    if (!(rect == null || rect.isEmpty())) {
                        boolean isBadRange;
                        long start = rect.extent.startMs;
                        long Third = rect.extent.endMs;
                        if (Third <= 0) {
                            isBadRange = true;
                        } else {
                            isBadRange = Third <= start;
                        }
                        if (!(isBadRange || Third - start == getTotalDurationMs())) {
                            // A segment starting at lastEnd (e.g. at 0) adds no zero-length gap.
                            if (start > lastEnd) {
                                arrayList.add(new TimeRange(lastEnd, start));
                            }
                            lastEnd = Third;
                        }
                    }
                }
                if (lastEnd > 0) {
                    arrayList.add(new TimeRange(lastEnd, getTotalDurationMs()));
                }
            }
        }
        return arrayList;
    }

    /**
     * Counts every entry, including empty ones that getSegments leaves out.
     */
    public int getSegmentSize() {
        int size;
        synchronized (segmentLock) {
            size = this.segments.size();
        }
        return size;
    }

    public ArrayList<TimeRange> getSegments() {
        ArrayList arrayList = new ArrayList();
        synchronized (segmentLock) {
            Iterator it = this.segments.iterator();
            while (it.hasNext()) {
                RectS rect = (RectS) it.next();
                if (!(rect == null || rect.isEmpty())) {
                    // Adds the segment's own extent object, not a copy.
                    arrayList.add(rect.extent);
                }
            }
        }
        return arrayList;
    }

    public void setMaxSegmentSize(int max) {
        // Zero or negative limits are ignored.
        if (max > 0) {
            this.maxSegments = max;
        }
    }

    public void setSegment() throws MaxSegmentSizeException {
        // Rectangle runs from the start point shifted right by handleWidth * scale to the end
        // point, with handleHeight as its bottom; the times come from getStartMs and getEndMs.
        RectS segment = new RectS(this.startPoint.x + (this.handleWidth * this.scale), this.startPoint.y, this.endPoint.x, this.handleHeight);
        long startMs = getStartMs();
        long endMs = getEndMs();
        segment.extent.startMs = startMs;
        segment.extent.endMs = endMs;
        synchronized (segmentLock) {
            boolean needAdd = true;
            if (!this.segments.isEmpty()) {
                for (int index = 0; index < this.segments.size(); index++) {
                    // Inserts before the first segment whose left edge is not smaller, so lefts 10
                    // and 100 plus a new 50 give 10, 50, 100.
                    if (segment.left <= this.segments.get(index).left) {
                        this.segments.add(index, segment);
                        needAdd = false;
                        break;
                    }
                }
                if (needAdd) {
                    this.segments.add(segment);
                }
            } else {
                this.segments.add(segment);
            }

            // Merge overlapping segments
            if (this.segments.size() > 1) {
                ArrayList<RectS> newList = new ArrayList();
                // lastRect gathers a run of overlapping rectangles; a rectangle that does not
                // overlap is kept and starts the next run, and empty rectangles are left out.
                RectS lastRect = this.segments.get(0);
                for (int index = 1; index < this.segments.size(); index++) {
                    RectS rect = this.segments.get(index);
                    if (!(lastRect.isEmpty() || rect.isEmpty())) {
                        // Overlap is tested on screen geometry; RectS.union widens the rectangle and
                        // its extent times alike.
                        if (lastRect.contains(rect) || rect.contains(lastRect) || lastRect.contains(rect.left, rect.top) || lastRect.contains(rect.right, rect.bottom)) {
                            lastRect.union(rect);
                            if (!newList.contains(lastRect)) {
                                newList.add(lastRect);
                            }
                        } else {
                            if (!newList.contains(lastRect)) {
                                newList.add(lastRect);
                            }
                            if (!newList.contains(rect)) {
                                newList.add(rect);
                            }
                            lastRect = rect;
                        }
                    }
                }
                // Limit applies to the merged count and is checked before segments is replaced, so
                // on failure only the new segment is taken out and the exception is thrown.
                if (newList.size() > this.maxSegments) {
                    this.segments.remove(segment);
                    throw new MaxSegmentSizeException();
                }
                this.segments.clear();
                this.segments.addAll(newList);
                newList.clear();
            }
        }
        invalidate();
    }

    @Override
    public final void drawOverlay(Canvas canvas) {
        if (this.handleBitmap != null && !this.handleBitmap.isRecycled()) {
            synchronized (segmentLock) {
                if (!this.segments.isEmpty()) {
                    Iterator it = this.segments.iterator();
                    while (it.hasNext()) {
                        RectS rect = (RectS) it.next();
                        canvas.drawRect(rect, this.segmentPaint);
                        if (this.pressX > 0.0f && this.pressY > 0.0f && rect.contains(this.pressX, this.pressY)) {
                            canvas.drawBitmap(this.handleBitmap, (float) ((int) ((rect.left + (rect.width() / 2.0f)) - (((float) this.handleBitmap.getWidth()) / 2.0f))), (rect.top + (rect.height() / 2.0f)) - (((float) this.handleBitmap.getHeight()) / 2.0f), null);
                            // Set during drawing, so the remove icon counts as shown only after a
                            // redraw following the selection.
                            this.handleShown = true;
                        }
                    }
                }
            }
        }
    }

    /**
     * Leaves pressedSegment as it is.
     */
    public final void clearSelection() {
        this.selectedSegment = null;
        this.handleShown = false;
        this.pressX = 0.0f;
        this.pressY = 0.0f;
        this.pressTime = 0;
    }

    @Override
    public void onReadAttributes(Context context, TypedArray attrs) {
        int segmentDrawable = R.drawable.mtl_ic_remove_circle;
        // Default fill colour -1 is opaque white as an ARGB int; the default icon is the
        // remove-circle drawable.
        int segmentColor = -1;
        try {
            segmentColor = attrs.getColor(R.styleable.TimelineSeekBar_mtl_segment_color, segmentColor);
            segmentDrawable = attrs.getResourceId(R.styleable.TimelineSeekBar_mtl_drawable_segment, segmentDrawable);
        } catch (Throwable ignored) { }

        this.segmentPaint = new Paint(1);
        this.segmentPaint.setStyle(Paint.Style.FILL);
        this.segmentPaint.setColor(segmentColor);
        Drawable drawable = TimelineUtils.getDrawable(context, segmentDrawable);
        Bitmap bitmap = null;
        if (drawable != null) {
            // Icon bitmap is 2 dp taller than the drawable, and the drawable is drawn 2 dp down,
            // leaving a transparent band at the top.
            int padding = TimelineUtils.dpToPx(context, 2.0f);
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight() + padding, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.translate(0.0f, (float) padding);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            drawable.draw(canvas);
        } else {
            // Fallback icon: a filled circle with a horizontal bar
            float padding = (float) TimelineUtils.dpToPx(context, 3.0f);
            float size = (float) TimelineUtils.dpToPx(context, 18.0f);
            bitmap = Bitmap.createBitmap((int) size, (int) size, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(0);
            Paint paint = new Paint(1);
            paint.setColor(this.unselectedColor);
            canvas.drawCircle(size * 0.5f, size * 0.5f, 0.5f * size, paint);
            paint.setColor(-1);
            canvas.drawRect(padding, size * 0.4f, size - padding, size * 0.6f, paint);
        }
        this.handleBitmap = bitmap;
    }

    @Override
    public void updateLayout(int h, int w, int wDelta, int hDelta) {
        super.updateLayout(h, w, wDelta, hDelta);
        // Passes h, wDelta and hDelta on as rescaleSegments' h, w and currWidth.
        rescaleSegments(h, wDelta, hDelta);
    }

    public final void rescaleSegments(int h, int w, int currWidth) {
        Iterator it;
        synchronized (segmentLock) {
            if (!this.segments.isEmpty()) {
                it = this.segments.iterator();
                while (it.hasNext()) {
                    updateSegmentRect((RectS) it.next());
                }
            }
            // Any tap being timed is dropped after a layout change.
            this.pressTime = 0;
            if (this.pressX > 0.0f) {
                // Scales the press x by h / w: for example, 300 with w = 600 and h = 900 becomes
                // 450.
                this.pressX = (this.pressX / ((float) w)) * ((float) h);
            }
            if (this.pressY > 0.0f) {
                this.pressY = (this.pressY / ((float) currWidth)) * ((float) currWidth);
            }
            if (this.selectedSegment != null) {
                updateSegmentRect(this.selectedSegment);
            }
            if (this.pressedSegment != null) {
                updateSegmentRect(this.pressedSegment);
            }
        }
        invalidate();
    }

    /**
     * Maps the times to x: time / total * trackWidth + handleWidth * scale. Example: total 10000
     * ms, trackWidth 1000 and an offset of 20 turn 2000–5000 into left 220 and right 520. Top and
     * bottom are left unchanged.
     */
    public final void updateSegmentRect(RectS segmentRect) {
        float left = (float) segmentRect.extent.startMs;
        long totalDuration = this.totalDurationMs;
        float trackWidth2 = this.trackWidth;
        float right = ((float) segmentRect.extent.endMs / (float) totalDuration) * trackWidth2;
        left = ((left / (float) totalDuration) * trackWidth2) + (this.handleWidth * this.scale);
        right += this.handleWidth * this.scale;
        segmentRect.left = left;
        segmentRect.right = right;
    }

    /**
     * Thrown by setSegment when merging would leave more than getMaxSegmentSize() segments.
     */
    public static class MaxSegmentSizeException extends Exception {
        public MaxSegmentSizeException() {
            super("size of list exceed getMaxSegmentSize()");
        }
    }
}
