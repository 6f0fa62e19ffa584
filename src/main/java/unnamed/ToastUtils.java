/*
 * Shows short toasts, and a null context shows nothing. The extra names only forward to the two
 * show overloads, which tell text from a resource id by parameter order.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

/** Short toasts, from a string or a string resource. */
public final class ToastUtils {

    private ToastUtils() {
    }

    public static void show(Context context, String message) {
        if (context != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The resource id comes first here, the reverse of the String overload, and Toast resolves it
     * to text.
     */
    public static void show(int resId, Context context) {
        if (context != null) {
            Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showMessage(Context context, String message) {
        show(context, message);
    }

    public static void showToast(Context context, String message) {
        show(context, message);
    }

    public static void showToast(int resId, Context context) {
        show(resId, context);
    }

    public static void showToastRes(int resId, Context context) {
        show(resId, context);
    }
}
