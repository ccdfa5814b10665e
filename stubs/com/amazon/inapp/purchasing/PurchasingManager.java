// Stand-in for Amazon in-app purchasing v1, not the SDK: an in-memory billing service, unpaid.
package com.amazon.inapp.purchasing;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Each initiate call returns a new request ID at once; its response reaches the registered
 * observer later, posted to the main looper. The sandbox (catalogue, signed-in user, receipts,
 * payment approval) is set through the sandbox calls at the bottom.
 */
public final class PurchasingManager {

    /** Receipts sent in one purchase updates page. */
    static final int PAGE_SIZE = 2;

    private static PurchasingObserver observer;
    private static int lastRequestId;
    private static final Map<String, Item> catalogue = new HashMap<String, Item>();
    /**
     * One receipt list is shared by whichever user is signed in, unlike the real service, which
     * keeps receipts per user.
     */
    private static final List<Receipt> receipts = new ArrayList<Receipt>();
    private static String userId;
    private static boolean paymentApproved;

    private PurchasingManager() {
    }

    public static void registerObserver(final PurchasingObserver purchasingObserver) {
        observer = purchasingObserver;
        // Always reports sandbox mode as true, whereas the real SDK passes true only when it runs
        // against the sandbox.
        post(() -> purchasingObserver.onSdkAvailable(true));
    }

    public static String initiateGetUserIdRequest() {
        final String requestId = nextRequestId();
        final GetUserIdResponse response = userId == null
                ? new GetUserIdResponse(requestId, GetUserIdResponse.GetUserIdRequestStatus.FAILED, null)
                : new GetUserIdResponse(requestId, GetUserIdResponse.GetUserIdRequestStatus.SUCCESSFUL, userId);
        post(() -> observer.onGetUserIdResponse(response));
        return requestId;
    }

    public static String initiateItemDataRequest(Set<String> skus) {
        final Map<String, Item> items = new HashMap<String, Item>();
        final Set<String> unavailable = new HashSet<String>();
        for (String sku : skus) {
            if (catalogue.containsKey(sku)) {
                items.put(sku, catalogue.get(sku));
            } else {
                unavailable.add(sku);
            }
        }
        final String requestId = nextRequestId();
        final ItemDataResponse response = new ItemDataResponse(requestId, unavailable.isEmpty()
                ? ItemDataResponse.ItemDataRequestStatus.SUCCESSFUL
                : ItemDataResponse.ItemDataRequestStatus.SUCCESSFUL_WITH_UNAVAILABLE_SKUS, items, unavailable);
        post(() -> observer.onItemDataResponse(response));
        return requestId;
    }

    public static String initiatePurchaseRequest(String sku) {
        PurchaseResponse.PurchaseRequestStatus status;
        Receipt receipt = null;
        if (!catalogue.containsKey(sku)) {
            status = PurchaseResponse.PurchaseRequestStatus.INVALID_SKU;
        } else if (receipts.stream().anyMatch(kept -> kept.getSku().equals(sku))) {
            status = PurchaseResponse.PurchaseRequestStatus.ALREADY_PURCHASED;
        } else if (!paymentApproved) {
            status = PurchaseResponse.PurchaseRequestStatus.FAILED;
        } else {
            status = PurchaseResponse.PurchaseRequestStatus.SUCCESSFUL;
            receipt = new Receipt(sku, UUID.randomUUID().toString());
            receipts.add(receipt);
        }
        final String requestId = nextRequestId();
        final PurchaseResponse response = new PurchaseResponse(requestId, userId, status, receipt);
        post(() -> observer.onPurchaseResponse(response));
        return requestId;
    }

    public static String initiatePurchaseUpdatesRequest(Offset offset) {
        final String requestId = nextRequestId();
        final PurchaseUpdatesResponse response;
        if (userId == null) {
            response = new PurchaseUpdatesResponse(requestId,
                    PurchaseUpdatesResponse.PurchaseUpdatesRequestStatus.FAILED, null, offset, false);
        } else {
            int end = Math.min(receipts.size(), offset.position + PAGE_SIZE);
            response = new PurchaseUpdatesResponse(requestId,
                    PurchaseUpdatesResponse.PurchaseUpdatesRequestStatus.SUCCESSFUL,
                    new ArrayList<Receipt>(receipts.subList(offset.position, end)), new Offset(end),
                    end < receipts.size());
        }
        post(() -> observer.onPurchaseUpdatesResponse(response));
        return requestId;
    }

    private static String nextRequestId() {
        return "request-" + (++lastRequestId);
    }

    private static void post(Runnable delivery) {
        new Handler(Looper.getMainLooper()).post(delivery);
    }

    // Sandbox calls: not part of the SDK.

    public static void sandboxAddItem(String sku, Item item) {
        catalogue.put(sku, item);
    }

    /** Signs a user in, or nobody with null. */
    public static void sandboxSignIn(String user) {
        userId = user;
    }

    public static void sandboxApprovePayment(boolean approved) {
        paymentApproved = approved;
    }

    public static void sandboxReset() {
        catalogue.clear();
        receipts.clear();
        userId = null;
        paymentApproved = false;
    }
}
