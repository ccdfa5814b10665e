/*
 * Drives every bridge through one fixed script under Robolectric: the purchasing observer against
 * the sandbox PurchasingManager, then the three GameCircle shims, then the analytics wrapper. Each
 * step call first prints what NativeSide recorded since the previous step and the log lines tagged
 * AmazonGamesClient or GAV3, then prints the next heading. So the output under a heading comes
 * from the calls made after that heading. Purchasing replies are posted to the main looper, so the
 * script idles after each purchasing request. The GameCircle and analytics calls are never idled.
 */
package com.drarovex;

import android.app.Activity;

import com.amazon.ags.api.achievements.Achievement;
import com.amazon.ags.api.leaderboards.Leaderboard;
import com.amazon.ags.api.leaderboards.LeaderboardPercentileItem;
import com.amazon.ags.api.leaderboards.Score;
import com.amazon.ags.api.player.Player;
import com.amazon.inapp.purchasing.Item;
import com.amazon.inapp.purchasing.PurchasingManager;
import com.amazon.inapp.purchasing.Receipt;
import com.drarovex.amazoniap.AmazonIAPProduct;
import com.drarovex.amazoniap.AmazonIAPPurchaseResponse;
import com.drarovex.amazoniap.AmazonIAPPurchaseUpdatesResponse;
import com.drarovex.amazoniap.AmazonIAPPurchasingObserver;
import com.drarovex.gamecircle.AmazonAchievementsShim;
import com.drarovex.gamecircle.AmazonGamesShim;
import com.drarovex.gamecircle.AmazonLeaderboardsShim;
import com.jalvenex.drarovex.DAGoogleAnalytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the engine: creates each bridge as its native code would, takes each job once and prints
 * every native callback as it arrives, and what the stand-ins log. Run it with
 * {@code mvn -q test -Dtest=HostExample}.
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {

    @Test
    public void run() throws Exception {
        // setup() takes the activity through creation and resume, so the bridges receive a running
        // activity rather than a bare instance.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // Items and the signed-in user must exist in the sandbox before the observer is built.
        // Once its queued start work runs, the observer reports the user, so that first report
        // carries amzn-user-1.
        step("Purchasing start and user ID");
        PurchasingManager.sandboxAddItem("gold100", new Item("100 Gold", "$0.99"));
        PurchasingManager.sandboxAddItem("silver50", new Item("50 Silver", "$0.49"));
        PurchasingManager.sandboxSignIn("amzn-user-1");
        // The 7 is handed back unchanged as the first argument of every purchasing callback, just
        // as the observer test gets 3 back.
        AmazonIAPPurchasingObserver store = new AmazonIAPPurchasingObserver(activity, 7);
        idle();
        step("Product list");
        store.addSKUToProductListQuery("gold100");
        store.addSKUToProductListQuery("silver50");
        // diamond9 is never added to the sandbox, so it lands in the unavailable-SKU set of the
        // products callback and not among the products.
        store.addSKUToProductListQuery("diamond9");
        // The query is used up by this call; the observer test shows that a second getProductsList
        // with no new SKUs sends nothing.
        store.getProductsList("products-token");
        idle();
        step("Purchase (unpaid)");
        // sandboxApprovePayment(true) is never called here, so this purchase is expected to come
        // back with the error "Purchase transaction failed", as in the observer test.
        store.purchaseProduct("gold100", "purchase-token");
        idle();
        step("Restore");
        store.restorePreviousTransactions("restore-token");
        idle();

        // The GameCircle stub hands each response to its callback inside setCallback, so these
        // shims reach NativeSide before each call returns and need no idle.
        step("GameCircle initialize and sign-in state");
        AmazonGamesShim games = new AmazonGamesShim();
        // Each feature name must be one the shim knows; an unknown name such as "Bogus" throws
        // IllegalArgumentException in the shims test.
        games.initialize(activity, "init-data", Arrays.asList("Achievements", "Leaderboards"));
        step("Local player");
        games.getLocalPlayer("player-data");
        // The blocking getter returns the same Player object that the asynchronous call passed to
        // nativeResolvedLocalPlayer.
        System.out.println("  getLocalPlayerBlocking() = " + describe(games.getLocalPlayerBlocking()));
        step("Toast location, GameCircle and sign-in overlays");
        // The int is turned into a PopUpLocation that the stub logs, so the printed log line shows
        // what 4 became.
        games.setToastLocation(4);
        games.showGameCircle();
        games.showLoginOverlay();

        step("Achievements");
        AmazonAchievementsShim achievements = create(AmazonAchievementsShim.class);
        // Progress of exactly 100 reports the achievement as newly unlocked; 50 does not.
        achievements.updateProgress("first-win", 100.0f, "progress-data");
        achievements.getAchievement("first-win", "achievement-data");
        achievements.getAllAchievements("all-achievements-data");
        achievements.showAchievementsOverlay();

        step("Leaderboards");
        AmazonLeaderboardsShim leaderboards = create(AmazonLeaderboardsShim.class);
        leaderboards.submitScore(1500, "high-scores", "submit-data");
        leaderboards.getAllLeaderboards("leaderboards-data");
        leaderboards.getScores("high-scores", "GLOBAL_ALL_TIME", "scores-data");
        leaderboards.getLocalPlayerScore("high-scores", "GLOBAL_WEEK", "local-score-data");
        leaderboards.getPercentileRanks("high-scores", "GLOBAL_DAY", "percentiles-data");
        leaderboards.showLeaderboardsOverlay();
        leaderboards.showLeaderboardOverlay("high-scores");

        step("Analytics");
        // Hits are sent only after setTrackerId, so the tracker ID has to be set before the view
        // and events.
        DAGoogleAnalytics analytics = new DAGoogleAnalytics(activity);
        analytics.setTrackerId("UA-1234-5");
        analytics.sendAppView("MainMenu");
        analytics.sendEvent("ui", "tap", "play");
        analytics.sendEvent("shop", "buy", "gold100", 99);
        // A null heading flushes the last block of output without starting a new section.
        step(null);
    }

    /** The engine calls package-private constructors through JNI; reflection does the same here. */
    private static <T> T create(Class<T> type) throws Exception {
        // The shim constructors are not public, so getDeclaredConstructor plus setAccessible is
        // needed; getConstructor would not find them.
        Constructor<T> constructor = type.getDeclaredConstructor();
        constructor.setAccessible(true);
        return constructor.newInstance();
    }

    private static void idle() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Prints what reached the native side and what the stand-ins logged, then names the next step. */
    private static void step(String next) {
        // take() clears the recorded calls, so each native call is printed exactly once.
        for (NativeSide.Call call : NativeSide.take()) {
            List<String> args = new ArrayList<String>();
            for (Object arg : call.args) {
                args.add(describe(arg));
            }
            System.out.println("  " + call.name + "(" + String.join(", ", args) + ")");
        }
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Every other tag is dropped, which keeps Robolectric's and Android's own log lines
            // out of the output.
            if (item.tag.equals("AmazonGamesClient") || item.tag.equals("GAV3")) {
                System.out.println("  [" + item.tag + "] " + item.msg);
            }
        }
        // getLogs returns everything logged since the last reset, so without this reset every step
        // would print earlier lines again.
        ShadowLog.reset();
        if (next != null) {
            System.out.println(next + ":");
        }
    }

    /**
     * Collections are described element by element through recursion, so a list of achievements
     * prints each one. Null and unlisted types fall through to String.valueOf, which turns null
     * into "null".
     */
    private static String describe(Object value) {
        if (value instanceof Collection) {
            List<String> parts = new ArrayList<String>();
            for (Object element : (Collection<?>) value) {
                parts.add(describe(element));
            }
            return parts.toString();
        } else if (value instanceof AmazonIAPProduct) {
            AmazonIAPProduct product = (AmazonIAPProduct) value;
            // Prints the SKU, then the quoted title, then the price, for example gold100 "100
            // Gold" $0.99.
            return product.getSKU() + " \"" + product.getItem().getTitle() + "\" " + product.getItem().getPrice();
        } else if (value instanceof AmazonIAPPurchaseResponse) {
            AmazonIAPPurchaseResponse response = (AmazonIAPPurchaseResponse) value;
            return "{requestSKU=" + response.getRequestSKU() + ", error=" + response.getError() + ", user="
                    + response.getResponse().getUserId() + ", receipt=" + describe(response.getResponse().getReceipt())
                    + "}";
        } else if (value instanceof AmazonIAPPurchaseUpdatesResponse) {
            return "{receipts=" + describe(((AmazonIAPPurchaseUpdatesResponse) value).getResponse().getReceipts()) + "}";
        } else if (value instanceof Receipt) {
            return ((Receipt) value).getSku() + "/" + ((Receipt) value).getPurchaseToken();
        } else if (value instanceof Player) {
            return ((Player) value).getAlias() + " (" + ((Player) value).getPlayerId() + ")";
        } else if (value instanceof Achievement) {
            Achievement achievement = (Achievement) value;
            return achievement.getId() + " " + achievement.getProgress() + "% unlocked=" + achievement.isUnlocked();
        } else if (value instanceof Score) {
            Score score = (Score) value;
            return score.getLeaderboard() + ": " + describe(score.getPlayer()) + " rank " + score.getRank() + " score "
                    + score.getScoreString();
        } else if (value instanceof Leaderboard) {
            return "leaderboard " + ((Leaderboard) value).getId();
        } else if (value instanceof LeaderboardPercentileItem) {
            LeaderboardPercentileItem item = (LeaderboardPercentileItem) value;
            return describe(item.getPlayer()) + " score " + item.getPlayerScore() + " at " + item.getPercentile() + "%";
        }
        return String.valueOf(value);
    }
}
