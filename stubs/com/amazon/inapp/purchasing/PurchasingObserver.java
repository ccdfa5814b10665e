// Stand-in for Amazon in-app purchasing v1, not the SDK: an in-memory billing service, unpaid.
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
