// Stand-in for the Google Play Games services entry point (a sign-in service that is not rebuilt
// here): it hands out one leaderboards client, which keeps what the game sends it.
package com.google.android.gms.games;

import android.app.Activity;

public final class PlayGames {

	private static final LeaderboardsClient leaderboardsClient = new LeaderboardsClient();

	public static LeaderboardsClient getLeaderboardsClient(Activity activity) {
		// The activity is ignored, so every caller shares this one client and its submitted list.
		return leaderboardsClient;
	}
}
