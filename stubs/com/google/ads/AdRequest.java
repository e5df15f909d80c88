// Stand-in for the ad service's request: holds its test devices.
package com.google.ads;

import java.util.ArrayList;
import java.util.List;

public class AdRequest {
	public static final String TEST_EMULATOR = "TEST_EMULATOR";
	final List<String> testDevices = new ArrayList<String>();

	public void addTestDevice(String device) {
		testDevices.add(device);
	}
}
