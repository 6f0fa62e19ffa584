/*
 * Strokes a path with a linear or radial gradient whose colors, start point and end point are
 * animated. The constructor registers three keyframe animations with the layer and listens for
 * their updates. draw builds a shader from their current values, caches it under a key derived
 * from their progress, and then lets the base class stroke with it. A GRADIENT_COLOR value
 * callback can replace the animated colors through colorCallbackAnimation, which interpolateColors
 * reads when a shader is built.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;

public final class GradientStrokeContent extends StrokeContentBase {
    public final String name;
    public final int gradientType;
    /**
     * Shaders are cached by getCacheKey value, with one cache per gradient type, so frames that
     * share rounded progress reuse one shader.
     */
    public final LongKeyCache<LinearGradient> linearGradientCache;
    public final LongKeyCache<RadialGradient> radialGradientCache;
    public final RectF bounds;
    public final KeyframeAnimation<GradientColor, GradientColor> gradientColorAnimation;
    public final KeyframeAnimation<PointF, PointF> startPointAnimation;
    public final KeyframeAnimation<PointF, PointF> endPointAnimation;
    public final boolean hidden;
    /**
     * The number of progress buckets that getCacheKey uses: the composition duration divided by
     * 32, truncated; a duration of 1000 gives 31.
     */
    public final int cacheSteps;
    public ValueCallbackAnimation colorCallbackAnimation;

    public GradientStrokeContent(final CompositionDrawable drawable, final BaseLayer baseLayer, final GradientStroke decorativeShape) {
        super(drawable, baseLayer, toPaintCap(decorativeShape.capType), toPaintJoin(decorativeShape.joinType), decorativeShape.miterLimit, decorativeShape.opacity, decorativeShape.width, decorativeShape.lineDashPattern, decorativeShape.dashOffset);
        this.linearGradientCache = new LongKeyCache<LinearGradient>();
        this.radialGradientCache = new LongKeyCache<RadialGradient>();
        this.bounds = new RectF();
        this.name = decorativeShape.name;
        this.gradientType = decorativeShape.gradientType;
        this.hidden = decorativeShape.hidden;
        this.cacheSteps = (int)(drawable.composition.getDuration() / 32.0f);
        (this.gradientColorAnimation = (KeyframeAnimation<GradientColor, GradientColor>)decorativeShape.gradientColor.createAnimation()).addUpdateListener(this);
        baseLayer.addAnimation((KeyframeAnimation)this.gradientColorAnimation);
        (this.startPointAnimation = (KeyframeAnimation<PointF, PointF>)decorativeShape.startPoint.createAnimation()).addUpdateListener(this);
        baseLayer.addAnimation((KeyframeAnimation)this.startPointAnimation);
        (this.endPointAnimation = (KeyframeAnimation<PointF, PointF>)decorativeShape.endPoint.createAnimation()).addUpdateListener(this);
        baseLayer.addAnimation((KeyframeAnimation)this.endPointAnimation);
    }

    // Cap types start at 1; 0 stands for a missing value
    private static Paint.Cap toPaintCap(final int capType) {
        if (capType == 0) {
            throw new NullPointerException();
        }
        // Any value other than 1 or 2 maps to SQUARE.
        return (capType == 1) ? Paint.Cap.BUTT : ((capType == 2) ? Paint.Cap.ROUND : Paint.Cap.SQUARE);
    }

    // Join types start at 1; 0 stands for a missing value
    private static Paint.Join toPaintJoin(final int joinType) {
        if (joinType == 0) {
            throw new NullPointerException();
        }
        // A value above 3 yields a null join.
        return (joinType == 1) ? Paint.Join.MITER : ((joinType == 2) ? Paint.Join.ROUND : ((joinType == 3) ? Paint.Join.BEVEL : null));
    }

    @Override
    public final void addValueCallback(final NavigationItemViewHolder navigationItemViewHolder, final Object o) {
        super.addValueCallback(navigationItemViewHolder, o);
        // Only GRADIENT_COLOR is handled here; the previous callback animation is removed from the
        // layer before it is replaced or cleared, so at most one stays registered.
        if (o == AnimationProperty.GRADIENT_COLOR) {
            final ValueCallbackAnimation colorCallbackAnimation = this.colorCallbackAnimation;
            if (colorCallbackAnimation != null) {
                this.layer.removeAnimation(colorCallbackAnimation);
            }
            // A null callback clears the override, and interpolateColors goes back to returning
            // the animated colors.
            if (navigationItemViewHolder == null) {
                this.colorCallbackAnimation = null;
                return;
            }
            (this.colorCallbackAnimation = new ValueCallbackAnimation(navigationItemViewHolder, null)).addUpdateListener(this);
            this.layer.addAnimation((KeyframeAnimation)this.colorCallbackAnimation);
        }
    }

    /**
     * Returns the override colors when a callback animation exists, otherwise the input unchanged.
     * With equal lengths the override values are written into the given array, which is the
     * GradientColor's own colors array; with different lengths a new array is returned, so 3
     * inputs and 4 overrides give a fresh 4-element array.
     */
    public final int[] interpolateColors(int[] array) {
        final ValueCallbackAnimation colorCallbackAnimation = this.colorCallbackAnimation;
        if (colorCallbackAnimation != null) {
            final Integer[] array2 = (Integer[]) colorCallbackAnimation.getValue();
            if (array.length == array2.length) {
                for (int i = 0; i < array.length; ++i) {
                    array[i] = array2[i];
                }
            }
            else {
                array = new int[array2.length];
                for (int i = 0; i < array2.length; ++i) {
                    array[i] = array2[i];
                }
            }
        }
        return array;
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final void draw(final Canvas canvas, final Matrix matrix, final int n) {
        if (this.hidden) {
            return;
        }
        this.getBounds(this.bounds, matrix, false);
        Shader shader;
        // gradientType 1 selects a linear gradient; any other value draws a radial one.
        if (this.gradientType == 1) {
            final int cacheKey = this.getCacheKey();
            final LongKeyCache<LinearGradient> linearGradientCache = this.linearGradientCache;
            final long n2 = cacheKey;
            final LinearGradient linearGradient = linearGradientCache.get(n2, null);
            // Only a cache miss builds a shader from the current animated values; a hit reuses the
            // stored shader, so changes within one progress bucket are not redrawn.
            if ((shader = linearGradient) == null) {
                final PointF pointF = this.startPointAnimation.getValue();
                final PointF pointF2 = this.endPointAnimation.getValue();
                final GradientColor gradientColor = this.gradientColorAnimation.getValue();
                shader = new LinearGradient(pointF.x, pointF.y, pointF2.x, pointF2.y, this.interpolateColors(gradientColor.colors), gradientColor.positions, Shader.TileMode.CLAMP);
                ((LongKeyCache) this.linearGradientCache).put(n2, shader);
            }
        }
        else {
            final int cacheKey2 = this.getCacheKey();
            final LongKeyCache<RadialGradient> radialGradientCache = this.radialGradientCache;
            final long n3 = cacheKey2;
            final RadialGradient radialGradient = radialGradientCache.get(n3, null);
            if ((shader = radialGradient) == null) {
                final PointF pointF3 = this.startPointAnimation.getValue();
                final PointF pointF4 = this.endPointAnimation.getValue();
                final GradientColor gradientColor2 = this.gradientColorAnimation.getValue();
                final int[] interpolateColors = this.interpolateColors(gradientColor2.colors);
                final float[] positions = gradientColor2.positions;
                final float x = pointF3.x;
                final float y = pointF3.y;
                // The radius is the distance from start to end; start (0,0) and end (3,4) give 5.
                shader = new RadialGradient(x, y, (float)Math.hypot(pointF4.x - x, pointF4.y - y), interpolateColors, positions, Shader.TileMode.CLAMP);
                ((LongKeyCache) this.radialGradientCache).put(n3, shader);
            }
        }
        // The local matrix is set on every draw, cached shaders included, so a cached shader
        // follows the current transform.
        shader.setLocalMatrix(matrix);
        this.paint.setShader(shader);
        super.draw(canvas, matrix, n);
    }

    public final int getCacheKey() {
        // Multiplies the three rounded progresses hash-style, skipping any that round to 0. With
        // cacheSteps 31 and every progress at 0.5, each rounds to 16, and the key is
        // 17*31*16*31*16*31*16 = 2074406912; larger products wrap in int arithmetic.
        final int round = Math.round(this.startPointAnimation.progress * this.cacheSteps);
        final int round2 = Math.round(this.endPointAnimation.progress * this.cacheSteps);
        final int round3 = Math.round(this.gradientColorAnimation.progress * this.cacheSteps);
        int n = 17;
        if (round != 0) {
            n = 17 * 31 * round;
        }
        int n2 = n;
        if (round2 != 0) {
            n2 = n * 31 * round2;
        }
        int n3 = n2;
        if (round3 != 0) {
            n3 = n2 * 31 * round3;
        }
        return n3;
    }
}
