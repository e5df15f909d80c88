// Stand-in for the game service's answer to initialize.
package com.amazon.ags.api;

public interface AmazonGamesCallback {
	void onServiceReady();

	void onServiceNotReady(AmazonGamesStatus reason);
}
