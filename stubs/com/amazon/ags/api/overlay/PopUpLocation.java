// Stand-in for the game service's pop-up places.
package com.amazon.ags.api.overlay;

public enum PopUpLocation {
	BOTTOM_LEFT, BOTTOM_CENTER, BOTTOM_RIGHT, TOP_LEFT, TOP_CENTER, TOP_RIGHT
}
