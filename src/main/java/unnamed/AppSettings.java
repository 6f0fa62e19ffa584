/*
 * Holds program-wide mutable settings as static fields, plus a set of static helpers that read and
 * write them. The helpers include precondition checks built on a lenient "%s" formatter, ASCII
 * string routines, color and dimension math, media-format helpers, RSA signature checking, and ad
 * loading and binding. Several helpers work as a compact hash table. newPowerOfTwoArray allocates
 * the bucket array, hashOf and smearHash spread key hashes, getArrayValue and setArrayValue access
 * the buckets whatever their element width, and findInHashTable unlinks entries. The static fields
 * are shared by every caller without locking; only the two cache references are volatile.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaFormat;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import androidx.appcompat.mad.model.NativeMAdDetails;
import androidx.appcompat.mad.widget.MediaView;
import androidx.appcompat.mad.widget.NativeAdView;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.util.concurrent.NamedThreadFactory;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.common.base.VerifyException;
import com.google.firebase.iid.Registrar;
import com.video.editor.photoslideshow.music.videoshow.R;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Currency;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The class has no instance fields, so its instances differ only by identity. Each interface
 * method returns a fixed or delegated result.
 */
@KeepForSdk
public final class AppSettings implements SuccessContinuation, ScaledValueParser, ComponentCreator
{
    /**
     * Two separate instances share the same stateless behavior, so callers may use either one.
     */
    public static final AppSettings INSTANCE = new AppSettings();
    public static final AppSettings SECOND_INSTANCE = new AppSettings();

    public static long cacheTimeoutMs = 15000L;
    public static int requestTimeoutMs = 30000;
    public static boolean loggingEnabled = true;
    public static boolean adsEnabled = true;
    public static long lastUpdateTime = 0L;
    public static boolean debugFlag = false;
    public static boolean traceFlag = false;
    public static String sdkVersionName = null;
    public static String sdkBuildTag = null;
    public static int maxBannerHeight = 200;
    public static int maxRetryCount = 4;
    public static int maxConcurrentLoads = 5;
    @Deprecated
    public static int legacyCounter = 0;
    public static int pendingCount = 0;
    public static long firstSeenStamp = 1889999827695L;
    /**
     * decrementCounter lowers this but never below zero.
     */
    public static int activeLoads = 0;
    /**
     * Volatile, so a reference written on one thread is seen by readers on other threads without
     * extra locking; this file never assigns it.
     */
    public static volatile AdCache cachedAdCache = null;
    public static volatile SettingsCache cachedSettingsCache = null;
    /**
     * resetMinScale puts this back to 4 whenever it has dropped below 2.
     */
    public static float maxScale = 4.0f;
    /**
     * clampedMinScale rewrites this to 1 whenever it lies outside the range (0, 1].
     */
    public static float minScale = 1.0f;
    public static String appName = "";
    public static String appVersion = "";
    public static String adUnitId = "";
    public static String deviceId = "";
    public static String localeTag = "";
    public static String publisherId = "";
    public static String sessionId = "";
    public static String userAgent = "";
    public static String countryCode = "";
    public static String currencyCode = "";
    public static String mediaUrl = "";
    public static String clickUrl = "";
    public static String trackingUrl = "";
    public static String impressionUrl = "";
    public static String errorCode = "";
    public static String bidToken = "";
    public static String placementId = "";
    public static boolean debugMode = false;
    public static String sdkPrefix = "";
    public static int loadCounter = 0;
    public static boolean retryFlag = false;
    public static int failureCount = 0;
    public static long retryDelayMs = 1000L;
    public static boolean autoRefresh = true;
    /**
     * Not read: loadAd checks FIRST_AD_CACHE as AdSettings.firstAdCache, which the ad config sets.
     */
    public static boolean premiumFlag = false;
    public static String bannerTag = "";

    public static final byte[] BASE64_ALPHABET =
            {  65,  66,  67,  68,  69,  70,  71,  72,  73,  74,  75,  76,  77,  78,  79,  80, 81, 82, 83, 84, 85, 86, 87, 88,
                    89,  90,  97,  98,  99, 100, 101, 102, 103, 104, 105, 106, 107, 108, 109, 110, 111, 112, 113, 114, 115, 116, 117,
                    118, 119, 120, 121, 122,  48,  49,  50,  51,  52,  53,  54,  55,  56,  57,  43, 47
            };

    /**
     * Scales the color's existing alpha by alpha/255 rather than replacing it. For example, a
     * color with alpha 200 and alpha 128 gives 25600/255, which integer division truncates to 100.
     */
    public static int withAlpha(int color, int alpha)
    {
        return androidx.core.graphics.ColorUtils.setAlphaComponent(color, (alpha * Color.alpha(color)) / 255);
    }

    /**
     * Returns false when any of the three strings is empty, when the signature is not valid
     * Base64, or when verification rejects the key or signature. A malformed key specification
     * becomes an IOException. A missing RSA or SHA1withRSA provider becomes a RuntimeException.
     * The signed text is hashed using the platform's default charset, so the signer must have used
     * the same byte encoding.
     */
    public static boolean verifySignature(String publicKeyBase64, String signedData, String signatureBase64)
            throws IOException
    {
        if (!TextUtils.isEmpty(signedData) && !TextUtils.isEmpty(publicKeyBase64) && !TextUtils.isEmpty(signatureBase64))
        {
            PublicKey publicKey;
            try
            {
                // Flag 0 is Base64.DEFAULT, the standard alphabet with line breaks tolerated.
                byte[] decodedKey = Base64.decode(publicKeyBase64, 0);
                KeyFactory keyFactory = KeyFactory.getInstance("RSA");
                publicKey = keyFactory.generatePublic(new X509EncodedKeySpec(decodedKey));
            }
            catch (NoSuchAlgorithmException e)
            {
                throw new RuntimeException(e);
            }
            catch (InvalidKeySpecException e)
            {
                throw new IOException("Invalid key specification: " + e);
            }

            byte[] signatureBytes;
            try
            {
                signatureBytes = Base64.decode(signatureBase64, 0);
            }
            catch (IllegalArgumentException e)
            {
                return false;
            }

            try
            {
                Signature signature = Signature.getInstance("SHA1withRSA");
                signature.initVerify(publicKey);
                signature.update(signedData.getBytes());
                return signature.verify(signatureBytes);
            }
            catch (NoSuchAlgorithmException e)
            {
                throw new RuntimeException(e);
            }
            catch (InvalidKeyException | SignatureException e)
            {
                return false;
            }
        }
        return false;
    }

