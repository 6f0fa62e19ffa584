package unnamed;

import android.content.DialogInterface;

import com.jalvomex.editor.slideshow.activity.InAppBillingActivity;

/**
 * Ok of the pending-purchase dialog: when the result asked for a retry, the same product's
 * purchase is started again.
 */
public final class PendingPurchaseClickListener implements DialogInterface.OnClickListener {
    public final InAppBillingActivity activity;
    public final boolean retry;
    public final String productId;

    public PendingPurchaseClickListener(InAppBillingActivity activity, boolean retry, String productId) {
        this.activity = activity;
        this.retry = retry;
        this.productId = productId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (retry && productId != null && activity.binding != null) {
            activity.selectedSku = productId;
            activity.onClick(activity.binding.btnSub);
        }
    }
}
