/*
 * Overlay that edits the text decor items of a shared list: it draws the focused item with a
 * rotated outline, a delete icon at its first corner and a rotate/scale icon at its third. Touch
 * events pick an item, drag it, pinch-scale it, rotate and scale it from the handle, or delete it
 * with a quick tap, and each step is reported through OnChangeItemStickerListener. State shared
 * across events is focusedIndex, touchMode, lastTouchPoint and dragEnabled, and the list passed to
 * setDecorList is changed in place. Nothing is drawn until focusEnabled is set, either by
 * onFinishInflate or by focusItem.
 */
package com.jalvomex.editor.slideshow.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.video.editor.photoslideshow.music.videoshow.R;

import java.util.ArrayList;

import unnamed.ColorResources;
import unnamed.TextDecorItem;
import unnamed.TextStyleSettings;

public class DecorView extends View {
    /** Bitmap for deletion of a decor item */
    public Bitmap deleteIcon;

    /** Bitmap for rotation of a decor item */
    public Bitmap rotateIcon;

    /** Decor item list */
    public ArrayList<TextDecorItem> decorItems;

    /** Default line paint */
    public Paint linePaint;

    /** Width of this view */
    public int viewWidth;

    /** Height of this view */
    public int viewHeight;

    /** Flag for focusing */
    public boolean focusEnabled;

    /** Current focused index of decoration item */
    public int focusedIndex;

    /** Handler for delayed events */
    public Handler handler;

    /** Flag for dragging mode */
    public boolean dragEnabled;

    /** Listener notified when the selected item changes */
    public OnChangeItemStickerListener changeListener;

    /** Last touch location */
    public Point lastTouchPoint;

    /**
     * Mode of touch: none (0), inside the focused item (1), another item picked (2),
     * rotate/scale handle (3) or delete handle (4)
     */
    public int touchMode;

    /** Start down time of touch action */
    public long touchDownTime;

    /** Distance between the two pointers at the last pinch update */
    public float pinchStartDistance;

    public DecorView(Context context) {
        this(context, null);
    }

    public DecorView(final Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DecorView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The main-looper handler runs the delayed re-enabling of dragging after a pinch ends.
        handler = new Handler(Looper.getMainLooper());

        initDecor();
    }

    public DecorView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        handler = new Handler(Looper.getMainLooper());