    /**
     * Touches only maxScale: a value below 2 is restored to 4, and 2 or above is left as it is.
     */
    public static void resetMinScale()
    {
        if (maxScale < 2.0f)
        {
            maxScale = 4.0f;
        }
    }

    /**
     * Only type 1 gets a SecondaryAppModule; 0, 2 and every other value fall to DefaultAppModule.
     * A new module is built on each call.
     */
    public static AppModule createNativeAdapter(int type)
    {
        if (type == 0 || type == 2)
        {
            return new DefaultAppModule();
        }
        if (type == 1)
        {
            return new SecondaryAppModule();
        }
        return new DefaultAppModule();
    }

    /**
     * Picks the narrowest element type for a bucket table of the given size: 256 gives byte[256],
     * 512 gives short[512], and 131072 gives int[131072]. Sizes that are not powers of two are
     * rejected; for example, 3 fails because highestOneBit(3) is 2. Values are read back unsigned
     * by getArrayValue, so byte slots hold 0 to 255 and short slots hold 0 to 65535.
     */
    public static Object newPowerOfTwoArray(int tableSize)
    {
        if (tableSize < 2 || tableSize > 1073741824 || Integer.highestOneBit(tableSize) != tableSize)
        {
            throw new IllegalArgumentException("must be power of 2 between 2^1 and 2^30: " + tableSize);
        }
        if (tableSize <= 256)
        {
            return new byte[tableSize];
        }
        if (tableSize <= 65536)
        {
            return new short[tableSize];
        }
        return new int[tableSize];
    }

    /**
     * For example, "com" gives ".com,.com *".
     */
    public static String buildWildcardPattern(String tld)
    {
        return "." + tld + ",." + tld + " *";
    }

    /**
     * Adds 0.5 and truncates, so positive results round half up. At density 2.75, 10 dp becomes
     * 27.5 + 0.5 and truncates to 28. If the window service lookup throws, the fixed fallback
     * density is used instead.
     */
    public static int dpToPx(int dp, Context context)
    {
        float density;
        try
        {
            WindowManager wm = (WindowManager) context.getSystemService("window");
            DisplayMetrics displayMetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(displayMetrics);
            density = displayMetrics.density;
        }
        catch (Exception e)
        {
            density = 160.0f / DisplayMetrics.DENSITY_DEFAULT;
        }
        return (int) (dp * density + 0.5f);
    }

    /**
     * Measures from the point (originX, originY) to each corner of the rectangle spanning (0,0) to
     * (tokenOriginX, tokenOriginY) and returns the largest distance. For example, origin (0,0)
     * with extent (3,4) gives corner distances 0, 3, 5 and 4, so the result is 5. On ties, the
     * strict comparisons let a later corner win, but the returned value is the same.
     */
    public static float maxCornerDistance(float originX, float originY, float tokenOriginX, float tokenOriginY)
    {
        float distanceToTopLeft = (float) Math.hypot(0.0f - originX, 0.0f - originY);
        float distanceToTopRight = (float) Math.hypot(tokenOriginX - originX, 0.0f - originY);
        float distanceToBottomRight = (float) Math.hypot(tokenOriginX - originX, tokenOriginY - originY);
        float distanceToBottomLeft = (float) Math.hypot(0.0f - originX, tokenOriginY - originY);

        boolean isTopLeftFarthest = distanceToTopLeft > distanceToTopRight
                                    && distanceToTopLeft > distanceToBottomRight
                                    && distanceToTopLeft > distanceToBottomLeft;
        if (isTopLeftFarthest)
        {
            return distanceToTopLeft;
        }
        else if (distanceToTopRight > distanceToBottomRight && distanceToTopRight > distanceToBottomLeft)
        {
            return distanceToTopRight;
        }
        else if (distanceToBottomRight > distanceToBottomLeft)
        {
            return distanceToBottomRight;
        }
        else
        {
            return distanceToBottomLeft;
        }
    }

    /**
     * Rounds to the nearest pixel, but a positive size that would round to zero is forced to 1 so
     * a tiny non-zero dimension still shows. For example, 0.2 dp at density 1 gives (int) 0.7 = 0,
     * which becomes 1. Zero stays 0, and negative values truncate toward zero.
     */
    public static int dimensionToPixels(Context context, float value)
    {
        float dimensionInPixel = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
        int dimensionInPixelSize = (int) (dimensionInPixel + 0.5);
        if (dimensionInPixelSize == 0 && dimensionInPixel > 0.0f)
        {
            dimensionInPixelSize = 1;
        }
        return dimensionInPixelSize;
    }

    /**
     * The guard keeps the counter from going negative when decrements outnumber increments.
     */
    public static void decrementCounter()
    {
        if (activeLoads > 0)
        {
            activeLoads--;
        }
    }

    /**
     * Null-safe: two nulls are equal through the identity test, and a null a with a non-null b
     * gives false.
     */
    public static boolean objectsEqual(Object a, Object b)
    {
        return a == b || (a != null && a.equals(b));
    }

    /**
     * A null a throws NullPointerException before the identity test. A null b throws unless a is
     * also null. Equal characters pass directly, and only mismatches are case-folded.
     */
    public static boolean equalsIgnoreAsciiCase(String a, String b)
    {
        int length = a.length();
        if (a == b)
        {
            return true;
        }
        else if (length != b.length())
        {
            return false;
        }
        else
        {
            for (int i = 0; i < length; i++)
            {
                char charA = a.charAt(i);
                char charB = b.charAt(i);
                if (charA != charB)
                {
                    // OR-ing with 32 maps 'A'..'Z' onto 'a'..'z', then subtracting 97 puts letters
                    // in 0..25. A character below 'a' goes negative and wraps through the char
                    // cast; '@' becomes 96 - 97, which wraps to 65535. The single test on charA
                    // therefore rejects every non-letter, and the equality test covers charB.
                    charA = (char) ((charA | 32) - 97);
                    charB = (char) ((charB | 32) - 97);
                    // Checking charA alone is enough, because a charB outside 0..25 cannot equal
                    // an in-range charA.
                    if (charA >= 26 || charA != charB)
                    {
                        return false;
                    }
                }
            }
            return true;
        }
    }

