// Stand-in for Amazon GameCircle, not the SDK: an in-memory game service with one local player.
package com.amazon.ags.api;

import android.app.Activity;
import android.util.Log;

import com.amazon.ags.api.achievements.AchievementsClient;
import com.amazon.ags.api.leaderboards.LeaderboardsClient;
import com.amazon.ags.api.overlay.PopUpLocation;
import com.amazon.ags.api.player.Player;
import com.amazon.ags.api.player.PlayerClient;

import java.util.EnumSet;

public class AmazonGamesClient implements AmazonGames {

    static final String TAG = "AmazonGamesClient";

    private static AmazonGamesClient instance;

    private final Player localPlayer = new Player("local-player", "Local Player");
    private final PlayerClient playerClient = new PlayerClient(localPlayer);
    private final AchievementsClient achievementsClient = new AchievementsClient();
    private final LeaderboardsClient leaderboardsClient = new LeaderboardsClient(localPlayer);

    private AmazonGamesClient() {
    }

    public static void initialize(Activity activity, AmazonGamesCallback callback,
            EnumSet<AmazonGamesFeature> features) {
        if (activity == null) {
            callback.onServiceNotReady(AmazonGamesStatus.CANNOT_INITIALIZE);
            return;
        }
        instance = new AmazonGamesClient();
        // The callback runs before initialize returns; in the GameCircle SDK the service binds
        // asynchronously and the callback comes later.
        callback.onServiceReady(instance);
    }

    public static boolean isInitialized() {
        return instance != null;
    }

    /** Null before initialize and after release or shutdown. */
    public static AmazonGamesClient getInstance() {
        return instance;
    }

    public static void release() {
        instance = null;
    }

    public static void shutdown() {
        instance = null;
    }

    public PlayerClient getPlayerClient() {
        return playerClient;
    }

    @Override
    public AchievementsClient getAchievementsClient() {
        return achievementsClient;
    }

    @Override
    public LeaderboardsClient getLeaderboardsClient() {
        return leaderboardsClient;
    }

    public void setPopUpLocation(PopUpLocation location) {
        // This stub only logs the location, while the SDK moves its pop-ups there.
        Log.d(TAG, "setPopUpLocation " + location);
    }

    public AGResponseHandle<RequestResponse> showGameCircle(String userData) {
        return showOverlay("showGameCircle");
    }

    public AGResponseHandle<RequestResponse> showSignInPage(String userData) {
        return showOverlay("showSignInPage");
    }

    /** Stands in for showing an overlay: logs what was asked and answers NONE. */
    public static AGResponseHandle<RequestResponse> showOverlay(String what) {
        Log.d(TAG, what);
        return new AGResponseHandle<RequestResponse>(new RequestResponse(ErrorCode.NONE));
    }
}
