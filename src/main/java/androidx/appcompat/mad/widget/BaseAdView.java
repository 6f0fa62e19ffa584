/*
 * Wraps ad content in a FrameLayout and adds a small ad-choices icon to it. Once inflation
 * finishes, an AdChoicesIcon is built from four overridable hooks (corners, background colour,
 * gravity, tint) and added as the last child. The icon draws its own rounded background from a
 * Path that is rebuilt on each size change and mirrored by the rtl flag. Clicking the icon shows
 * an info dialog that its button dismisses.
 */
package androidx.appcompat.mad.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatImageView;

import java.util.Locale;

import com.video.editor.photoslideshow.music.videoshow.R;
import androidx.core.widget.ImageViewCompat;

/**
 * Base Ad view for display ads
 * adds an ad choices icon that opens an info dialog when clicked
 */
public class BaseAdView extends FrameLayout {

    /**
     * Read from the default locale at construction, not from this view's resolved layout
     * direction. AdChoicesIcon uses it to swap the left and right corner radii.
     */
    public boolean rtl;

    public BaseAdView(Context context) {
        this(context, null);
    }

    public BaseAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        rtl = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault())
                == View.LAYOUT_DIRECTION_RTL;
    }

    public BaseAdView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        rtl = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault())
                == View.LAYOUT_DIRECTION_RTL;
    }

    // adds the ad choices icon once the children are inflated
    @Override
    public final void onFinishInflate() {
        // Calling super first means the inflated ad children are already in place, so the icon
        // added below is the last child and the FrameLayout draws it on top. Any failure is
        // swallowed, and the view is left without an icon.
        super.onFinishInflate();
        try {
            final AdChoicesIcon adChoicesIcon = new AdChoicesIcon(getContext());
            // This goes to the overridden setBackgroundColor, which recolours the paint of the
            // drawn path instead of setting a view background.
            adChoicesIcon.setBackgroundColor(getAdChoicesBackgroundColor());
            final boolean[] corners = getAdChoicesCorners();
            // The order is top-start, top-end, bottom-start, bottom-end; a null or shorter array
            // leaves every corner square.
            if (corners != null && corners.length >= 4) {
                adChoicesIcon.roundTopStart = corners[0];
                adChoicesIcon.roundTopEnd = corners[1];
                adChoicesIcon.roundBottomStart = corners[2];
                adChoicesIcon.roundBottomEnd = corners[3];
            }
            // A value of 0 means no tint, so the drawable keeps its own colours.
            if (getAdChoicesTintColor() != 0) {
                ImageViewCompat.setImageTintList(adChoicesIcon, ColorStateList.valueOf(getAdChoicesTintColor()));
            }
            adChoicesIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
            adChoicesIcon.setImageResource(R.drawable.mad_ic_info_outline_black_24dp);
            adChoicesIcon.setOnClickListener(adChoicesClickListener);
            final LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.gravity = getAdChoicesGravity();
            addView(adChoicesIcon, params);
        } catch (Throwable ignored) {

        }
    }

    // call for get ad choice corners
    public boolean[] getAdChoicesCorners() {
        return new boolean[]{
                false, false, false, true
        };
    }

    // call for get ad choice background color
    @ColorInt
    public int getAdChoicesBackgroundColor() {
        // An alpha of A0 (160 of 255) makes the grey background partly see-through over the ad.
        return 0xA0E3E3E3;
    }

    // call for get ad choice Gravity
    public int getAdChoicesGravity() {
        return Gravity.END | Gravity.TOP;
    }

    // call for get ad choice icon Tint
    @ColorInt
    public int getAdChoicesTintColor() {
        return 0;
    }

    public final OnClickListener adChoicesClickListener = new OnClickListener() {
        @Override
        public final void onClick(View view) {
            try {
                final View dialogView = LayoutInflater.from(getContext())
                        .inflate(R.layout.mad_dialog_adchoice_view, null);
                // If the inflated layout lacks this view, the call on it below throws and the
                // exception is swallowed; no dialog appears, because show() comes last.
                final View viewById = dialogView.findViewById(R.id.mad_ad_cta);
                final Dialog dialog = new Dialog(getContext());
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(dialogView);
                final Window window = dialog.getWindow();
                if (window != null) {
                    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    window.setGravity(Gravity.CENTER);
                }
                viewById.setOnClickListener(new OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        try {
                            dialog.dismiss();
                        } catch (Throwable ignored) {
                        }
                    }
                });
                dialog.show();
            } catch (Throwable ignored) {

            }
        }
    };

    public final class AdChoicesIcon extends AppCompatImageView {

        /**
         * The paint and path together draw the icon's background, and the path is only rebuilt in
         * onSizeChanged.
         */
        public final Paint paint = new Paint();
        public final Path path = new Path();

        /**
         * onFinishInflate sets these flags before the icon is added, so they are in place for its
         * first size change. Changing them later has no effect until the size changes again.
         */
        public boolean roundTopEnd;
        public boolean roundTopStart;
        public boolean roundBottomStart;
        public boolean roundBottomEnd;

        public AdChoicesIcon(Context context) {
            super(context, null, 0);
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0xFFE3E3E3);
        }

        @Override
        public final void onDraw(Canvas canvas) {
            try {
                // Drawn before super.onDraw so the icon image lands on top of the rounded
                // background.
                canvas.drawPath(path, paint);
            } catch (Throwable ignored) {

            }
            super.onDraw(canvas);
        }

        @Override
        public final void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            try {
                // Half the shorter side gives a fully rounded corner; for example, a 48 x 32 icon
                // gets radius 16.
                final float radius = Math.min(w, h) / 2f;
                // Holds four x/y radius pairs in Path.addRoundRect order: top-left, top-right,
                // bottom-right, bottom-left.
                final float[] innerR = new float[]{0, 0, 0, 0, 0, 0, 0, 0};
                // In LTR the top flags fill pair 0-1 for start and 2-3 for end, and rtl swaps the
                // two pairs. For example, BannerAdView's top-end corner with radius 16 sets
                // innerR[2] and innerR[3] in LTR, but innerR[0] and innerR[1] in RTL.
                if (roundTopStart) {
                    innerR[rtl ? 2 : 0] = radius;
                    innerR[rtl ? 3 : 1] = radius;
                }
                if (roundTopEnd) {
                    innerR[rtl ? 0 : 2] = radius;
                    innerR[rtl ? 1 : 3] = radius;
                }
                // The bottom flags fill pairs 4-5 and 6-7, which likewise trade places when rtl is
                // true.
                if (roundBottomStart) {
                    innerR[rtl ? 6 : 4] = radius;
                    innerR[rtl ? 7 : 5] = radius;
                }
                if (roundBottomEnd) {
                    innerR[rtl ? 4 : 6] = radius;
                    innerR[rtl ? 5 : 7] = radius;
                }
                // Reset first so the shape from the previous size is not kept alongside the new
                // one.
                this.path.reset();
                this.path.addRoundRect(new RectF(0, 0, w, h), innerR, Path.Direction.CW);
            } catch (Throwable ignored) {
            }
        }

        @Override
        public final void setBackgroundColor(int color) {
            // The colour goes to the paint of the drawn path, so no view background is set.
            this.paint.setColor(color);
        }

    }
}
