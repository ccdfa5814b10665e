// Stand-in for the Amazon in-app purchasing SDK (v1), not the SDK itself: a billing service kept
// in memory that answers unpaid unless a test approves payment.
package com.amazon.inapp.purchasing;

import android.content.Context;

public abstract class PurchasingObserver {

    public PurchasingObserver(Context context) {
    }

    public abstract void onSdkAvailable(boolean isSandboxMode);

    public abstract void onGetUserIdResponse(GetUserIdResponse response);

    public abstract void onItemDataResponse(ItemDataResponse response);

    public abstract void onPurchaseResponse(PurchaseResponse response);

    public abstract void onPurchaseUpdatesResponse(PurchaseUpdatesResponse response);
}
