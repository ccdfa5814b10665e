/*
 * Wraps the GameCircle client for native code. initialize starts the client with the named
 * features, reports readiness or failure to native, and on readiness registers a listener that
 * forwards sign-in changes. The remaining methods call AmazonGamesClient.getInstance() directly,
 * so they need initialize to have succeeded first. The local player can be fetched asynchronously
 * with a native callback, or synchronously by waiting on this object's monitor until the SDK
 * callback fires.
 */
package com.drarovex.gamecircle;

import android.app.Activity;
import android.util.Log;

import com.amazon.ags.api.AGResponseCallback;
import com.amazon.ags.api.AmazonGamesCallback;
import com.amazon.ags.api.AmazonGamesClient;
import com.amazon.ags.api.AmazonGamesFeature;
import com.amazon.ags.api.AmazonGamesStatus;
import com.amazon.ags.api.ErrorCode;
import com.amazon.ags.api.RequestResponse;
import com.amazon.ags.api.overlay.PopUpLocation;
import com.amazon.ags.api.player.AGSignedInListener;
import com.amazon.ags.api.player.Player;
import com.amazon.ags.api.player.PlayerClient;
import com.amazon.ags.api.player.RequestPlayerResponse;

import java.util.EnumSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public class AmazonGamesShim {

	private static final String TAG = "AmazonGamesShim";

	public void initialize(final Activity currentActivity,
			final String userData, final List<String> features) {
		// When already initialised, nativeInitialized is not called again for this request.
		if (AmazonGamesClient.isInitialized()) {
			Log.d(TAG, "AmazonGamesClient was already initialized");
		} else {
			EnumSet<AmazonGamesFeature> agsFeatures = EnumSet
					.noneOf(AmazonGamesFeature.class);
			for (String feature : features) {
				// Each name must match an AmazonGamesFeature constant exactly; otherwise valueOf
				// throws IllegalArgumentException before initialize is reached.
				agsFeatures.add(AmazonGamesFeature.valueOf(feature));
			}
			AmazonGamesClient.initialize(currentActivity,
					new AmazonGamesCallback() {
						@Override
						public void onServiceNotReady(AmazonGamesStatus status) {
							Log.d(TAG, "OOPS, initialize(" + currentActivity
									+ ", " + userData + ", <features>) : "
									+ status);
							// The status becomes the error string through concatenation; success
							// passes null instead.
							nativeInitialized(userData, "" + status);
						}

						@Override
						public void onServiceReady(AmazonGamesClient gameClient) {
							Log.d(TAG, "AGS is ready...");
							// Registers a SignedInListener to detect
							// signed-in state changes.
							AGSignedInListener signInListener = new SignInListener();
							// The listener is registered before native hears of readiness, so
							// sign-in changes after that point reach native.
							gameClient.getPlayerClient()
									.setSignedInListener(signInListener);
							nativeInitialized(userData, null);
						}
					}, agsFeatures);
		}
	}

	public PlayerClient getPlayerClient() {
		return AmazonGamesClient.getInstance().getPlayerClient();
	}

	/**
	 * The callback sets the player and the flag and calls notifyAll under the same monitor that
	 * the waiting loop holds, so a callback that finishes before waiting starts is still seen. The
	 * loop also absorbs spurious wakeups, and interrupts are ignored so waiting continues; the
	 * result may be null if the response carried no player.
	 */
	public Player getLocalPlayerBlocking() {
		final AtomicBoolean completed = new AtomicBoolean(false);
		final AtomicReference<Player> playerRef = new AtomicReference<Player>(
				null);
		AmazonGamesClient.getInstance().getPlayerClient()
				.getLocalPlayer("dummyData")
				.setCallback(new AGResponseCallback<RequestPlayerResponse>() {
							@Override
							public void onComplete(RequestPlayerResponse response) {
								synchronized (AmazonGamesShim.this) {
									ErrorCode error = response.getError();
									if (ErrorCode.NONE != error) {
										Log.d(TAG,
												"OOPS, getLocalPlayerBlocking() : "
														+ error);
									}
									playerRef.set(response.getPlayer());
									completed.set(true);
									AmazonGamesShim.this.notifyAll();
								}
							}
				});
		// Block until the callback has delivered the player.
		synchronized (this) {
			while (!completed.get()) {
				try {
					this.wait();
				} catch (InterruptedException e) {
				}
			}
		}
		return playerRef.get();
	}

	public void getLocalPlayer(final String userData) {
		AmazonGamesClient.getInstance().getPlayerClient()
				.getLocalPlayer(userData)
				.setCallback(new AGResponseCallback<RequestPlayerResponse>() {
					@Override
					public void onComplete(RequestPlayerResponse response) {
						ErrorCode error = response.getError();
						if (ErrorCode.NONE != error) {
							Log.d(TAG, "OOPS, getLocalPlayer(" + userData
									+ ") : " + error);
						}
						// The player is passed even on error, with the ErrorCode ordinal as the
						// code.
						nativeResolvedLocalPlayer(response.getPlayer(),
								userData, error.ordinal());
					}
				});
	}

	public void setToastLocation(int which) {
		// which indexes PopUpLocation.values() in declaration order, so 0 selects the first
		// constant; a value outside the array throws ArrayIndexOutOfBoundsException.
		AmazonGamesClient.getInstance().setPopUpLocation(
				PopUpLocation.values()[which]);
	}

	public void showGameCircle() {
		Log.d(TAG, "showing GameCircle overlay...");
		AmazonGamesClient.getInstance().showGameCircle("dummyData")
				.setCallback(new AGResponseCallback<RequestResponse>() {
					@Override
					public void onComplete(RequestResponse response) {
						ErrorCode error = response.getError();
						if (ErrorCode.NONE != error) {
							Log.d(TAG, "OOPS, showGameCircle() : " + error);
						}
					}
				});
	}

	public void showLoginOverlay() {
		AmazonGamesClient.getInstance().showSignInPage("dummyData")
				.setCallback(new AGResponseCallback<RequestResponse>() {
					@Override
					public void onComplete(RequestResponse response) {
						ErrorCode error = response.getError();
						if (ErrorCode.NONE != error) {
							Log.d(TAG, "OOPS, showLoginOverlay() : " + error);
						}
					}
				});
	}

	public void agsSuspend() {
		AmazonGamesClient.release();
	}

	public void agsShutdown() {
		AmazonGamesClient.shutdown();
	}

	/**
	 * Static, so native can check initialisation without holding an instance.
	 */
	public static boolean isInitialized() {
		return AmazonGamesClient.isInitialized();
	}

	private class SignInListener implements AGSignedInListener {
		@Override
		public void onSignedInStateChange(boolean isSignedIn) {
			if (isSignedIn) {
				Log.d(TAG, "Local player signed in...");
			} else {
				Log.d(TAG, "Local player signed out...");
			}
			// Native is notified on every change, signed in or out.
			nativePlayerStateChanged(isSignedIn);
		}
	}

	private native void nativePlayerStateChanged(boolean isSignedIn);

	/**
	 * A null errorCode means the client is ready; otherwise it holds the status text.
	 */
	private native void nativeInitialized(String userData, String errorCode);

	private native void nativeResolvedLocalPlayer(Player localPlayer,
			String userData, int errorCode);

}
