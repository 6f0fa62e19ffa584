package com.android.appsupport.mediatimeline;

import android.graphics.RectF;

import unnamed.ValueRange;

/**
 * RectF that also carries a ValueRange extent, which is merged alongside the bounds.
 */
final class RectS extends RectF {
    public final ValueRange extent;

    public RectS() {
        super();
        extent = new ValueRange();
    }

    public RectS(float left, float top, float right, float bottom) {
        super(left, top, right, bottom);
        extent = new ValueRange();
    }

    @Override
    public final boolean contains(float x, float y) {
        // Edges count as inside, unlike RectF.contains, and empty rectangles contain nothing.
        return left < right && top < bottom // check for empty first
                && x >= left && x <= right && y >= top && y <= bottom;
    }

    @Override
    public final void union(RectF r) {
        // The bounds merge as in RectF. The extent merges only when the other rectangle is also a
        // RectS, widening to the lower start and the higher end.
        super.union(r);
        if (r instanceof RectS) {
            RectS s = (RectS) r;
            long min = extent.start;
            long max = extent.end;
            if (min > s.extent.start) {
                min = s.extent.start;
            }
            if (max < s.extent.end) {
                max = s.extent.end;
            }
            extent.start = min;
            extent.end = max;
        }
    }
}
