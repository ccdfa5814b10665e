package com.drarovex.amazoniap;

import com.amazon.inapp.purchasing.PurchaseUpdatesResponse;

/**
 * A purchase updates (restore) response carried to native code.
 */
public class AmazonIAPPurchaseUpdatesResponse {

    private PurchaseUpdatesResponse mResponse;

    /**
     * Native code gets one of these per callback, so a restore over several pages sends one per
     * page.
     */
    public AmazonIAPPurchaseUpdatesResponse(PurchaseUpdatesResponse response) {
        mResponse = response;
    }

    public PurchaseUpdatesResponse getResponse() {
        return mResponse;
    }
}