        initDecor();
    }

    /**
     * Tries the first resource as a drawable and falls back to decoding the second as a raster
     * image when the drawable is missing or has no intrinsic size. Any error gives null, which
     * onDraw checks before drawing.
     */
    public final Bitmap loadIconBitmap(int iconVectorResId, int iconResId) {
        try {
            Drawable drawable = ColorResources.DrawableLoader.getDrawable(getContext(), iconVectorResId);
            if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
                return BitmapFactory.decodeResource(getResources(), iconResId);
            }

            if (drawable instanceof BitmapDrawable) {
                BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
                if (bitmapDrawable.getBitmap() != null) {
                    // The drawable's own bitmap is returned as is, with no new bitmap made for it.
                    return bitmapDrawable.getBitmap();
                }
            }

            // Other drawables, such as vectors, are drawn once into an ARGB bitmap at their
            // intrinsic size.
            Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);

            return bitmap;
        } catch (Throwable ignore) {
        }

        return null;
    }

    /**
     * Initialize default values
     */
    public final void initDecor() {
        float density = getResources().getDisplayMetrics().density;
        // The outline is 2 dp wide. On a density-3 screen that is 6 px.
        float lineStrokeWidth = 2 * density;

        dragEnabled = true;
        touchMode = 0;
        // -1 means no item has focus, so onDraw draws nothing and moves only pick items.
        focusedIndex = -1;
        lastTouchPoint = null;

        linePaint = new Paint();
        linePaint.setStrokeWidth(lineStrokeWidth);
        linePaint.setColor(ColorResources.getColor(getContext(), R.color.white_color));

        deleteIcon = loadIconBitmap(R.drawable.ic_decor_delete_24dp, R.drawable.ic_btn_delete);
        rotateIcon = loadIconBitmap(R.drawable.ic_decor_drag_24dp, R.drawable.ic_btn_rotation);
    }

    /**
     * Focus the item at the given index and redraw
     *
     * @param index index of the item to focus
     */
    public final void focusItem(int index) {
        focusEnabled = true;
        focusedIndex = index;
        invalidate();
    }

    /**
     * Set list of decor items
     *
     * @param decorList
     */
    public void setDecorList(ArrayList<TextDecorItem> decorList) {
        // Focus is cleared because an old index may not fit the new list. No redraw is requested
        // here.
        this.focusedIndex = -1;
        this.decorItems = decorList;
    }

    /**
     * Set size of this view
     *
     * @param width
     * @param height
     */
    public void setSize(int width, int height) {
        this.viewWidth = width;
        this.viewHeight = height;
    }

    /**
     * Set change listener
     *
     * @param onChangeItemStickerListener Listener for changes of the selected sticker item
     */
    public void setOnChangeItemStickerListener(OnChangeItemStickerListener onChangeItemStickerListener) {
        this.changeListener = onChangeItemStickerListener;
    }

    /**
     * From a point and size, get the four corner points of a rectangle after rotating
     *
     * @param item the sticker item
     * @return the four points (clockwise)
     */
    public static Point[] getCorners(TextDecorItem item) {
        // The rotation is in degrees. The corners are the half-size offsets (-w/2,-h/2),
        // (w/2,-h/2), (w/2,h/2) and (-w/2,h/2), rotated by theta and moved to the centre, then
        // truncated to ints. With width 100, height 50, centre (200,100) and rotation 0, they are
        // (150,75), (250,75), (250,125) and (150,125).
        double theta = item.rotation * Math.PI / 180.0;
        double halfWidthCos = (double)item.width / 2 * Math.cos(theta);
        double halfHeightSin = (double)item.height / 2 * Math.sin(theta);
        double halfWidthSin = (double)item.width / 2 * Math.sin(theta);
        double halfHeightCos = (double)item.height / 2 * Math.cos(theta);

        return new Point[] {
                new Point((int)(-halfWidthCos + halfHeightSin + item.centerX), (int)(-halfWidthSin - halfHeightCos + item.centerY)),
                new Point((int)(halfWidthCos + halfHeightSin + item.centerX), (int)(halfWidthSin - halfHeightCos + item.centerY)),
                new Point((int)(halfWidthCos - halfHeightSin + item.centerX), (int)(halfWidthSin + halfHeightCos + item.centerY)),
                new Point((int)(-halfWidthCos - halfHeightSin + item.centerX), (int)(-halfWidthSin + halfHeightCos + item.centerY)),
        };
    }

    /**
     * Detect whether a location is inside a sticker-element regions
     *
     * @param item the sticker item
     * @param location the location
     * @return if inside, return 1(move), 3(rotate and scale) or 4(delete), otherwise 0
     */
    public static int hitTest(TextDecorItem item, Point location) {
        // If item is not visible, do nothing
        if (item.visibility != View.VISIBLE) {
            // onDraw marks items outside the focused item's time range GONE, so those items cannot
            // be hit.
            return 0;
        }

        Point[] corners = getCorners(item);

        int dx1 = location.x - corners[0].x;
        int dy1 = location.y - corners[0].y;
        // The delete handle at corner 0 is checked first, so a touch within 50 px of it wins over
        // the rotate handle and the body.
        if (Math.sqrt((double)(dx1 * dx1 + dy1 * dy1)) < 50) {
            // When touch on the delete handle, return 4
            return 4;
        }

        int dx2 = location.x - corners[2].x;
        int dy2 = location.y - corners[2].y;
        if (Math.sqrt((double)(dx2 * dx2 + dy2 * dy2)) < 50) {
            // When touch on the rotate/scale handle, return 3
            return 3;
        }

        int containCount = 0;
        for (int i = 0; i < 4; ++i) {
            // This is the cross product of the edge vector with the vector to the touch point. Its
            // sign tells which side of the edge the point lies on, and a zero counts with the
            // positive side.
            int cp = (location.y - corners[i].y) * (corners[(i + 1) % 4].x - corners[i].x) -
                    (corners[(i + 1) % 4].y - corners[i].y) * (location.x - corners[i].x);
            if (cp < 0) {
                containCount += 1;
            } else {
                containCount -= 1;
            }
        }

        // A point inside the convex rectangle is on the same side of all four edges, so the sum is
        // ±4 whichever way the corners wind. For the example rectangle, point (200,100) gives a
        // positive value on every edge, so the sum is -4.
        if (containCount == 4 || containCount == -4) {
            // When inside the sticker item, return 1
            return 1;
        }

        // When nothing touched
        return 0;
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        // Views inflated from a layout start with focus drawing on, while views built in code wait
        // for focusItem.
        focusEnabled = true;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!focusEnabled) {
            return;
        }

        // With no valid focused index, no item is drawn at all, not even the unfocused ones.
        if (decorItems != null
                && focusedIndex >= 0 && focusedIndex < decorItems.size()) {
            TextDecorItem focusedItem = decorItems.get(focusedIndex);
            if (focusedItem != null) {
                for (int i = 0; i < decorItems.size(); ++i) {
                    TextDecorItem decorItem = decorItems.get(i);
                    if (decorItem != null
                            && focusedIndex != i) {
                        float focusedStart = focusedItem.startTime;
                        float otherStart = decorItem.startTime;
                        boolean overlaps = true;
                        // The other item is hidden when the focused item ends before it starts or
                        // starts after it ends. Otherwise the time ranges overlap and both are
                        // shown.
                        boolean endsBefore = (focusedStart < otherStart) && (focusedItem.endTime < otherStart);
                        boolean startsAfter = (focusedStart > decorItem.endTime) && (focusedItem.endTime > decorItem.endTime);

                        if (endsBefore || startsAfter) {
                            overlaps = false;
                        }

                        // Only items overlapping the focused one in time are drawn
                        if (overlaps) {
                            // The visibility set here is also what hitTest checks, so drawing
                            // decides which items can be touched.
                            decorItem.visibility = View.VISIBLE;
                            decorItem.draw(canvas);
                        } else {
                            decorItem.visibility = View.GONE;
                        }
                    }
                }

                // The focused item is drawn after the loop so it lies on top of the others.
                focusedItem.visibility = View.VISIBLE;
                focusedItem.draw(canvas);

                Point[] corners = getCorners(focusedItem);

                for (int i = 0; i < corners.length; i += 1) {
                    canvas.drawLine(corners[i].x, corners[i].y,
                            corners[(i + 1) % corners.length].x,
                            corners[(i + 1) % corners.length].y,
                            linePaint);
                }

                final int extHexPixel = 32;
                Paint stickerEraserPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                stickerEraserPaint.setAntiAlias(true);
                stickerEraserPaint.setDither(true);

                if (deleteIcon != null && !deleteIcon.isRecycled()) {
                    Matrix matrix = new Matrix();
                    // Each icon is scaled to 58x58 px and rotated with the item about (32,32). It
                    // is then shifted so that the point lands on its corner: corner 0 for delete
                    // and corner 2 for rotate/scale.
                    matrix.setScale(
                            58.0f / (float) deleteIcon.getWidth(),
                            58.0f / (float) deleteIcon.getHeight());
                    matrix.postRotate(focusedItem.rotation, extHexPixel, extHexPixel);
                    matrix.postTranslate(corners[0].x - extHexPixel,
                            corners[0].y - extHexPixel);
                    canvas.drawBitmap(deleteIcon, matrix, stickerEraserPaint);
                }

                if (rotateIcon != null && !rotateIcon.isRecycled()) {
                    Matrix matrix = new Matrix();
                    matrix.setScale(
                            58.0f / (float) rotateIcon.getWidth(),
                            58.0f / (float) rotateIcon.getHeight());
                    matrix.postRotate(focusedItem.rotation, extHexPixel, extHexPixel);
                    matrix.postTranslate(corners[2].x - extHexPixel,
                            corners[2].y - extHexPixel);
                    canvas.drawBitmap(rotateIcon, matrix, stickerEraserPaint);
                }
            }
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // With no items the view gives touches to the default handler. Otherwise it returns true,
        // so it receives the rest of each gesture.
        if (decorItems == null || decorItems.isEmpty()) {
            return super.onTouchEvent(event);
        }

        Point point = new Point((int) event.getX(), (int) event.getY());

        // This is computed from the focus before the event, so during a move it reflects the item
        // picked on the down.
        boolean isFocusedItem = false;
        if (focusedIndex >= 0
                && focusedIndex < decorItems.size()) {
            isFocusedItem = true;
        }

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchDownTime = System.currentTimeMillis();
                touchMode = 0;
                // The search runs from the end of the list, so later items win when items overlap.
                // Focus is left as it was when nothing is hit.
                for (int i = decorItems.size() - 1; i >= 0; --i) {
                    TextDecorItem item = decorItems.get(i);
                    if (item == null) {
                        continue;
                    }

                    int ret = hitTest(item, point);
                    if (ret != 0) {
                        // If the hit component is selected, dragging
                        // with scaling or rotation mode will be set
                        touchMode = (focusedIndex == i ? ret : 2);
                        if (changeListener != null) {
                            changeListener.onItemSelected(item, i);
                        }
                        focusedIndex = i;
                        break;
                    }
                }
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() == 2) {
                    float pts[] = {event.getX(0), event.getX(1), event.getY(0), event.getY(1)};
                    // The array holds x0, x1, y0 and y1, so this is the distance between the two
                    // fingers. It is the baseline for the first pinch move.
                    pinchStartDistance = (float) Math.sqrt((pts[1] - pts[0]) * (pts[1] - pts[0])
                            + (pts[3] - pts[2]) * (pts[3] - pts[2]));
                }
                break;

            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() == 2) {
                    float pts[] = {event.getX(0), event.getX(1), event.getY(0), event.getY(1)};
                    float distance = (float) Math.sqrt((pts[1] - pts[0]) * (pts[1] - pts[0])
                            + (pts[3] - pts[2]) * (pts[3] - pts[2]));
                    // Dragging is turned off during a pinch so that the finger left after the
                    // pinch does not jerk the item.
                    dragEnabled = false;

                    if (isFocusedItem) {
                        TextDecorItem item = decorItems.get(focusedIndex);
                        // The ratio is taken against the previous move and the baseline is then
                        // updated, so the scaling adds up step by step. A spread from 200 to 220
                        // px scales by 1.1, and then 220 to 231 scales by 1.05.
                        float scale = distance / pinchStartDistance;
                        item.width *= scale;
                        item.height *= scale;
                        item.textSize *= scale;
                        pinchStartDistance = distance;

                        if (changeListener != null) {
                            changeListener.onItemChanged(item);
                        }
                    }
                } else {
                    if (touchMode == 3) {
                        // Scaling or rotation
                        if (isFocusedItem) {
                            TextDecorItem item = decorItems.get(focusedIndex);
                            Point[] p = getCorners(item);
                            // atan2 gets the x offset first, so these angles run in the opposite
                            // turning sense to item.rotation. Subtracting their difference turns
                            // the item so that corner 2 follows the finger. The result is
                            // truncated to whole degrees.
                            double a = Math.atan2(p[2].x - item.centerX, p[2].y - item.centerY)
                                    * 180 / Math.PI;
                            double b = Math.atan2(point.x - item.centerX, point.y - item.centerY)
                                    * 180 / Math.PI;

                            // Rotation
                            item.rotation -= (int) (b - a);
                            // Scaling
                            float dx = point.x - item.centerX;
                            float dy = point.y - item.centerY;
                            double len1 = Math.sqrt((double) (dx * dx + dy * dy));
                            // len2 is half the diagonal, which is the distance from the centre to
                            // corner 2. Scaling by len1/len2 puts that corner under the finger.
                            // For example, a 60x80 item has half-diagonal 50, and a finger 75 px
                            // away scales it by 1.5 to 90x120.
                            double len2 = Math.sqrt((double) (item.width * item.width + item.height * item.height)) / 2;

                            float scale = (float) (len1 / len2);
                            item.width *= scale;
                            item.height *= scale;
                            item.textSize *= scale;

                            if (changeListener != null) {
                                changeListener.onItemChanged(item);
                            }
                        }
                    } else if (dragEnabled) {
                        // Dragging
                        if (isFocusedItem) {
                            TextDecorItem item = decorItems.get(focusedIndex);
                            float ty = item.centerY;
                            // The item moves by the change since the previous event.
                            // lastTouchPoint is set at the end of every event, including the down,
                            // so it is never null here.
                            ty += (point.y - lastTouchPoint.y);
                            item.centerX += (point.x - lastTouchPoint.x);
                            item.centerY = ty;

                            decorItems.set(focusedIndex, item);
                        }
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
                // Only a release within 200 ms of the down counts as a tap. Longer presses and
                // drags leave touchMode as it is until the next down.
                if ((System.currentTimeMillis() - touchDownTime) <= 200L) {
                    touchDownTime = System.currentTimeMillis();

                    TextDecorItem item = null;
                    if (isFocusedItem) {
                        item = decorItems.get(focusedIndex);
                    }

                    // Deleting needs the down on the delete handle of the item that was already
                    // focused, and the release still on that handle.
                    if (touchMode == 4
                            && item != null && hitTest(item, point) == 4) {
                        decorItems.remove(focusedIndex);
                        // Moving focus back one index selects the item before the removed one, or
                        // -1 when the first item was removed. The listener is given the removed
                        // index.
                        --focusedIndex;
                        if (changeListener != null) {
                            changeListener.onItemRemoved(focusedIndex + 1);
                        }
                    } else if (touchMode == 0 || touchMode == 1) {
                        dragEnabled = true;
                        touchMode = 0;
                    }
                }
                break;

            case MotionEvent.ACTION_POINTER_UP:
                if (event.getPointerCount() == 2) {
                    // The delay is only started when the second of exactly two fingers lifts.
                    // Dragging comes back 500 ms later, which lets the remaining finger be lifted
                    // first.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dragEnabled = true;
                        }
                    }, 500L);
                }
                break;
        }

        // This is stored after every event, so the next move measures its drag from here.
        lastTouchPoint = point;
        invalidate();

        return true;
    }

    /**
     * Return the focused item as text style settings, or null if none is focused
     *
     * @return
     */
    public TextStyleSettings getFocusDecorText() {
        // The focused item is cast to TextStyleSettings, so it must be one at runtime.
        return focusedIndex > -1 && focusedIndex < decorItems.size() ? (TextStyleSettings) decorItems.get(focusedIndex) : null;
    }

    public interface OnChangeItemStickerListener {
        void onItemSelected(TextDecorItem item, int index);

        void onItemChanged(TextDecorItem item);

        /** The item at index was deleted from the list. */
        default void onItemRemoved(int index) {
        }
    }
}
