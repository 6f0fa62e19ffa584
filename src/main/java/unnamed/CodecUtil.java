/*
 * Gathers unrelated helpers: no-op implementations of a Tasks continuation, a Glide transcoder and
 * a Glide disk cache, codec-string builders for AVC and HEVC, and routines that inflate and fill
 * native ad layouts. The ad path starts at createNativeAdView, which picks a layout from
 * nativeType and hands it to one of three populate methods. Each of these fills icon, title, body
 * and call-to-action from NativeMAdDetails and then registers click listeners on the filled views.
 * The class has no instance fields; only static instances and constants are shared.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.mad.model.NativeMAdDetails;
import androidx.appcompat.mad.widget.MediaView;
import androidx.appcompat.mad.widget.NativeAdView;

import com.video.editor.photoslideshow.music.videoshow.R;

import com.airbnb.lottie.parser.moshi.JsonReader;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.google.android.gms.tasks.Continuation;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.Registrar;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Locale;

public class CodecUtil implements Continuation, ResourceTranscoder, DiskCache {

    /**
     * Three shared instances of the same class, usable wherever one of the implemented interfaces
     * is needed.
     */
    public static final CodecUtil noOpCallback = new CodecUtil();

    public static final CodecUtil noOpExtractor = new CodecUtil();

    public static final CodecUtil noOpTracker = new CodecUtil();
    /**
     * Four-byte sequence 0,0,0,1 that precedes each NAL unit in an Annex B byte stream.
     */
    public static final byte[] NAL_START_CODE = new byte[] {0, 0, 0, 1};
    /**
     * Indexed by the two-bit general_profile_space read in buildHevcCodecString; 0 maps to an
     * empty prefix, 1 to 3 map to A, B and C.
     */
    public static final String[] GENERAL_PROFILE_SPACE_STRING = new String[] {"", "A", "B", "C"};

    public static PermissionDialogBinding clientInstance;

    @Override // com.google.android.gms.tasks.Continuation
    public Object then(Task task) throws Exception {
        // Gives null for every task, so a continuation built on this instance yields a null
        // result.
        return null;
    }

    public i41 d(int i) {
        // Clamps the requested size into 4096..1048576: 100 becomes 4096 and 2,000,000 becomes
        // 1,048,576.
        return new i41(new gf(), Math.min(1048576, Math.max(4096, i)));
    }

    @Override
    public Resource transcode(Resource input, Options params) {
        // Identity transcoder: the resource comes back unchanged and params are ignored.
        return input;
    }

    public Object k(JsonReader reader, float f) throws IOException {
        // Reads the next JSON number and scales it, e.g. 2.5 with f = 2 gives 5.0, returned boxed
        // as a Float.
        return (float) reader.nextDouble() * f;
    }

    @Override
    public File get(Key key) {
        // No entry is ever found; put, delete and clear below do nothing, and put never calls the
        // writer, so nothing is written to disk.
        return null;
    }

    @Override
    public void put(Key key, DiskCache.Writer writer) {
    }

    @Override
    public void delete(Key key) {
    }

    @Override
    public void clear() {
    }

    public Object c(Object container) {
        return Registrar._lambda$getComponents$0$Registrar(container);
    }

    /**
     * Builds an AVC codec string ("avc1.PPCCLL") from the profile, constraint flags and level.
     */
    public static String buildAvcCodecString(int profile, int constraintsFlagsAndReservedZero2Bits, int level) {
        // Each field prints as two uppercase hex digits: profile 100, flags 0 and level 31 give
        // avc1.64001F.
        return String.format("avc1.%02X%02X%02X", profile, constraintsFlagsAndReservedZero2Bits, level);
    }

    /**
     * Reads the HEVC profile, tier, level and constraint fields and builds an "hvc1" codec string.
     * Trailing zero constraint bytes are omitted.
     */
    public static String buildHevcCodecString(BitReader reader) {
        // Skips the first 24 bits, so the reader must be positioned so that the profile space
        // follows them.
        reader.skipBits(24);
        int generalProfileSpace = reader.readBits(2);
        boolean generalTierFlag = reader.readBit();
        int generalProfileIdc = reader.readBits(5);
        int generalProfileCompatibilityFlags = 0;
        // The first bit read lands in bit 0, so the 32 flags end up in reverse stream order:
        // stream bits 0,1,1 followed by zeros give 6.
        for (int i = 0; i < 32; i++) {
            if (reader.readBit()) {
                generalProfileCompatibilityFlags |= (1 << i);
            }
        }
        int[] constraintBytes = new int[6];
        for (int i = 0; i < constraintBytes.length; ++i) {
            constraintBytes[i] = reader.readBits(8);
        }
        int generalLevelIdc = reader.readBits(8);
        
        // Profile space as a letter prefix, profile idc in decimal, flags in hex, tier as H or L
        // and level in decimal: space 0, idc 1, flags 6, tier flag clear and level 93 give
        // hvc1.1.6.L93.
        StringBuilder codecString = new StringBuilder(
                String.format(Locale.US,
                        "hvc1.%s%d.%X.%c%d",
                        GENERAL_PROFILE_SPACE_STRING[generalProfileSpace],
                        generalProfileIdc,
                        generalProfileCompatibilityFlags,
                        generalTierFlag
                                ? 'H'
                                : 'L',
                        generalLevelIdc));

        // Trims trailing zero constraint bytes but keeps inner zeros: hex bytes 90,0,0,0,0,0 add
        // only .90, giving hvc1.1.6.L93.90; six zero bytes add nothing.
        int i = constraintBytes.length;
        while (i > 0 && constraintBytes[i - 1] == 0) {
            i--;
        }
        for(int j =0; j<i; j++){
            codecString.append(String.format(".%02X", constraintBytes[j]));
        }
        return codecString.toString();
    }

    /**
     * The shared update manager: the factory creates it once, with the application context.
     */
    public static AppUpdateManager getInstance(Context context) {
        return AppUpdateManagerFactory.create(context);
    }

    public static void populateBannerAd(NativeAdView nativeAdView, NativeMAdDetails nativeMAdDetails, AppModule logger) {
        ImageView imageView = (ImageView) nativeAdView.findViewById(R.id.mad_ad_icon);
        ImageView img = (ImageView) nativeAdView.findViewById(R.id.mad_ad_image);
        TextView textView = (TextView) nativeAdView.findViewById(R.id.mad_ad_title);
        TextView textView2 = (TextView) nativeAdView.findViewById(R.id.mad_ad_body);
        TextView textView3 = (TextView) nativeAdView.findViewById(R.id.mad_ad_cta);
        boolean showImage = false;
        if (img != null) {
            // The large image is used only when img exists, showLargeImage is set, smallImageUrl
            // is non-empty and AdFileCache reports it cached; otherwise the icon is loaded
            // instead.
            if (nativeMAdDetails.showLargeImage && nativeMAdDetails.smallImageUrl != null && nativeMAdDetails.smallImageUrl.length() > 0) {
                showImage = true;
            }
            if (showImage) {
                showImage = AdFileCache.isCached(nativeAdView.getContext(), nativeMAdDetails.smallImageUrl);
            }
        }
        if (showImage) {
            textView.setSingleLine(false);
            textView.setMaxLines(2);
            // In image mode the title may wrap to two lines and the icon is hidden, yet the icon
            // stays in the click-listener list below.
            imageView.setVisibility(View.GONE);
            AdImages.load(nativeMAdDetails.smallImageUrl, img);
            Drawable background = textView3.getBackground();
            // A CTA with a non-transparent solid color background gets a transparent background,
            // and that color becomes its text color.
            if (background instanceof ColorDrawable) {
                int color = ((ColorDrawable) background).getColor();
                if (color != 0) {
                    textView3.setBackgroundColor(0);
                    textView3.setTextColor(color);
                }
            }
        } else {
            AdImages.load(nativeMAdDetails.iconUrl, imageView);
        }
        // An absent title or body becomes empty text; the CTA keeps its layout text when
        // PermissionKeys.isEmpty reports the cta as empty.
        textView.setText(nativeMAdDetails.hasTitle() ? PermissionKeys.formatText(nativeMAdDetails.title) : "");
        textView2.setText(nativeMAdDetails.hasBody() ? PermissionKeys.formatText(nativeMAdDetails.body) : "");
        if (!PermissionKeys.isEmpty(nativeMAdDetails.cta)) {
            textView3.setText(PermissionKeys.formatText(nativeMAdDetails.cta));
        }
        nativeAdView.setClickListeners(Arrays.asList(imageView, textView, textView3), nativeMAdDetails, logger);
    }

    public static void populateNativeAd(NativeAdView nativeAdView, NativeMAdDetails nativeMAdDetails,
                                        AppModule appLogger) {
        ImageView imageView = (ImageView) nativeAdView.findViewById(R.id.mad_ad_icon);
        MediaView mediaView = (MediaView) nativeAdView.findViewById(R.id.mad_media_view);
        TextView textView = (TextView) nativeAdView.findViewById(R.id.mad_ad_title);
        TextView textView2 = (TextView) nativeAdView.findViewById(R.id.mad_ad_body);
        TextView textView3 = (TextView) nativeAdView.findViewById(R.id.mad_ad_cta);

        AdImages.load(nativeMAdDetails.iconUrl, imageView);
        // The media view receives whether imageUrl is in AdFileCache, together with the ad
        // details.
        nativeAdView.setMediaView(mediaView, AdFileCache.isCached(nativeAdView.getContext(), nativeMAdDetails.imageUrl), nativeMAdDetails);
        textView.setText(nativeMAdDetails.hasTitle() ? PermissionKeys.formatText(nativeMAdDetails.title) : "");
        textView2.setText(nativeMAdDetails.hasBody() ? PermissionKeys.formatText(nativeMAdDetails.body) : "");
        if (!PermissionKeys.isEmpty(nativeMAdDetails.cta)) {
            textView3.setText(PermissionKeys.formatText(nativeMAdDetails.cta));
        }
        // Unlike the two banner variants, the media view is clickable too.
        nativeAdView.setClickListeners(Arrays.asList(imageView, mediaView, textView, textView3), nativeMAdDetails, appLogger);
    }

    public static void populateNativeBannerAd(NativeAdView nativeAdView, NativeMAdDetails nativeMAdDetails, AppModule logger) {
        ImageView imageView = (ImageView) nativeAdView.findViewById(R.id.mad_ad_icon);
        TextView textView = (TextView) nativeAdView.findViewById(R.id.mad_ad_title);
        TextView textView2 = (TextView) nativeAdView.findViewById(R.id.mad_ad_body);
        TextView textView3 = (TextView) nativeAdView.findViewById(R.id.mad_ad_cta);

        // The simplest layout: only icon, title, body and CTA, with no image or media view.
        AdImages.load(nativeMAdDetails.iconUrl, imageView);
        textView.setText(nativeMAdDetails.hasTitle() ? PermissionKeys.formatText(nativeMAdDetails.title) : "");
        textView2.setText(nativeMAdDetails.hasBody() ? PermissionKeys.formatText(nativeMAdDetails.body) : "");
        if (!PermissionKeys.isEmpty(nativeMAdDetails.cta)) {
            textView3.setText(PermissionKeys.formatText(nativeMAdDetails.cta));
        }
        nativeAdView.setClickListeners(Arrays.asList(imageView, textView, textView3), nativeMAdDetails, logger);
    }

    public static NativeAdView createNativeAdView(Context context, NativeMAdDetails nativeMAdDetails, int nativeType,
                                                  AppModule appLogger) {
        NativeAdView nativeAdView = null;
        // nativeType 0 only logs and returns null without inflating anything.
        if (nativeType == 0) {
            if (appLogger != null) {
                appLogger.w("NativeType is null.");
            }
        } else {
            try {
                LayoutInflater inflater = LayoutInflater.from(context);
                if (inflater != null) {
                    if (nativeType == 0) {
                        throw null;
                    }
                    // nativeType is 1-based: 2 is native banner, 3 is native, anything else is banner
                    int i = nativeType - 1;
                    if (i == 1) {
                        // Layouts are inflated with no parent, so the caller must attach the
                        // returned view.
                        nativeAdView = (NativeAdView) inflater.inflate(R.layout.mad_layout_native_banner, null);
                        populateNativeBannerAd(nativeAdView, nativeMAdDetails, appLogger);
                    } else if (i != 2) {
                        nativeAdView = (NativeAdView) inflater.inflate(R.layout.mad_layout_banner, null);
                        populateBannerAd(nativeAdView, nativeMAdDetails, appLogger);
                    } else {
                        nativeAdView = (NativeAdView) inflater.inflate(R.layout.mad_layout_native, null);
                        populateNativeAd(nativeAdView, nativeMAdDetails, appLogger);
                    }
                } else if (appLogger != null) {
                    appLogger.w("LayoutInflater is null.");
                }
            } catch (Throwable e) {
                if (appLogger != null) {
                    appLogger.w(e.getMessage());
                }
            }
        }
        return nativeAdView;
    }
}
