/*
 * Extends RectF with an edge-inclusive hit test and a union that grows a TimeRange along with the
 * bounds.
 */
package com.android.appsupport.mediatimeline;

import android.graphics.RectF;

import unnamed.TimeRange;

/**
 * RectF that also carries a TimeRange extent, which is merged alongside the bounds.
 */
final class RectS extends RectF {
    public final TimeRange extent;

    public RectS() {
        super();
        extent = new TimeRange();
    }

    public RectS(float left, float top, float right, float bottom) {
        super(left, top, right, bottom);
        extent = new TimeRange();
    }

    /**
     * Unlike RectF, points on the right and bottom edges count as inside, while an empty or
     * inverted rectangle contains nothing.
     */
    @Override
    public final boolean contains(float x, float y) {
        return left < right && top < bottom // check for empty first
                && x >= left && x <= right && y >= top && y <= bottom;
    }

    /**
     * The extent grows only when the other rectangle is a RectS; e.g. 100..200 merged with 50..150
     * becomes 50..200.
     */
    @Override
    public final void union(RectF r) {
        super.union(r);
        if (r instanceof RectS) {
            RectS s = (RectS) r;
            long min = extent.startMs;
            long max = extent.endMs;
            if (min > s.extent.startMs) {
                min = s.extent.startMs;
            }
            if (max < s.extent.endMs) {
                max = s.extent.endMs;
            }
            extent.startMs = min;
            extent.endMs = max;
        }
    }
}
