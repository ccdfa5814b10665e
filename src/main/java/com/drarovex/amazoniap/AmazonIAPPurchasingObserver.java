/*
 * Bridges the Amazon in-app purchasing SDK to native code. Each public request method starts an
 * SDK request and records the returned request ID with the caller's native token; the matching SDK
 * callback looks that token up, converts the response and passes both to a static native method
 * together with the handle given at construction. Product queries are batched: SKUs gather through
 * addSKUToProductListQuery until getProductsList sends them and starts a fresh batch. Purchases
 * and restores share one pending map, and the user ID is fetched when the SDK reports it is
 * available and is reported to native only when it changes.
 */
package com.drarovex.amazoniap;

import android.content.Context;
import android.util.Log;

import com.amazon.inapp.purchasing.GetUserIdResponse;
import com.amazon.inapp.purchasing.Item;
import com.amazon.inapp.purchasing.ItemDataResponse;
import com.amazon.inapp.purchasing.Offset;
import com.amazon.inapp.purchasing.PurchaseResponse;
import com.amazon.inapp.purchasing.PurchaseUpdatesResponse;
import com.amazon.inapp.purchasing.PurchasingManager;
import com.amazon.inapp.purchasing.PurchasingObserver;
import com.amazon.inapp.purchasing.Receipt;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class AmazonIAPPurchasingObserver extends PurchasingObserver {

    private int nativeHandle;
    private String currentUserID;
    /**
     * Null while no batch is being built; created by the first addSKUToProductListQuery and
     * dropped once getProductsList has sent it.
     */
    private Set<String> skus;
    private Map<String, String> pendingProductListCalls; // <requestID, nativeToken>
    /**
     * Keyed by request ID and shared by purchase and purchase-updates (restore) requests; each
     * entry is removed when its response has been handled.
     */
    private Map<String, PendingPurchaseState> pendingPurchaseCalls;

    private static final String TAG = "StoreKit Amazon";
    /**
     * Used as both token and SKU for responses that match no recorded request, and purchaseProduct
     * refuses to send it as a real SKU.
     */
    private static final String UNRECOGNIZED_PAYMENT_TOKEN = "*unrecognized";

    private class PendingPurchaseState {
        private String mNativeToken;
        private String mSKU;

        public PendingPurchaseState(String nativeToken, String sku) {
            mNativeToken = nativeToken;
            mSKU = sku;
        }

        public String getSKU() {
            return mSKU;
        }

        public String getNativeToken() {
            return mNativeToken;
        }
    }

    public AmazonIAPPurchasingObserver(Context context, int nativeHandle) {
        super(context);

        this.currentUserID = "";
        this.pendingProductListCalls = new HashMap<String, String>();
        this.pendingPurchaseCalls = new HashMap<String, PendingPurchaseState>();
        this.nativeHandle = nativeHandle;

        // Registration comes last, after every map is created, so callbacks arriving from here on
        // find the state they read.
        PurchasingManager.registerObserver(this);
    }

    public void getUserId() {
        PurchasingManager.initiateGetUserIdRequest();
    }

    /**
     * Null IDs are ignored and native hears only of a change, so the same ID repeated by later
     * purchase responses causes no further native call.
     */
    public void updateCurrentUser(String userID) {
        if (userID != null) {
            if (this.currentUserID.equals(userID) == false) {
                this.currentUserID = userID;
                nativeUserInfoCallback(this.nativeHandle, this.currentUserID);
            }
        }
    }

    public void addSKUToProductListQuery(String sku) {
        if (this.skus == null) {
            this.skus = new HashSet<String>();
        }
        this.skus.add(sku);
    }

    /**
     * With no SKU added since the last call nothing is sent and native gets no product callback
     * for this token. Dropping the set after sending means later additions start a new batch
     * rather than altering the one already handed to the SDK.
     */
    public void getProductsList(String nativeToken) {
        if (this.skus != null) {
            Log.d(AmazonIAPPurchasingObserver.TAG, "Sending products list request with " + this.skus.size() + " SKU's");
            String requestID = PurchasingManager.initiateItemDataRequest(this.skus);
            this.pendingProductListCalls.put(requestID, nativeToken);

            this.skus = null;
        }
    }

    public void purchaseProduct(String sku, String nativeToken) {
        // The sentinel SKU is skipped without a request, pending entry or native callback.
        if (!sku.equals(AmazonIAPPurchasingObserver.UNRECOGNIZED_PAYMENT_TOKEN)) {
            String requestID = PurchasingManager.initiatePurchaseRequest(sku);
            this.pendingPurchaseCalls.put(requestID, new PendingPurchaseState(nativeToken, sku));
        }
    }

    public void restorePreviousTransactions(String nativeToken) {
        // The SKU slot holds the label "restore"; onPurchaseUpdatesResponse reads only the token
        // from this entry.
        String requestID = PurchasingManager.initiatePurchaseUpdatesRequest(Offset.BEGINNING);
        this.pendingPurchaseCalls.put(requestID, new PendingPurchaseState(nativeToken, "restore"));
    }

    /**
     * Used for paging: onPurchaseUpdatesResponse calls it with the offset from the page just
     * received, keeping the same native token.
     */
    public void restorePreviousTransactions(String nativeToken, Offset offset) {
        String requestID = PurchasingManager.initiatePurchaseUpdatesRequest(offset);
        this.pendingPurchaseCalls.put(requestID, new PendingPurchaseState(nativeToken, "restore" + offset.toString()));
    }

    /**
     * Static native methods take the handle so native code can find the object that made the
     * request.
     */
    public static native void nativeUserInfoCallback(int nativeReference, String userID);
    public static native void nativeUserInfoFailedCallback(int nativeReference);
    public static native void nativeProductsListCallback(int nativeReference, Set<AmazonIAPProduct> products, Set<String> unavailableSKUs, String nativeToken);
    public static native void nativeProductsPurchaseResponseCallback(int nativeReference, AmazonIAPPurchaseResponse response, String nativeToken);
    public static native void nativeRestoreTransactionsFinished(int nativeReference, AmazonIAPPurchaseUpdatesResponse response, String nativeToken, boolean more);
    public static native void nativeRestoreTransactionsFailedWithError(int nativeReference, AmazonIAPPurchaseUpdatesResponse response, String nativeToken);

    @Override
    public void onGetUserIdResponse(GetUserIdResponse response) {
        // NOT_SUPPORTED leads to no native call at all.
        GetUserIdResponse.GetUserIdRequestStatus status = response.getUserIdRequestStatus();
        switch (status) {
        case SUCCESSFUL:
            this.updateCurrentUser(response.getUserId());
            break;
        case FAILED:
            nativeUserInfoFailedCallback(this.nativeHandle);
            break;
        case NOT_SUPPORTED:
            break;
        }
    }

    @Override
    public void onItemDataResponse(ItemDataResponse response) {
        Map<String, Item> items = null;
        Set<String> unavailableSKUs = null;

        final ItemDataResponse.ItemDataRequestStatus status = response.getItemDataRequestStatus();
        switch (status) {
        case FAILED:
            Log.d(AmazonIAPPurchasingObserver.TAG, "ItemDataResponse failure");
            break;
        // No break here: the case falls through to SUCCESSFUL so the available items are read as
        // well as the unavailable SKUs.
        case SUCCESSFUL_WITH_UNAVAILABLE_SKUS:
            Log.d(AmazonIAPPurchasingObserver.TAG, "ItemDataResponse success with " + response.getUnavailableSkus().size() + " unavailable SKU's");
            unavailableSKUs = response.getUnavailableSkus();
        case SUCCESSFUL:
            Log.d(AmazonIAPPurchasingObserver.TAG, "ItemDataResponse success with " + response.getItemData().size() + " products");
            items = response.getItemData();
            break;
        }
        
        // On FAILED, items and unavailableSKUs stay null, so native receives two empty sets for
        // the token.
        Set<AmazonIAPProduct> products = new HashSet<AmazonIAPProduct>();
        if (items != null) {
            for (Map.Entry<String, Item> entry : items.entrySet()) {
                String sku = entry.getKey();
                Item item = entry.getValue();

                products.add(new AmazonIAPProduct(item, sku));
            }
        }

        Set<String> unavailableProducts = (unavailableSKUs == null ? new HashSet<String>() : unavailableSKUs);
        // The token is found by request ID; a response with no recorded request passes a null
        // token. The entry is removed afterwards.
        nativeProductsListCallback(this.nativeHandle, products, unavailableProducts, this.pendingProductListCalls.get(response.getRequestId()));
        this.pendingProductListCalls.remove(response.getRequestId());
    }

    @Override
    public void onPurchaseResponse(PurchaseResponse response) {
        AmazonIAPPurchaseResponse purchaseResponse = new AmazonIAPPurchaseResponse(response);
        PendingPurchaseState pendingState = this.pendingPurchaseCalls.get(response.getRequestId());

        if (pendingState == null) {
            // No request of ours matches this response: report it with the unrecognized token,
            // and the receipt's SKU when there is one

            Receipt receipt = response.getReceipt();
            if (receipt == null) {
                pendingState = new PendingPurchaseState(AmazonIAPPurchasingObserver.UNRECOGNIZED_PAYMENT_TOKEN, AmazonIAPPurchasingObserver.UNRECOGNIZED_PAYMENT_TOKEN);
            } else {
                // For example a receipt SKU of "x" yields the SKU "*unrecognized_x", while the
                // token stays "*unrecognized".
                String sku = receipt.getSku();
                pendingState = new PendingPurchaseState(AmazonIAPPurchasingObserver.UNRECOGNIZED_PAYMENT_TOKEN, AmazonIAPPurchasingObserver.UNRECOGNIZED_PAYMENT_TOKEN + "_" + sku);
            }
        }

        // Send across pending record to the response, so we can get the SKU that was initially requested
        purchaseResponse.setRequestSKU(pendingState.getSKU());

        // A purchase response can carry a user ID, and routing it through updateCurrentUser
        // reports a user switch before the purchase result is sent.
        if (purchaseResponse.getResponse() != null) {
            this.updateCurrentUser(purchaseResponse.getResponse().getUserId());
        }

        // Work out what error happened
        final PurchaseResponse.PurchaseRequestStatus status = response.getPurchaseRequestStatus();
        // Only FAILED and INVALID_SKU set an error; ALREADY_PURCHASED and NOT_SUPPORTED reach
        // native with no error text, as a success does.
        switch (status) {
        case FAILED:
            purchaseResponse.setError("Purchase transaction failed");
            break;
        case INVALID_SKU:
            purchaseResponse.setError("SKU is not available for purchase");
            break;
        case ALREADY_PURCHASED:
        case SUCCESSFUL:
        case NOT_SUPPORTED:
            break;
        }

        nativeProductsPurchaseResponseCallback(this.nativeHandle, purchaseResponse, pendingState.getNativeToken());
        this.pendingPurchaseCalls.remove(response.getRequestId());
    }

    @Override
    public void onPurchaseUpdatesResponse(PurchaseUpdatesResponse response) {
        final PurchaseUpdatesResponse.PurchaseUpdatesRequestStatus status = response.getPurchaseUpdatesRequestStatus();
        // Looks up the entry recorded by restorePreviousTransactions for this request ID.
        PendingPurchaseState pendingState = this.pendingPurchaseCalls.get(response.getRequestId());
        AmazonIAPPurchaseUpdatesResponse purchaseUpdatesResponse = new AmazonIAPPurchaseUpdatesResponse(response);

        switch (status) {
        case SUCCESSFUL:
            nativeRestoreTransactionsFinished(this.nativeHandle, purchaseUpdatesResponse, pendingState.getNativeToken(), response.isMore());

            // When more pages remain, native is told more is true and the next request starts at
            // the returned offset; its entry has a new request ID, so the removal below does not
            // touch it.
            if (response.isMore()) {
                this.restorePreviousTransactions(pendingState.getNativeToken(), response.getOffset());
            }
            break;
        case FAILED:
            nativeRestoreTransactionsFailedWithError(this.nativeHandle, purchaseUpdatesResponse, pendingState.getNativeToken());
            break;
        case NOT_SUPPORTED:
            break;
        }

        this.pendingPurchaseCalls.remove(response.getRequestId());
    }

    @Override
    public void onSdkAvailable(boolean isSandbox) {
        if (isSandbox) {
            Log.d(AmazonIAPPurchasingObserver.TAG, "StoreKit Amazon is in sandbox mode");
        } else {
            Log.d(AmazonIAPPurchasingObserver.TAG, "StoreKit Amazon is in production mode");
        }

        // Runs on every availability report, so the user ID is requested again each time.
        this.getUserId();
    }
}
