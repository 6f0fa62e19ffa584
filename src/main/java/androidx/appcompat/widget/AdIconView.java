/*
 * Image view that clips its drawing to a rounded rectangle. The corner radius comes from the
 * ad_corner_radius attribute when it is positive. Otherwise onLayout derives it from the view size
 * on the first changed layout. onLayout rebuilds the clip path whenever the bounds change, and
 * onDraw clips the canvas to that path before the image is drawn.
 */
package androidx.appcompat.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import java.util.Arrays;

import com.video.editor.photoslideshow.music.videoshow.R;

/**
 * 广告的圆角 ImageView
 */
public class AdIconView extends AppCompatImageView {

    private Paint paint;
    private Path clipPath;
    private RectF rectF;

    /**
     * 四个角的弧度
     */
    private float[] radius;

    /**
     * 自定义圆角
     * {@link Styleable#AdIconView_ad_corner_radius}
     */
    private float corner;

    public AdIconView(Context context) {
        this(context, null);
    }

    public AdIconView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        clipPath = new Path();
        rectF = new RectF();
        // Eight values, an x and a y radius for each of the four corners, in the order
        // Path.addRoundRect expects.
        radius = new float[8];
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        // A transparent fill means drawPath in onDraw paints nothing visible, so only the clip has
        // an effect.
        paint.setColor(Color.TRANSPARENT);
        // 初始化自定义属性
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AdIconView);
            try {
                // 获取自定义圆角
                corner = typedArray.getDimension(R.styleable.AdIconView_ad_corner_radius, 0F);
                if (corner > 0F) {
                    Arrays.fill(radius, corner);
                }
            } catch (Throwable ignored) { }
            // Recycling after the try releases the TypedArray even when reading the attribute
            // fails.
            typedArray.recycle();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (clipPath != null) {
            try {
                // Clipping before super.onDraw makes the image drawn by the superclass take the
                // rounded shape.
                canvas.clipPath(clipPath);
                canvas.drawPath(clipPath, paint);
            } catch (Throwable ignored) { }
        }
        super.onDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {

            float width = right - left;
            float height = bottom - top;

            try {
                // Computed only once: after the first automatic value, corner is positive, so
                // later size changes keep the old radius. For example, a 100 by 60 view gets 12 px
                // corners.
                if (corner <= 0F) {
                    corner = Math.min(width, height) * 0.2F;
                    Arrays.fill(radius, corner);
                }
                rectF.set(0F, 0F, width, height);
                clipPath.reset();
                clipPath.addRoundRect(rectF, radius, Path.Direction.CW);
                clipPath.close();
            } catch (Throwable ignored) { }
        }
    }
}
