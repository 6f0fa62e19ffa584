/*
 * Static wrappers, each passing its arguments straight to one Android framework method on the
 * given object. Callers reach job constraints, menu item shortcuts and tinting, adaptive icons,
 * foreground services, canvas clipping, audio focus, StrictMode and TextView text features through
 * this one class. No state is kept and nothing is checked or caught, so a null target or a
 * framework exception reaches the caller unchanged. The two auto-size helpers are the only ones
 * that add a value of their own: they fix the unit to pixels.
 */
package unnamed;

import android.app.job.JobInfo;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.drawable.Icon;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.StrictMode;
import android.util.TypedValue;
import android.view.MenuItem;
import android.widget.TextView;

public final class ApiCompat {
    
    public static void setStorageNotLow(JobInfo.Builder builder, boolean value) {
        builder.setRequiresStorageNotLow(value);
    }
    
    public static void setAlphabeticShortcut(MenuItem item, char alphaChar, int alphaModifiers) {
        item.setAlphabeticShortcut(alphaChar, alphaModifiers);
    }
    
    public static void setItemContentDescription(MenuItem item, CharSequence contentDescription) {
        item.setContentDescription(contentDescription);
    }
    
    public static Icon createAdaptiveIcon(Bitmap bitmap) {
        return Icon.createWithAdaptiveBitmap(bitmap);
    }
    
    public static void setBatteryNotLow(JobInfo.Builder builder, boolean value) {
        builder.setRequiresBatteryNotLow(value);
    }
    
    /**
     * The framework expects the started service to call startForeground soon after it starts;
     * nothing here enforces that.
     */
    public static void startForegroundServiceCompat(Context context, Intent intent) {
        context.startForegroundService(intent);
    }
    
    /**
     * Subtracts r from the canvas's current clip, so later drawing skips that rectangle until the
     * clip is restored.
     */
    public static void clipOutRect(Canvas canvas, RectF r) {
        canvas.clipOutRect(r);
    }
    
    public static void abandonAudioFocus(AudioManager audioManager, AudioFocusRequest focusRequest) {
        audioManager.abandonAudioFocusRequest(focusRequest);
    }
    
    public static void detectUnbufferedIo(StrictMode.ThreadPolicy.Builder builder) {
        builder.detectUnbufferedIo();
    }
    
    public static void setNumericShortcut(MenuItem item, char numericChar, int numericModifiers) {
        item.setNumericShortcut(numericChar, numericModifiers);
    }
    
    public static void setIconTintList(MenuItem item, ColorStateList tint) {
        item.setIconTintList(tint);
    }
    
    public static void setIconTintMode(MenuItem item, PorterDuff.Mode tintMode) {
        item.setIconTintMode(tintMode);
    }
    
    public static void setTooltipText(MenuItem item, CharSequence tooltipText) {
        item.setTooltipText(tooltipText);
    }
    
    public static void setAutoSizeUniform(TextView view,
                                          int autoSizeMinTextSize,
                                          int autoSizeMaxTextSize,
                                          int autoSizeGranularity) {
        // All three sizes are read as pixels, so dp values must be converted first; for example,
        // 12dp at density 2 is passed as 24, as UiUtils.dpToPx would give.
        view.setAutoSizeTextTypeUniformWithConfiguration(
                autoSizeMinTextSize,
                autoSizeMaxTextSize,
                autoSizeGranularity,
                TypedValue.COMPLEX_UNIT_PX);
    }
    
    public static void setFontVariations(TextView view, String fontVariationSettings) {
        view.setFontVariationSettings(fontVariationSettings);
    }
    
    public static void setAutoSizePresets(TextView view, int[] presetSizes) {
        // Each preset is also in pixels, and the framework chooses among these sizes instead of
        // stepping by a granularity.
        view.setAutoSizeTextTypeUniformWithPresetSizes(presetSizes, TypedValue.COMPLEX_UNIT_PX);
    }
}
