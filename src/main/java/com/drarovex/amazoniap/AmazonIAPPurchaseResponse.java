package com.drarovex.amazoniap;

import com.amazon.inapp.purchasing.PurchaseResponse;

/**
 * A purchase response carried to native code, with the SKU that was requested and the error, if
 * any, that the observer worked out from its status.
 */
public class AmazonIAPPurchaseResponse {

    private PurchaseResponse mResponse;
    /**
     * Null until setRequestSKU is called, because the constructor sets only the response.
     */
    private String mRequestSKU;
    /**
     * Stays null unless setError is called; a paid purchase arrives with null here.
     */
    private String mError;

    public AmazonIAPPurchaseResponse(PurchaseResponse response) {
        mResponse = response;
    }

    public PurchaseResponse getResponse() {
        return mResponse;
    }

    public void setRequestSKU(String sku) {
        mRequestSKU = sku;
    }

    public String getRequestSKU() {
        return mRequestSKU;
    }

    public void setError(String error) {
        mError = error;
    }

    public String getError() {
        return mError;
    }
}
