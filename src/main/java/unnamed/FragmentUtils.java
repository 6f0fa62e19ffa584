/*
 * Gathers static helpers: fragment view effects, mapping between view visibility and fragment
 * state codes, reading a saved app rating count, string building shortcuts, and names for small
 * int codes. The same class also works as a MediaCodecSelector that defers to ExoPlayer's
 * MediaCodecUtil, and as a ResultTransformer that returns its input cast to TransformedResult. The
 * state codes run from 1, and the same numbers link applyOperationToView, visibilityToState and
 * fragmentStateName: 1 REMOVED, 2 VISIBLE, 3 GONE, 4 INVISIBLE.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;

import java.util.HashMap;
import java.util.List;

public final class FragmentUtils implements com.google.android.exoplayer2.mediacodec.MediaCodecSelector, ResultTransformer {
    public static void finishIfSingleItem(MediaPlayerControl.Listener listener, MediaTimeline timeline, int reason) {
        if (timeline.getWindowCount() == 1) {
            Object mediaItem = timeline.getWindow(0, new MediaTimeline.Window()).mediaItem;
        }
        // The listener is told that playback ended whatever the window count is.
        listener.onPlaybackEnded();
    }

    /**
     * Takes a state code from 1: 1 removes the view from its parent, 2 to 4 set VISIBLE, GONE or
     * INVISIBLE, higher codes do nothing, and 0 throws NullPointerException.
     */
    public static final void applyOperationToView(int i, View view) {
        if (i == 0) {
            throw null;
        }
        int operation = i - 1;
        if (operation != 0) {
            if (operation == 1) {
                // Level 2 is Log.VERBOSE, so these messages are built only when verbose logging is
                // enabled for the tag.
                if (Log.isLoggable("FragmentManager", 2)) {
                    Log.v("FragmentManager", "SpecialEffectsController: Setting view " + view + " to VISIBLE");
                }
                view.setVisibility(View.VISIBLE);
            } else if (operation == 2) {
                if (Log.isLoggable("FragmentManager", 2)) {
                    Log.v("FragmentManager", "SpecialEffectsController: Setting view " + view + " to GONE");
                }
                view.setVisibility(View.GONE);
            } else if (operation == 3) {
                if (Log.isLoggable("FragmentManager", 2)) {
                    Log.v("FragmentManager", "SpecialEffectsController: Setting view " + view + " to INVISIBLE");
                }
                view.setVisibility(View.INVISIBLE);
            }
            return;
        }
        ViewGroup parent = (ViewGroup) view.getParent();
        // A view with no parent is left as it is.
        if (parent != null) {
            if (Log.isLoggable("FragmentManager", 2)) {
                Log.v("FragmentManager", "SpecialEffectsController: Removing view " + view + " from container " + parent);
            }
            parent.removeView(view);
        }
    }

    /**
     * Maps View visibility to a state code: VISIBLE (0) gives 2, INVISIBLE (4) gives 4, GONE (8)
     * gives 3; any other value, e.g. 5, throws IllegalArgumentException "Unknown visibility 5".
     */
    public static int visibilityToState(int i) {
        if (i == 0) {
            return 2;
        }
        if (i == 4) {
            return 4;
        }
        if (i == 8) {
            return 3;
        }
        throw new IllegalArgumentException(concatWithInt("Unknown visibility ", i));
    }

    public static int getEffectiveState(View view) {
        // A VISIBLE view with alpha 0 counts as INVISIBLE (4), since nothing of it can be seen.
        if (view.getAlpha() != 0.0f || view.getVisibility() != 0) {
            return visibilityToState(view.getVisibility());
        }
        return 4;
    }

    /**
     * Reads the count from the "smart_app_rating" preferences, first under a key for the current
     * version code, e.g. "app_rating_v42", then under "app_rating" when that is 0 or missing; any
     * failure returns 0 or whatever value was read so far.
     */
    public static int getAppRatingCount(Context context) {
        int i = 0;
        try {
            SharedPreferences sharedPreferences = context.getSharedPreferences("smart_app_rating", Context.MODE_PRIVATE);
            long j = 0;
            try {
                // Flag 128 is PackageManager.GET_META_DATA; if the lookup fails the version stays
                // 0 and the key becomes "app_rating_v0".
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 128);
                if (packageInfo != null) {
                    // API 28 and later give the full long version code; older releases only have
                    // the int versionCode.
                    j = Build.VERSION.SDK_INT >= 28 ? packageInfo.getLongVersionCode() : (long) packageInfo.versionCode;
                }
            } catch (Throwable ignored) {
            }
            i = sharedPreferences.getInt("app_rating_v" + j, 0);
            if (i <= 0) {
                i = sharedPreferences.getInt("app_rating", 0);
            }
        } catch (Throwable ignored) {
        }
        return i;
    }

    public static int scaleAndOffset(int i, int multiplier, int divisor, int offset) {
        // Integer division truncates, e.g. (7, 3, 2, 1) gives 21 / 2 = 10, plus 1 = 11; a divisor
        // of 0 throws ArithmeticException, and i * multiplier can overflow before the division.
        return ((i * multiplier) / divisor) + offset;
    }

    public static String concatWithCapacity(int capacity, String s1, int i1) {
        // The capacity only sizes the buffer up front; the text is the same as concatWithInt.
        return new StringBuilder(capacity).append(s1).append(i1).toString();
    }

    public static String concatWithInt(String s1, int i1) {
        return s1 + i1;
    }

    public static String concatWithIntAndSuffix(String s1, int i1, String s2) {
        return s1 + i1 + s2;
    }

    public static String concatWithFragment(String s1, Fragment f1, String s2) {
        return s1 + f1 + s2;
    }

    public static String concatStrings(String s1, String s2) {
        return s1 + s2;
    }

    public static String concatFiveStrings(String s1, String s2, String s3, String s4, String s5) {
        return s1 + s2 + s3 + s4 + s5;
    }

    public static String appendIntAndString(StringBuilder sb, int value, String suffix) {
        return sb.append(value).append(suffix).toString();
    }

    public static String appendLongAndString(StringBuilder sb, long value, String suffix) {
        return sb.append(value).append(suffix).toString();
    }

    public static String newInternedString(char[] chars) {
        // Interning returns the pooled instance, so equal results are the same object and can be
        // compared with ==.
        return new String(chars).intern();
    }

    public static StringBuilder buildString(String prefix, int value, String suffix) {
        return new StringBuilder().append(prefix).append(value).append(suffix);
    }

    /**
     * Values are boxed to Integer; a key repeated later in the call replaces the value put under
     * it earlier.
     */
    public static void putFourEntries(int value1, HashMap map, String key1, int value2, String key2, int value3, String key3, int value4, String key4) {
        map.put(key1, value1);
        map.put(key2, value2);
        map.put(key3, value3);
        map.put(key4, value4);
    }

    public static void logWarning(String message, String tag, String object) {
        // The third parameter is used as the log tag, and the text is message followed by the
        // second parameter.
        Log.w(object, message + tag);
    }

    public static void appendThreeParts(StringBuilder sb, String prefix, char sep, String suffix) {
        sb.append(prefix);
        sb.append(sep);
        sb.append(suffix);
    }

    /**
     * Like the other name helpers below, an unknown code gives the four-letter text "null", not a
     * null reference.
     */
    public static String directionName(int direction) {
        if (direction == 1) {
            return "INBOUND";
        } else if (direction == 2) {
            return "OUTBOUND";
        } else {
            return "null";
        }
    }

    public static String workRequestActionName(int action) {
        if (action == 1) {
            return "RUN_AS_NON_EXPEDITED_WORK_REQUEST";
        } else if (action == 2) {
            return "DROP_WORK_REQUEST";
        } else {
            return "null";
        }
    }

    public static String migrationStateName(int state) {
        if (state == 1) {
            return "ATTEMPT_MIGRATION";
        } else if (state == 2) {
            return "NOT_GENERATED";
        } else if (state == 3) {
            return "UNREGISTERED";
        } else if (state == 4) {
            return "REGISTERED";
        } else if (state == 5) {
            return "REGISTER_ERROR";
        } else {
            return "null";
        }
    }

    public static String registrationStateName(int state) {
        if (state == 1) {
            return "IDLE";
        } else if (state == 2) {
            return "QUEUING";
        } else if (state == 3) {
            return "QUEUED";
        } else if (state == 4) {
            return "RUNNING";
        } else {
            return "null";
        }
    }

    public static String changeTypeName(int type) {
        if (type == 1) {
            return "NONE";
        } else if (type == 2) {
            return "ADDING";
        } else if (type == 3) {
            return "REMOVING";
        } else {
            return "null";
        }
    }

    public static String fragmentStateName(int state) {
        if (state == 1) {
            return "REMOVED";
        } else if (state == 2) {
            return "VISIBLE";
        } else if (state == 3) {
            return "GONE";
        } else if (state == 4) {
            return "INVISIBLE";
        } else {
            return "null";
        }
    }

    /**
     * Codes 4 and 5 count as terminal and 1 to 3 do not; any other code throws
     * NullPointerException.
     */
    public static boolean isTerminalState(int state) {
        if (state == 1) {
            return false;
        } else if (state == 2) {
            return false;
        } else if (state == 3) {
            return false;
        } else if (state == 4) {
            return true;
        } else if (state == 5) {
            return true;
        } else {
            throw null;
        }
    }

    /**
     * Returns 1 and 2 unchanged and rejects every other value with NullPointerException.
     */
    public static int mapToPlatformValue(int value) {
        if (value == 1) {
            return 1;
        } else if (value == 2) {
            return 2;
        } else {
            throw null;
        }
    }

    /**
     * Unlike most name helpers, an unknown type throws NullPointerException instead of returning
     * "null".
     */
    public static String adTypeName(int type) {
        if (type == 1) {
            return "TYPE_BANNER";
        } else if (type == 2) {
            return "TYPE_NATIVE_BANNER";
        } else if (type == 3) {
            return "TYPE_NATIVE";
        } else {
            throw null;
        }
    }

    public static String mergeModeName(int mode) {
        if (mode == 1) {
            return "MERGE";
        } else if (mode == 2) {
            return "ADD";
        } else if (mode == 3) {
            return "SUBTRACT";
        } else if (mode == 4) {
            return "INTERSECT";
        } else if (mode == 5) {
            return "EXCLUDE_INTERSECTIONS";
        } else {
            return "null";
        }
    }

    public static String partName(int part) {
        if (part == 1) {
            return "HEADER";
        } else if (part == 2) {
            return "BODY";
        } else {
            return "null";
        }
    }

    public static String securityModeName(int mode) {
        if (mode == 1) {
            return "TLS";
        } else if (mode == 2) {
            return "PLAINTEXT";
        } else {
            return "null";
        }
    }

    @Override
    public List getDecoderInfos(String str, boolean z, boolean z2) throws MediaCodecUtil.DecoderQueryException {
        // A failed codec query reaches the caller as DecoderQueryException.
        return MediaCodecUtil.getDecoderInfos(str, z, z2);
    }

    @Override
    public Object apply(Object obj) {
        // Nothing is transformed: the input comes back as it is, null passes, and any other type
        // throws ClassCastException.
        return (TransformedResult) obj;
    }
}