    /**
     * Builds a C-style escaped string. Quote, apostrophe, backslash and control bytes 7 to 13 get
     * named escapes. Bytes 32 to 126 are copied as they are. Every other byte, including all
     * negative (high) bytes and 127, becomes a backslash and three octal digits.
     */
    public static String escapeByteString(com.google.protobuf.ByteString byteString)
    {
        StringBuilder stringBuilder = new StringBuilder(byteString.size());
        for (int i = 0; i < byteString.size(); i++)
        {
            byte b = byteString.byteAt(i);
            switch (b)
            {
                case 34:
                    stringBuilder.append("\\\"");
                    break;
                case 39:
                    stringBuilder.append("\\'");
                    break;
                case 92:
                    stringBuilder.append("\\\\");
                    break;
                case 7:
                    stringBuilder.append("\\a");
                    break;
                case 8:
                    stringBuilder.append("\\b");
                    break;
                case 12:
                    stringBuilder.append("\\f");
                    break;
                case 10:
                    stringBuilder.append("\\n");
                    break;
                case 13:
                    stringBuilder.append("\\r");
                    break;
                case 9:
                    stringBuilder.append("\\t");
                    break;
                case 11:
                    stringBuilder.append("\\v");
                    break;
                default:
                    if (b >= 32 && b <= 126)
                    {
                        stringBuilder.append((char) b);
                    }
                    else
                    {
                        stringBuilder.append('\\');
                        // The masks keep only the byte's own bits, even though a negative byte is
                        // sign-extended before the shift. Byte 0xC8 (-56) gives digits 3, 1 and 0,
                        // so the output is "\310".
                        stringBuilder.append((char) (((b >>> 6) & 3) + 48));
                        stringBuilder.append((char) (((b >>> 3) & 7) + 48));
                        stringBuilder.append((char) ((b & 7) + 48));
                    }
                    break;
            }
        }
        return stringBuilder.toString();
    }

    public static int resolveThemeColor(int attr, View view)
    {
        Context context = view.getContext();
        // getCanonicalName returns null for anonymous and local classes, so viewName may be null.
        String viewName = view.getClass().getCanonicalName();
        return ThemeAttributes.resolveOrThrow(context, attr, viewName);
    }

    /**
     * Returns the raw data field of the resolved TypedValue without converting it by type; the
     * fallback is used only when resolve returns null.
     */
    public static int resolveThemeInt(Context context, int attr, int fallbackValue)
    {
        TypedValue value = ThemeAttributes.resolve(attr, context);
        return value != null ? value.data : fallbackValue;
    }

    /**
     * A List is read by index and throws NoSuchElementException when empty. Any other Iterable is
     * walked to its end. Because the loop calls next before hasNext, an empty iterator throws
     * NoSuchElementException from next.
     */
    public static Object lastElement(Iterable i)
    {
        if (i instanceof List)
        {
            List<Object> list = (List) i;
            if (list.isEmpty())
            {
                throw new NoSuchElementException();
            }
            return list.get(list.size() - 1);
        }
        else
        {
            Iterator<Object> it = i.iterator();
            Object result;
            do
            {
                result = it.next();
            }
            while (it.hasNext());
            return result;
        }
    }

    /**
     * Only a CustomAdOptions can change the result; any other value, including null, yields
     * defaultPrice. customValue wins when it is non-zero or when fallback is not allowed;
     * otherwise fallbackPrice is used, and any zero reached becomes defaultPrice. For example,
     * customValue 0 with fallback allowed and fallbackPrice 7 gives 7. The same customValue with
     * fallback disallowed gives 0, so defaultPrice is returned.
     */
    public static int pickPreferredValue(Object priceRange, int defaultPrice, int fallbackPrice)
    {
        int advertisedPrice = 0;
        if (priceRange instanceof CustomAdOptions)
        {
            CustomAdOptions typedOffer = (CustomAdOptions) priceRange;
            advertisedPrice = fallbackPrice;
            if (typedOffer.customValue != 0 || !typedOffer.fallbackAllowed)
            {
                advertisedPrice = typedOffer.customValue;
            }
            advertisedPrice = advertisedPrice == 0 ? defaultPrice : advertisedPrice;
        }
        return advertisedPrice != 0 ? advertisedPrice : defaultPrice;
    }

    public static String formatPrice(PriceInfo price, int discount)
    {
        // Converts micros to whole units and then divides by discount. For example, 2,500,000
        // micros with discount 2 gives 1.25. A zero discount yields Infinity or NaN instead of
        // throwing, because the division is done in double.
        double realPrice = price.priceMicros / 1000000.0;
        double discountedPrice = realPrice / discount;
        // Groups thousands and keeps at most two fraction digits, using the default locale's
        // symbols.
        DecimalFormat decimalFormat = new DecimalFormat("###,###.##");
        String amount = decimalFormat.format(discountedPrice);
        String currency = price.currencyCode;

        if (null != currency && currency.length() > 0)
        {
            try
            {
                // Turns an ISO currency code into its symbol for the default locale. Codes that
                // Currency rejects are left as given, because the exception is swallowed.
                currency = Currency.getInstance(currency).getSymbol();
            }
            catch (Throwable t)
            {

            }
        }

        boolean isPrefix = false;
        String offeredPrice = price.formattedPrice;
        int offeredPriceLen = null != offeredPrice ? offeredPrice.length() : 0;
        int currencyLen = null != currency ? currency.length() : 0;

        // The currency goes in front when formattedPrice starts with it, or starts with any
        // non-digit. It goes after when formattedPrice starts with a digit, as in "12,99 €", or
        // when either string is empty.
        if (offeredPriceLen > 0 && currencyLen > 0)
        {
            isPrefix = true;
            try
            {
                if (!offeredPrice.startsWith(currency))
                {
                    char firstChar = offeredPrice.charAt(0);
                    if (firstChar < '0' || firstChar > '9')
                    {
                        isPrefix = true;
                    }
                    else
                    {
                        isPrefix = false;
                    }
                }
            }
            catch (Throwable t)
            {
                isPrefix = false;
            }
        }

        if (isPrefix)
        {
            return FragmentUtils.concatStrings(currency, amount);
        }
        else
        {
            return FragmentUtils.concatStrings(amount, currency);
        }
    }

