/*
 * Forwards GameCircle achievement calls to the SDK's achievements client and hands each
 * asynchronous result back to native, together with the caller's userData string. Each request
 * method first checks that a games client instance exists; if none does, it reports
 * UNINITIALIZED_ERR to native at once instead of calling the SDK. Otherwise the error code passed
 * to native is the ordinal of the SDK's ErrorCode, which is logged when it is not NONE. The
 * overlay method has no native callback and does nothing when no client exists.
 */
package com.drarovex.gamecircle;

import android.util.Log;

import com.amazon.ags.api.AGResponseCallback;
import com.amazon.ags.api.AmazonGames;
import com.amazon.ags.api.AmazonGamesClient;
import com.amazon.ags.api.ErrorCode;
import com.amazon.ags.api.RequestResponse;
import com.amazon.ags.api.achievements.Achievement;
import com.amazon.ags.api.achievements.AchievementsClient;
import com.amazon.ags.api.achievements.GetAchievementResponse;
import com.amazon.ags.api.achievements.GetAchievementsResponse;
import com.amazon.ags.api.achievements.UpdateProgressResponse;

import java.util.List;

public class AmazonAchievementsShim {

	AmazonAchievementsShim() {
	}

	/**
	 * Looked up afresh on every call, giving null while the games client has no instance; the
	 * request methods call it once to check and again to use.
	 */
	private AchievementsClient achievements() {
		AmazonGames instance = AmazonGamesClient.getInstance();
		return (instance == null) ? null : instance.getAchievementsClient();
	}

	private static final String TAG = "AmazonAchievementsShim";

	// An error code indicating you called AGS without initializing it first.
	public static final int UNINITIALIZED_ERR = -31336;

	public void getAchievement(final String achievementID,
			final String userData) {
		if (null == achievements()) {
			// No achievement is available, so native receives null with the error code.
			nativeReceivedAchievement(null, userData, UNINITIALIZED_ERR);
		} else {
			achievements().getAchievement(achievementID, userData)
					.setCallback(
							new AGResponseCallback<GetAchievementResponse>() {
								@Override
								public void onComplete(
										GetAchievementResponse response) {
									ErrorCode error = response.getError();
									if (ErrorCode.NONE != error) {
										Log.d(TAG, "OOPS, getAchievement("
												+ achievementID + ", "
												+ userData + ") : " + error);
									}
									// The achievement is passed even when an error occurred, and
									// the code is the enum's ordinal, so native has to map it by
									// the SDK's declaration order.
									nativeReceivedAchievement(
											response.getAchievement(),
											userData, error.ordinal());
								}
							});
		}
	}

	public void getAllAchievements(final String userData) {
		if (null == achievements()) {
			// Native receives a null list with the error code.
			nativeReceivedAllAchievements(null, userData, UNINITIALIZED_ERR);
		} else {
			achievements().getAchievements(userData).setCallback(
					new AGResponseCallback<GetAchievementsResponse>() {
						@Override
						public void onComplete(GetAchievementsResponse response) {
							ErrorCode error = response.getError();
							if (ErrorCode.NONE != error) {
								Log.d(TAG,
										"OOPS, getAllAchievements(" + userData
												+ ") : " + error);
							}
							nativeReceivedAllAchievements(
									response.getAchievementsList(), userData,
									error.ordinal());
						}
					});
		}
	}

	public void updateProgress(final String achievementID, final float progress,
			final String userData) {
		if (null == achievements()) {
			// Without a client, native is told the achievement was not newly unlocked.
			nativeReceivedProgressUpdate(false, userData, UNINITIALIZED_ERR);
		} else {
			achievements().updateProgress(achievementID, progress, userData)
					.setCallback(
							new AGResponseCallback<UpdateProgressResponse>() {
								@Override
								public void onComplete(
										UpdateProgressResponse response) {
									ErrorCode error = response.getError();
									if (ErrorCode.NONE != error) {
										Log.d(TAG, "OOPS, updateProgress("
												+ achievementID + ", "
												+ progress + ", " + userData
												+ ") : " + error);
									}
									// The unlock flag comes straight from the response whether or
									// not an error was reported.
									nativeReceivedProgressUpdate(
											response.isNewlyUnlocked(),
											userData, error.ordinal());
								}
							});
		}
	}

	/**
	 * Errors here are only logged; native is never notified.
	 */
	public void showAchievementsOverlay() {
		if (achievements() != null) {
			achievements().showAchievementsOverlay("dummyData")
					.setCallback(new AGResponseCallback<RequestResponse>() {
						@Override
						public void onComplete(RequestResponse response) {
							ErrorCode error = response.getError();
							if (ErrorCode.NONE != error) {
								Log.d(TAG,
										"OOPS, showAchievementsOverlay() : "
												+ error);
							}
						}
					});
		}
	}

	/**
	 * These native methods are instance methods, so each result is delivered to the object that
	 * made the request.
	 */
	private native void nativeReceivedAchievement(Achievement achievement,
			String userData, int errorCode);

	private native void nativeReceivedAllAchievements(List<Achievement> list,
			String userData, int errorCode);

	private native void nativeReceivedProgressUpdate(boolean isNewlyUnlocked,
			String userData, int errorCode);

}
