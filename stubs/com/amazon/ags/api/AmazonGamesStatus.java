// Stand-in for the game service's statuses; UNKNOWN is one that the plug-in does not name.
package com.amazon.ags.api;

public enum AmazonGamesStatus {
	CANNOT_BIND, CANNOT_AUTHORIZE, NOT_AUTHORIZED, NOT_AUTHENTICATED, UNKNOWN
}
