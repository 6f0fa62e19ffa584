/*
 * Frame layout that clips its drawing to a rounded rectangle filled with its own background color.
 * Corner radii come from styled attributes: either one radius for all corners, or per-corner
 * values swapped left and right under a right-to-left locale. The background setters keep the real
 * background transparent and store the color in the fill paint instead. onLayout rebuilds the clip
 * path after each size change, and onDraw clips and fills the path before the frame's own drawing.
 */
package androidx.appcompat.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.Arrays;
import java.util.Locale;

import com.video.editor.photoslideshow.music.videoshow.R;

/**
 *
 * The FrameLayout with ShapeBar
 *
 */
public class ShapeBarLayout extends FrameLayout{

    public Paint paint;
    public Path clipPath;

    /**
     * 背景颜色
     */
    public int backgroundColor;

    /**
     * 四个角的弧度
     */
    public float[] radius;
    public RectF rectF;

    public ShapeBarLayout(Context context) {
        this(context, null);
    }

    public ShapeBarLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShapeBarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Creates the drawing objects on demand and reapplies backgroundColor to the paint. The
     * background setters can run from the View constructor, before init, when a background
     * attribute is present, so the objects cannot be assumed to exist.
     */
    private void reInit() {
        if (clipPath == null) {
            clipPath = new Path();
        }
        if (radius == null) {
            radius = new float[8];
        }
        if (rectF == null) {
            rectF = new RectF();
        }
        if (paint == null) {
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.FILL);
        }
        paint.setColor(backgroundColor);
    }

    public void init(Context context, AttributeSet attrs) {
        reInit();
        // 初始化自定义属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ShapeBarLayout);
        // 获取自定义圆角
        float corner = typedArray.getDimension(R.styleable.ShapeBarLayout_sb_radius, 0F);
        float topLeftCorner = typedArray.getDimension(R.styleable.ShapeBarLayout_sb_top_left_radius, 0F);
        float topRightCorner = typedArray.getDimension(R.styleable.ShapeBarLayout_sb_top_right_radius, 0F);
        float bottomLeftCorner = typedArray.getDimension(R.styleable.ShapeBarLayout_sb_bottom_left_radius, 0F);
        float bottomRightCorner = typedArray.getDimension(R.styleable.ShapeBarLayout_sb_bottom_right_radius, 0F);
        // A positive sb_radius overrides all per-corner values.
        if (corner > 0F) {
            Arrays.fill(radius, corner);
        } else {
            Locale locale = Locale.getDefault();
            // Layout direction 1 is View.LAYOUT_DIRECTION_RTL. The array pairs are top-left,
            // top-right, bottom-right and bottom-left, so in RTL a top-left value lands on indices
            // 2 and 3, the physical top-right.
            boolean isRtl = TextUtils.getLayoutDirectionFromLocale(locale) == 1;
            if (topLeftCorner > 0F) {
                radius[isRtl ? 2 : 0] = topLeftCorner;
                radius[isRtl ? 3 : 1] = topLeftCorner;
            }
            if (topRightCorner > 0F) {
                radius[isRtl ? 0 : 2] = topRightCorner;
                radius[isRtl ? 1 : 3] = topRightCorner;
            }
            if (bottomRightCorner > 0F) {
                radius[isRtl ? 6 : 4] = bottomRightCorner;
                radius[isRtl ? 7 : 5] = bottomRightCorner;
            }
            if (bottomLeftCorner > 0F) {
                radius[isRtl ? 4 : 6] = bottomLeftCorner;
                radius[isRtl ? 5 : 7] = bottomLeftCorner;
            }
        }
        typedArray.recycle();
    }

    @Override
    public void onDraw(Canvas canvas) {
        onDrawPath(canvas);
        super.onDraw(canvas);
    }

    public void onDrawPath(Canvas canvas) {
        if (clipPath != null) {
            canvas.clipPath(clipPath);
            // The paint holds backgroundColor, so this fill stands in for the transparent
            // background set by the setters.
            canvas.drawPath(clipPath, paint);
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            // The radii and color may have changed since the last layout, so the helpers are
            // refreshed before the path is rebuilt.
            reInit();
            onShapeBarLayout(left, top, right, bottom);
        }
    }

    public void onShapeBarLayout(int left, int top, int right, int bottom) {
        // Bounds are relative to the view's own origin, because the canvas passed to onDraw is
        // already translated to it.
        rectF.set(0F, 0F, right - left, bottom - top);
        clipPath.reset();
        clipPath.addRoundRect(rectF, radius, Path.Direction.CW);
        clipPath.close();
    }

    @Override
    public void setBackground(Drawable background) {
        // The real drawable is always replaced by a transparent one. Only a ColorDrawable's color
        // is kept; any other drawable is dropped and the previous color stays.
        super.setBackground(new ColorDrawable(Color.TRANSPARENT));
        if (background instanceof ColorDrawable) {
            backgroundColor = ((ColorDrawable) background).getColor();
        }
        reInit();
        invalidate();
    }

    @Override
    public void setBackgroundColor(int backgroundColor) {
        // The color goes to the paint rather than the view background, so it is drawn inside the
        // rounded path only.
        super.setBackgroundColor(Color.TRANSPARENT);
        this.backgroundColor = backgroundColor;
        reInit();
        invalidate();
    }
}
