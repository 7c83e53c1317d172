// Stand-in for the Google Play Games leaderboards client (a sign-in service that is not rebuilt
// here): no server is called; every score is kept, in the order sent, as "leaderboardId=score".
package com.google.android.gms.games;

import java.util.ArrayList;
import java.util.List;

public class LeaderboardsClient {

	public final List<String> submitted = new ArrayList<String>();

	public void submitScore(String leaderboardId, long score) {
		submitted.add(leaderboardId + "=" + score);
	}
}
