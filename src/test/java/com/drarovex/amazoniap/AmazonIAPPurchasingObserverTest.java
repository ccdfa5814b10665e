/*
 * Checks AmazonIAPPurchasingObserver against the sandbox PurchasingManager, reading its native
 * callbacks back from NativeSide. Each test resets the sandbox to three items and one signed-in
 * user, then builds an observer with native reference 3. The observer's work is posted to the main
 * looper, so idle() runs that work and returns the calls it produced. Most tests idle once first
 * to drain the user report that every observer's start makes.
 */
package com.drarovex.amazoniap;

import android.os.Looper;

import com.amazon.inapp.purchasing.Item;
import com.amazon.inapp.purchasing.PurchasingManager;
import com.drarovex.NativeSide;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AmazonIAPPurchasingObserverTest {

    private final Item gold = new Item("100 Gold", "$0.99");
    private AmazonIAPPurchasingObserver observer;

    @Before
    public void setUp() {
        // The reset comes before the items are added, so every test starts from the same catalogue
        // and with payment not approved.
        PurchasingManager.sandboxReset();
        PurchasingManager.sandboxAddItem("gold", gold);
        PurchasingManager.sandboxAddItem("silver", new Item("50 Silver", "$0.49"));
        PurchasingManager.sandboxAddItem("bronze", new Item("10 Bronze", "$0.19"));
        PurchasingManager.sandboxSignIn("user-1");
        // Drops any calls left by an earlier test, so the first idle sees only this observer's
        // start.
        NativeSide.take();
        observer = new AmazonIAPPurchasingObserver(RuntimeEnvironment.getApplication(), 3);
    }

    private static List<NativeSide.Call> idle() {
        shadowOf(Looper.getMainLooper()).idle();
        return NativeSide.take();
    }

    @Test
    public void startReportsTheUserOnce() {
        List<NativeSide.Call> calls = idle();
        assertEquals(1, calls.size());
        assertEquals("nativeUserInfoCallback", calls.get(0).name);
        assertEquals(Arrays.asList(3, "user-1"), calls.get(0).args);

        // Exactly one callback shows that the start report is not repeated when a later request
        // runs.
        observer.purchaseProduct("gold", "buy");
        calls = idle();
        assertEquals(1, calls.size());
        assertEquals("nativeProductsPurchaseResponseCallback", calls.get(0).name);
    }

    @Test
    public void productListSendsOneBatchAndNothingWhenEmpty() {
        idle();
        observer.addSKUToProductListQuery("gold");
        observer.addSKUToProductListQuery("diamond");
        observer.getProductsList("list");
        List<NativeSide.Call> calls = idle();
        assertEquals(1, calls.size());
        // arg(1) is the set of found products; with only gold found, its single element carries
        // the sandbox Item object itself.
        AmazonIAPProduct product = (AmazonIAPProduct) ((Set<?>) calls.get(0).arg(1)).iterator().next();
        assertSame(gold, product.getItem());
        assertEquals("gold", product.getSKU());
        assertEquals(Collections.singleton("diamond"), calls.get(0).arg(2));
        assertEquals("list", calls.get(0).arg(3));

        // The SKUs were used up by the first list call, so this call reaches native code with
        // nothing at all.
        observer.getProductsList("again");
        assertTrue(idle().isEmpty());
    }

    @Test
    public void paidPurchaseHasTheRequestSKUAndNoError() {
        idle();
        // Without this, the sandbox fails the payment, as the first purchase in purchaseErrors
        // shows.
        PurchasingManager.sandboxApprovePayment(true);
        observer.purchaseProduct("gold", "buy");
        NativeSide.Call call = idle().get(0);
        AmazonIAPPurchaseResponse response = (AmazonIAPPurchaseResponse) call.arg(1);
        assertEquals("gold", response.getRequestSKU());
        assertNull(response.getError());
        assertEquals("buy", call.arg(2));
    }

    @Test
    public void purchaseErrors() {
        idle();
        observer.purchaseProduct("gold", "unpaid");
        // diamond was never added to the sandbox, so its error differs from that of the unpaid
        // gold purchase.
        observer.purchaseProduct("diamond", "unknown");
        List<NativeSide.Call> calls = idle();
        assertEquals("Purchase transaction failed", ((AmazonIAPPurchaseResponse) calls.get(0).arg(1)).getError());
        assertEquals("SKU is not available for purchase",
                ((AmazonIAPPurchaseResponse) calls.get(1).arg(1)).getError());

        PurchasingManager.sandboxApprovePayment(true);
        // This purchase is started on PurchasingManager directly, not through the observer, so no
        // request SKU or token was stored. The response arrives with request SKU
        // "*unrecognized_gold" and token "*unrecognized".
        PurchasingManager.initiatePurchaseRequest("gold");
        NativeSide.Call call = idle().get(0);
        assertEquals("*unrecognized_gold", ((AmazonIAPPurchaseResponse) call.arg(1)).getRequestSKU());
        assertEquals("*unrecognized", call.arg(2));
    }

    @Test
    public void restoreReportsEachPageUnderOneToken() {
        idle();
        PurchasingManager.sandboxApprovePayment(true);
        for (String sku : Arrays.asList("gold", "silver", "bronze")) {
            observer.purchaseProduct(sku, sku);
        }
        idle();
        observer.restorePreviousTransactions("restore");
        List<NativeSide.Call> calls = idle();
        // The three receipts come back as two pages; both pages carry the "restore" token, and
        // only the first has more set to true.
        assertEquals(2, calls.size());
        for (int page = 0; page < 2; page++) {
            assertEquals("nativeRestoreTransactionsFinished", calls.get(page).name);
            assertEquals("restore", calls.get(page).arg(2));
            assertEquals(page == 0, calls.get(page).arg(3));
        }
    }

    @Test
    public void nobodySignedInFailsUserIdAndRestore() {
        idle();
        // Signing out after start makes both the user-ID request and the restore take their
        // failure callbacks, in the order they were made.
        PurchasingManager.sandboxSignIn(null);
        observer.getUserId();
        observer.restorePreviousTransactions("restore");
        List<NativeSide.Call> calls = idle();
        assertEquals("nativeUserInfoFailedCallback", calls.get(0).name);
        assertEquals("nativeRestoreTransactionsFailedWithError", calls.get(1).name);
        assertEquals("restore", calls.get(1).arg(2));
    }
}