    /**
     * NaN passes both comparisons and is kept unchanged. Any other value outside (0, 1] is written
     * back as 1 before being returned.
     */
    public static float clampedMinScale()
    {
        float value = minScale;
        if (value <= 0.0f || value > 1.0f)
        {
            minScale = 1.0F;
        }
        return minScale;
    }

    public static boolean isOpaqueEnough(int color)
    {
        // A color int of 0 is rejected outright; any other color depends only on
        // ColorUtils.calculateLuminance exceeding 0.5.
        return color != 0 && androidx.core.graphics.ColorUtils.calculateLuminance(color) > 0.5d;
    }

    public static boolean isSpecialManufacturer()
    {
        // Lower-casing with Locale.ENGLISH keeps the comparison unaffected by locales with unusual
        // case rules.
        return Build.MANUFACTURER.toLowerCase(Locale.ENGLISH).equals("lge")
                || Build.MANUFACTURER.toLowerCase(Locale.ENGLISH).equals("samsung");
    }

    public static int blendColor(int foregroundColor, int backgroundColor, float ratio)
    {
        // The background's alpha is scaled by ratio and rounded before compositing. For example,
        // ratio 0.5 on alpha 255 gives Math.round(127.5) = 128.
        return androidx.core.graphics.ColorUtils.compositeColors(androidx.core.graphics.ColorUtils.setAlphaComponent(backgroundColor, Math.round(ratio * Color.alpha(backgroundColor))), foregroundColor);
    }

    /**
     * Only "%s" is recognized; any other percent sequence is copied literally. For example, ("%s
     * (%s) x", "index", 5, 9) gives "index (5) x [9]", and a placeholder with no argument left
     * stays as "%s". A null template becomes "null". The converted strings are written back into
     * args, so an array passed explicitly by the caller is modified.
     */
    public static String formatMessage(String template, Object... args)
    {
        template = String.valueOf(template);

        // Convert each argument to a string, tolerating failing toString() implementations
        for (int argIndex = 0; argIndex < args.length; argIndex++)
        {
            Object arg = args[argIndex];
            if (arg == null)
            {
                arg = "null";
            }
            else
            {
                try
                {
                    arg = arg.toString();
                }
                catch (Exception e)
                {
                    String objectToString = arg.getClass().getName() + '@'
                            + Integer.toHexString(System.identityHashCode(arg));
                    Logger.getLogger("com.google.common.base.Strings")
                            .log(Level.WARNING, "Exception during lenientFormat for " + objectToString, e);
                    arg = "<" + objectToString + " threw " + e.getClass().getName() + ">";
                }
            }
            args[argIndex] = arg;
        }

        // Reserves room for about 16 characters per argument to limit buffer growth.
        StringBuilder builder = new StringBuilder(template.length() + (16 * args.length));

        int templateStart = 0;
        int i = 0;
        while (i < args.length)
        {
            int placeholderStart = template.indexOf("%s", templateStart);
            if (placeholderStart == -1)
            {
                break;
            }
            builder.append(template, templateStart, placeholderStart);
            builder.append(args[i++]);
            // Skips the two characters of "%s" so the next search starts after this placeholder.
            templateStart = placeholderStart + 2;
        }
        builder.append(template, templateStart, template.length());

        if (i < args.length)
        {
            builder.append(" [");
            builder.append(args[i++]);
            while (i < args.length)
            {
                builder.append(", ");
                builder.append(args[i++]);
            }
            builder.append(']');
        }

        return builder.toString();
    }

    /**
     * Android's default level for a tag is INFO, so these debug messages appear only when the
     * tag's level has been lowered.
     */
    public static void logDisplayDebug(String msg)
    {
        if (Log.isLoggable("FIAM.Display", Log.DEBUG))
        {
            Log.d("FIAM.Display", msg);
        }
    }

    public static void logHeadlessDebug(String msg)
    {
        if (Log.isLoggable("FIAM.Headless", Log.DEBUG))
        {
            Log.d("FIAM.Headless", msg);
        }
    }

    public static void logDisplayFloat(String name, float value)
    {
        logDisplayDebug(name + ": " + value);
    }

    public static void logDisplayPair(String name, float f1, float f2)
    {
        logDisplayDebug(name + ": (" + f1 + ", " + f2 + ")");
    }

    /**
     * Always requests native type 1, which loadAd treats as a native ad.
     */
    public static void showAd(Context context, ViewGroup iView, boolean flag, AdOptions iOfferRequest,
                              AdRenderListener adListener)
    {
        loadAd(context, iView, iOfferRequest, adListener, 1, flag);
    }

    /**
     * Unlike the debug and info helpers, this logs without checking isLoggable.
     */
    public static void logDisplayError(String msg)
    {
        Log.e("FIAM.Display", msg);
    }

