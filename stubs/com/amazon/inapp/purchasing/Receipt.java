// Stand-in for the Amazon in-app purchasing SDK (v1), not the SDK itself: a billing service kept
// in memory that answers unpaid unless a test approves payment.
package com.amazon.inapp.purchasing;

public class Receipt {

    private final String sku;
    private final String purchaseToken;

    Receipt(String sku, String purchaseToken) {
        this.sku = sku;
        this.purchaseToken = purchaseToken;
    }

    public String getSku() {
        return sku;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }
}