    /**
     * A null context or container, or type 0, is reported through ImageLoader.reportAdFailure.
     * With flag set, the load goes ahead only when AdSettings.firstAdCache is on and the user is not
     * premium. Otherwise a NativeAdLoadTask runs on AsyncTask's shared thread pool and reports
     * through NativeAdLoadCallback. If the task cannot be started, the failure goes to that
     * callback's onLoadFailed. Anything else thrown is reported with a "MAD:" prefix.
     */
    public static void loadAd(final Context context, ViewGroup container, AdOptions iOfferRequest,
                              final AdRenderListener callback, final int nativeType, final boolean flag)
    {
        final AdNetwork adNetwork = AdNetwork.MAD;
        try
        {
            if (context == null || container == null || 0 == nativeType)
            {
                ImageLoader.reportAdFailure(adNetwork, flag, container, "MAD: Context or AdContainer is null", callback);
            }
            else
            {
                if (flag && (!AdSettings.firstAdCache || ImageLoader.isPremium(context)))
                {
                    ImageLoader.reportAdFailure(adNetwork, true, container, "MAD: Upgraded to premium or FIRST_AD_CACHE=false", callback);
                    return;
                }

                final boolean isNativeAd = nativeType == 1;
                final NativeAdLoadCallback loaderCallback = new NativeAdLoadCallback(context, container, iOfferRequest, callback, nativeType, flag);

                if (0 == nativeType)
                {
                    throw new NullPointerException("NativeType must not be null");
                }

                try
                {
                    // Failures from here on go to the callback built above rather than straight to
                    // the caller's listener.
                    NativeAdLoadTask glue = new NativeAdLoadTask(context, loaderCallback, nativeType, isNativeAd, flag, true);
                    glue.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
                catch (Throwable e)
                {
                    loaderCallback.onAdFailed(e.getMessage());
                }
            }
        }
        catch (Throwable th)
        {
            ImageLoader.reportAdFailure(adNetwork, flag, container, "MAD:" + th.getMessage(), callback);
        }
    }

    public static void logDisplayInfo(String message)
    {
        if (Log.isLoggable("FIAM.Display", Log.INFO))
        {
            Log.i("FIAM.Display", message);
        }
    }

    public static void logHeadlessInfo(String msg)
    {
        if (Log.isLoggable("FIAM.Headless", Log.INFO))
        {
            Log.i("FIAM.Headless", msg);
        }
    }

    /**
     * Before adding, removes spans of the same class with exactly the same range and
     * EXCLUSIVE_EXCLUSIVE flags, so repeated calls do not stack duplicates. Partly overlapping
     * spans, or spans with other flags, are kept. getSpans matches subclasses of span's class as
     * well.
     */
    public static void setUniqueSpan(SpannableStringBuilder builder, Object span, int start, int end)
    {
        Object[] existingSpans = builder.getSpans(start, end, span.getClass());

        for (Object existingSpan : existingSpans)
        {
            if (builder.getSpanStart(existingSpan) == start
                    && builder.getSpanEnd(existingSpan) == end
                    && builder.getSpanFlags(existingSpan) == Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            {
                builder.removeSpan(existingSpan);
            }
        }

        builder.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public static void logHeadlessWarning(String msg)
    {
        Log.w("FIAM.Headless", msg);
    }

    /**
     * Builds the message after a bounds check has failed. A negative index is reported first; a
     * negative size with a non-negative index throws IllegalArgumentException instead. For
     * example, (5, 3, "index") gives "index (5) must not be greater than size (3)".
     */
    public static String badIndexMessage(int index, int size, String desc)
    {
        if (index < 0)
        {
            return formatMessage("%s (%s) must not be negative", desc, index);
        }
        else if (size < 0)
        {
            throw new IllegalArgumentException("negative size: " + size);
        }
        else
        {
            return formatMessage("%s (%s) must not be greater than size (%s)", desc, index, size);
        }
    }

    /**
     * The value -1 means "not set", so that key is left off the format entirely.
     */
    public static void putOptionalInteger(MediaFormat format, String key, int value)
    {
        if (value != -1)
        {
            format.setInteger(key, value);
        }
    }

    /**
     * Reads a little-endian 16-bit sample count from bytes 10 and 11 and converts it to
     * nanoseconds at 48 kHz. For example, 312 samples gives 312 × 10^9 / 48000 = 6,500,000 ns. The
     * input must be at least 12 bytes long, or indexing throws. The three entries are in the order
     * putCodecSpecificData turns into csd-0, csd-1 and csd-2.
     */
    public static ArrayList buildOpusHeaders(byte[] headerBytes)
    {
        int preskip = ((headerBytes[11] & 0xFF) << 8) | (headerBytes[10] & 0xFF);
        // Widening to long before multiplying avoids int overflow; 65535 × 10^9 far exceeds the
        // int range.
        long preskipNanos = (long) preskip * 1000000000 / 48000;

        ArrayList headers = new ArrayList(3);
        headers.add(headerBytes);
        headers.add(ByteBuffer.allocate(8).order(ByteOrder.nativeOrder()).putLong(preskipNanos).array());
        headers.add(ByteBuffer.allocate(8).order(ByteOrder.nativeOrder()).putLong(80000000L).array());
        return headers;
    }

    /**
     * With core size 0, a maximum of 1 and an unbounded queue, the pool runs at most one thread.
     * Tasks therefore execute one at a time in submission order, and the idle thread ends after 30
     * seconds.
     */
    public static ThreadPoolExecutor newFirebaseExecutor()
    {
        return new ThreadPoolExecutor(0, 1, 30L, TimeUnit.SECONDS,
                new LinkedBlockingQueue(),
                new NamedThreadFactory("firebase-iid-executor"));
    }

    /**
     * The message is formatted only on failure, so passing checks do no string work.
     */
    public static void checkArgumentWith(Object o, String template, boolean condition)
    {
        if (!condition)
        {
            throw new IllegalArgumentException(formatMessage(template, o));
        }
    }

    /**
     * Finds the latest end time among the animators and inserts a do-nothing ValueAnimator of that
     * length at the front, so the set's overall duration covers the longest child. For example, a
     * delay of 100 with a duration of 300, alongside a duration of 350, gives 400. The caller's
     * list is modified, and an empty list gets a dummy of length 0.
     */
    public static void playAnimatorsTogether(AnimatorSet animatorSet, ArrayList animators)
    {
        int animatorsSize = animators.size();
        long maxEndTimeMs = 0;
        for (int i = 0; i < animatorsSize; i++)
        {
            Animator animator = (Animator) animators.get(i);
            long endTimeMs = animator.getStartDelay() + animator.getDuration();
            maxEndTimeMs = Math.max(maxEndTimeMs, endTimeMs);
        }
        ValueAnimator dummyAnimator = ValueAnimator.ofInt(0, 0);
        dummyAnimator.setDuration(maxEndTimeMs);
        animators.add(0, dummyAnimator);
        animatorSet.playTogether(animators);
    }

    public static void checkArgumentInt(String template, int value, boolean condition)
    {
        if (!condition)
        {
            throw new IllegalArgumentException(formatMessage(template, value));
        }
    }

    /**
     * Text views are filled only when the ad's matching check passes; otherwise they are blanked.
     * The call-to-action text is set only when ad.d() is true, so it otherwise keeps whatever text
     * it had. The body view is styled but left out of the list handed to view.b. An id missing
     * from the layout makes findViewById return null, and the first use of that view then throws.
     */
    public static void bindFullAd(NativeAdView view, NativeMAdDetails ad, AdOptions iOfferRequest, AppModule adapter)
    {
        ImageView iconView = (ImageView) view.findViewById(R.id.mad_ad_icon);
        MediaView mediaView = (MediaView) view.findViewById(R.id.mad_media_view);
        TextView titleView = (TextView) view.findViewById(R.id.mad_ad_title);
        TextView descriptionView = (TextView) view.findViewById(R.id.mad_ad_body);
        TextView ctaView = (TextView) view.findViewById(R.id.mad_ad_cta);

        AdImages.load(ad.iconUrl, iconView);
        mediaView.setAdRecycler(false);
        view.setMediaView(mediaView, AdFileCache.isCached(view.getContext(), ad.imageUrl), ad);
        titleView.setText(ad.hasTitle() ? PermissionKeys.formatText(ad.title) : "");
        descriptionView.setText(ad.hasBody() ? PermissionKeys.formatText(ad.body) : "");

        if (!PermissionKeys.isEmpty(ad.cta))
        {
            ctaView.setText(PermissionKeys.formatText(ad.cta));
        }


        List clickableViews = Arrays.asList(new View[]{iconView, mediaView, titleView, ctaView});
        view.setClickListeners(clickableViews, ad, adapter);
    }

    public static void checkArgumentLong(String template, boolean condition, long value)
    {
        if (!condition)
        {
            throw new IllegalArgumentException(formatMessage(template, value));
        }
    }

    /**
     * Same binding as bindFullAd but without a media view, so only icon, title and call-to-action
     * are passed to view.b.
     */
    public static void bindSimpleAd(NativeAdView view, NativeMAdDetails ad, AdOptions iOfferRequest, AppModule adapter)
    {
        ImageView iconView = (ImageView) view.findViewById(R.id.mad_ad_icon);
        TextView titleView = (TextView) view.findViewById(R.id.mad_ad_title);
        TextView descriptionView = (TextView) view.findViewById(R.id.mad_ad_body);
        TextView ctaView = (TextView) view.findViewById(R.id.mad_ad_cta);

        AdImages.load(ad.iconUrl, iconView);
        titleView.setText(ad.hasTitle() ? PermissionKeys.formatText(ad.title) : "");
        descriptionView.setText(ad.hasBody() ? PermissionKeys.formatText(ad.body) : "");

        if (!PermissionKeys.isEmpty(ad.cta))
        {
            ctaView.setText(PermissionKeys.formatText(ad.cta));
        }


        List clickableViews = Arrays.asList(new View[]{iconView, titleView, ctaView});
        view.setClickListeners(clickableViews, ad, adapter);
    }

    public static void checkArgument(boolean condition)
    {
        if (!condition)
        {
            throw new IllegalArgumentException();
        }
    }

    // Reads the PCR timestamp of a transport stream packet, or returns the unset time value
    public static long readFrameTimestamp(ByteReader buffer, int settings, int size)
    {
        buffer.setPosition(settings);
        // At least five bytes must remain past the start offset for the four-byte header and the
        // length byte.
        if (buffer.limit - buffer.position < 5)
        {
            return -9223372036854775807L;
        }
        int header = buffer.readInt();
        // Any set bit selected by this mask rejects the packet.
        if ((8388608 & header) != 0)
        {
            return -9223372036854775807L;
        }
        // The field selected by the mask, shifted down eight bits, must equal the size argument.
        int expectedPluginId = (header & 2096896) >> 8;
        if (expectedPluginId != size)
        {
            return -9223372036854775807L;
        }
        boolean payloadUnitStartIndicator = (header & 32) != 0;
        if (!payloadUnitStartIndicator)
        {
            return -9223372036854775807L;
        }
        int pluginId = 7;
        // The length byte must be at least 7, and at least 7 bytes must remain after it, before
        // the flag byte and the six timestamp bytes are read.
        if (buffer.readUnsignedByte() < pluginId || buffer.limit - buffer.position < pluginId)
        {
            return -9223372036854775807L;
        }
        int adaptationFieldFlags = buffer.readUnsignedByte();
        boolean pcrFlag = (adaptationFieldFlags & 0x10) == 0x10;
        if (!pcrFlag)
        {
            return -9223372036854775807L;
        }
        byte[] pcrBytes = new byte[6];
        buffer.readBytes(0, 6, pcrBytes);
        // Bytes 0 to 3 are shifted left, and only the top bit of byte 4 is added. For example,
        // bytes 00 00 00 01 80 give (1 << 1) | 1 = 3.
        long pcr = ((long) pcrBytes[0] & 0xFF) << 25 | ((long) pcrBytes[1] & 0xFF) << 17 | ((long) pcrBytes[2] & 0xFF) << 9 | ((long) pcrBytes[3] & 0xFF) << 1 | ((long) pcrBytes[4] & 0xFF) >> 7;
        return pcr;
    }

    // Unlinks the matching entry from its bucket chain and returns its index, or -1 if absent
    public static int findInHashTable(Object element, Object element1, int hash, Object table, int[] next, Object[] keys, Object[] values)
    {
        // hash is used as the mask for the bucket table (table size minus 1). With mask 7 and a
        // smeared hash of 0x2B, the bucket index is 3 and the stored prefix is 0x28.
        int smearedHash = hashOf(element);
        int tableIndex = smearedHash & hash;
        int bucket = getArrayValue(tableIndex, table);
        if (bucket == 0)
        {
            return -1;
        }
        // Each next[] entry packs the high hash bits in the bits outside the mask and the
        // following entry's index plus one in the bits inside it; 0 ends the chain.
        int hashPrefixMask = ~hash;
        int hashPrefix = smearedHash & hashPrefixMask;
        int previous = -1;
        while (true)
        {
            int entryIndex = bucket - 1;
            int entry = next[entryIndex];
            // A match needs the same hash prefix and an equal key, and an equal value too when a
            // values array is supplied.
            if ((entry & hashPrefixMask) == hashPrefix
                    && objectsEqual(element, keys[entryIndex])
                    && (values == null || objectsEqual(element1, values[entryIndex])))
            {
                int newNext = entry & hash;
                // Removing the head rewrites the table slot itself. A later entry is unlinked by
                // rewriting its predecessor's link bits while keeping that predecessor's prefix.
                if (previous == -1)
                {
                    setArrayValue(tableIndex, newNext, table);
                }
                else
                {
                    next[previous] = (newNext & hash) | (next[previous] & hashPrefixMask);
                }
                // Only the chain links change; keys, values and the removed entry's own next[]
                // slot are left as they were.
                return entryIndex;
            }
            bucket = entry & hash;
            if (bucket == 0)
            {
                return -1;
            }
            previous = entryIndex;
        }
    }

    public static void checkArgumentMessage(boolean condition, String message)
    {
        if (!condition)
        {
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * With a null target, null keys return null, a single key returns the map's own object (not a
     * copy), and several keys merge into a new object. Zero keys fall through and return null.
     * With a non-null target, each key's entry is merged into it in key order and the target is
     * returned; null or empty keys leave it unchanged.
     */
    public static MergeableStyle mergeByKeys(MergeableStyle jsonObject, String[] keys, Map offerMap)
    {
        if (null == jsonObject)
        {
            if (keys == null)
                return null;

            if (1 == keys.length)
            {
                // Returning the stored object means later merges into this result also change the
                // map's entry.
                return (MergeableStyle) offerMap.get(keys[0]);
            }

            if (keys.length > 1)
            {
                MergeableStyle mergedArray = new MergeableStyle();
                for (String key : keys)
                {
                    MergeableStyle secondObject = (MergeableStyle) offerMap.get(key);
                    mergedArray.merge(secondObject);
                }
                return mergedArray;
            }
        }
        else if (null != keys && 1 == keys.length)
        {
            MergeableStyle secondObject = (MergeableStyle) offerMap.get(keys[0]);
            jsonObject.merge(secondObject);
            return jsonObject;
        }
        else if (null != keys && keys.length > 1)
        {
            for (String key : keys)
            {
                MergeableStyle secondObject = (MergeableStyle) offerMap.get(key);
                jsonObject.merge(secondObject);
            }
        }
        return jsonObject;
    }

    public static void checkArgumentFormatted(boolean condition, String message, Object o1, Object o2)
    {
        if (!condition)
        {
            throw new IllegalArgumentException(formatMessage(message, o1, o2));
        }
    }

    /**
     * Valid indexes are 0 to size - 1. For example, index 3 with size 3 fails with "index (3) must
     * be less than size (3)". A negative index is reported before size is examined.
     */
    public static void checkElementIndex(int index, int size)
    {
        if (index < 0 || index >= size)
        {
            String message;
            if (index >= 0)
            {
                if (size < 0)
                {
                    throw new IllegalArgumentException("negative size: " + size);
                }
                message = formatMessage("%s (%s) must be less than size (%s)", "index", index, size);
            }
            else
            {
                message = formatMessage("%s (%s) must not be negative", "index", index);
            }

            throw new IndexOutOfBoundsException(message);
        }
    }

    /**
     * Always posts, even from the main thread, so the runnable runs on a later pass of the main
     * loop and never synchronously.
     */
    public static void runOnMainThread(Runnable runnable)
    {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, 0);
    }

    /**
     * Reports only the first null found, by its index.
     */
    public static void checkNoNulls(Object... objs)
    {
        for (int i = 0; i < objs.length; i++)
        {
            if (objs[i] == null)
            {
                throw new NullPointerException("at index " + i);
            }
        }
    }

    /**
     * Entry i becomes key "csd-i". ByteBuffer.wrap shares the array instead of copying it, and any
     * element that is not a byte[] throws ClassCastException.
     */
    public static void putCodecSpecificData(MediaFormat format, List list)
    {
        for (int i = 0; i < list.size(); i++)
        {
            String key = "csd-" + i;
            ByteBuffer buffer = ByteBuffer.wrap((byte[]) list.get(i));
            format.setByteBuffer(key, buffer);
        }
    }

    /**
     * The key is checked first, so an entry with both null reports the null key.
     */
    public static void checkEntryNotNull(Object key, Object value)
    {
        if (key == null)
        {
            throw new NullPointerException("null key in entry: null=" + value);
        }
        else if (value == null)
        {
            throw new NullPointerException("null value in entry: " + key + "=null");
        }
    }

    /**
     * Does nothing unless the background is a ShadowDrawable.
     */
    public static void setCornerRadiusOnBackground(View view, float roundedCornerRadius)
    {
        Drawable background = view.getBackground();
        if (background instanceof ShadowDrawable)
        {
            ((ShadowDrawable) background).setCornerRadius(roundedCornerRadius);
        }
    }

    /**
     * Zero is allowed; only values below zero throw.
     */
    public static void checkNonNegative(int value, String name)
    {
        if (value < 0)
        {
            throw new IllegalArgumentException(name + " cannot be negative but was: " + value);
        }
    }

    public static void refreshShadowBackground(View view)
    {
        Drawable background = view.getBackground();
        if (background instanceof ShadowDrawable)
        {
            ShadowDrawable shadowDrawable = (ShadowDrawable) background;
            updateElevation(view, shadowDrawable);
        }
    }

    public static void requireNonNullValue(Object a, Object message)
    {
        if (a == null)
        {
            throw new NullPointerException(String.valueOf(message));
        }
    }

    /**
     * Works only when a shadow config is present and enabled. It sums v62.i.i over every ancestor
     * that is a View, stopping at the first parent that is not one. The shadow is updated only
     * when the sum differs exactly from the stored parentElevation, so unchanged layouts cause no
     * redraw.
     */
    public static void updateElevation(View view, ShadowDrawable background)
    {
        boolean hasShadow = background.state.shadowConfig != null
                && background.state.shadowConfig.enabled;
        if (hasShadow)
        {
            float elevationOffsetSum = 0;
            ViewParent parent = view.getParent();
            while (parent instanceof View)
            {
                elevationOffsetSum += ViewCompat.getElevation((View) parent);
                parent = parent.getParent();
            }
            if (background.state.parentElevation != elevationOffsetSum)
            {
                background.state.parentElevation = elevationOffsetSum;
                background.updateShadow();
            }
        }
    }

    public static void requireNonNullMessage(Object reference, String errorMessage)
    {
        if (reference == null)
        {
            throw new NullPointerException(errorMessage);
        }
    }

    /**
     * Decodes the stream as UTF-8 in 1024-character chunks. Any failure while reading is
     * swallowed, and whatever text was read up to that point is returned. The reader and the
     * stream are both passed to ImageLoader's close helpers afterward, whether or not reading
     * succeeded.
     */
    public static String readStreamToString(InputStream is)
    {
        InputStreamReader reader = null;
        char[] buffer = new char[1024];
        StringBuilder responseBuilder = new StringBuilder();
        try
        {
            reader = new InputStreamReader(is, "UTF-8");
            for (int readCount = reader.read(buffer); readCount != -1; readCount = reader.read(buffer))
            {
                responseBuilder.append(buffer, 0, readCount);
            }
        }
        catch (Throwable ignored)
        {
        }
        ImageLoader.closeReader(reader);
        ImageLoader.closeStream(is);
        return responseBuilder.toString();
    }

    public static void requireNonNullWithMessage(Object reference, String errorMessageTemplate)
    {
        if (reference == null)
        {
            throw new NullPointerException(errorMessageTemplate);
        }
    }

    /**
     * Multiplies, rotates and multiplies again so that high-bit differences reach the low bits,
     * which the table mask keeps when picking a bucket.
     */
    public static int smearHash(int hashCode)
    {
        hashCode *= -862048943;
        return 461845907 * Integer.rotateLeft(hashCode, 15);
    }

    /**
     * Unlike checkElementIndex, index == size is allowed, because a position may point just past
     * the last element.
     */
    public static void checkPositionIndex(int index, int size)
    {
        if (index < 0 || index > size)
        {
            throw new IndexOutOfBoundsException(badIndexMessage(index, size, "index"));
        }
    }

    /**
     * A null key hashes as 0, so null keys have a fixed bucket.
     */
    public static int hashOf(Object key)
    {
        return smearHash(key == null ? 0 : key.hashCode());
    }

    /**
     * Reports a bad start first, then a bad end, and otherwise the reversed order. For example,
     * (2, 1, 5) gives "end index (1) must not be less than start index (2)".
     */
    public static void checkPositionIndexes(int start, int end, int size)
    {
        if (start < 0 || end < start || end > size)
        {
            throw new IndexOutOfBoundsException((start < 0 || start > size) ?
                    badIndexMessage(start, size, "start index") :
                    ((end < 0 || end > size) ?
                            badIndexMessage(end, size, "end index") :
                            formatMessage("end index (%s) must not be less than start index (%s)", end, start)));
        }
    }

    /**
     * Masks narrow elements to unsigned values, so byte 0xFF reads as 255 rather than -1; int
     * tables are read as they are.
     */
    public static int getArrayValue(int position, Object array)
    {
        if (array instanceof byte[])
        {
            byte value = ((byte[]) array)[position];
            return value & 0xFF;
        }
        else if (array instanceof short[])
        {
            short value = ((short[]) array)[position];
            return value & 0xFFFF;
        }
        else
        {
            return ((int[]) array)[position];
        }
    }

    public static void checkStateWith(Object o, String template, boolean condition)
    {
        if (!condition)
        {
            throw new IllegalStateException(formatMessage(template, o));
        }
    }

    /**
     * The narrowing casts keep only the low bits, and getArrayValue masks them back. For example,
     * 200 is stored in a byte as -56 and read back as 200.
     */
    public static void setArrayValue(int position, int value, Object array)
    {
        if (array instanceof byte[])
        {
            ((byte[]) array)[position] = (byte) value;
        }
        else if (array instanceof short[])
        {
            ((short[]) array)[position] = (short) value;
        }
        else
        {
            ((int[]) array)[position] = value;
        }
    }

    public static void checkStateInt(String template, int value, boolean condition)
    {
        if (!condition)
        {
            throw new IllegalStateException(formatMessage(template, value));
        }
    }

    public static String colorToRgbaString(int aColor)
    {
        // Alpha is passed as a fraction of 255; for example, alpha 128 is passed as about 0.502.
        return String.format(Locale.US, "rgba(%d,%d,%d,%.3f)", Color.red(aColor), Color.green(aColor), Color.blue(aColor), Color.alpha(aColor) / 255.0);
    }

    public static void checkState(boolean condition)
    {
        if (!condition)
        {
            throw new IllegalStateException();
        }
    }

    /**
     * Returns the same instance when no ASCII uppercase letter occurs. Otherwise it copies the
     * characters once at the first uppercase letter and continues from that index. XOR with 32
     * flips only the case bit, and non-ASCII characters are never changed.
     */
    public static String toLowerAscii(String string)
    {
        int len = string.length();
        for (int i = 0; i < len; i++)
        {
            char c = string.charAt(i);
            if (c >= 'A' && c <= 'Z')
            {
                char[] charArray = string.toCharArray();
                for (; i < len; i++)
                {
                    c = charArray[i];
                    if (c >= 'A' && c <= 'Z')
                    {
                        charArray[i] = (char) (c ^ 32);
                    }
                }
                return String.valueOf(charArray);
            }
        }
        return string;
    }

    public static void checkStateMessage(boolean condition, String message)
    {
        if (!condition)
        {
            throw new IllegalStateException(String.valueOf(message));
        }
    }

    public static void verifyWith(Object o, String template, boolean condition)
    {
        if (!condition)
        {
            throw new VerifyException(formatMessage(template, o));
        }
    }

    @Override
    public Object computeScaledValue(JsonValueReader reader, float scale)
            throws IOException
    {
        // Multiplies the number read from the reader by scale and rounds to the nearest whole
        // number, which is returned boxed.
        return Math.round(JsonValues.readNumber(reader) * scale);
    }

    @Override
    public Task then(Object it)
            throws Exception
    {
        // Ignores its input and always completes with Boolean.TRUE.
        return Tasks.forResult(Boolean.TRUE);
    }

    /**
     * -Float.MAX_VALUE marks "unset": it passes through unchanged and is also the result for an
     * unknown unit. Unit 0 scales by viewport height, unit 1 by width, and unit 2 returns the size
     * as an absolute value. For example, size 0.25 with unit 1 and width 400 gives 100.
     */
    public static float scaleByMode(int unit, float size, int viewportWidth, int viewportHeight)
    {
        if (size == -Float.MAX_VALUE)
        {
            return -Float.MAX_VALUE;
        }
        else
        {
            switch (unit)
            {
            case 0:
                return size * viewportHeight;

            case 1:
                return size * viewportWidth;

            case 2:
                return size;

            default:
                return -Float.MAX_VALUE;
            }
        }
    }

    @Override
    public Object provideComponents(ComponentLookup container)
    {
        // Delegates entirely to the Registrar's generated lambda method, passing the container
        // along.
        return Registrar._lambda$getComponents$1$Registrar(container);
    }
}
