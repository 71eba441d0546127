package org.jivesoftware.smack;

import android.content.Context;

/**
 * Stand-in for aSmack's org.jivesoftware.smack.SmackAndroid (Smack's Android setup), which plain
 * Smack 3.2.1 lacks. Plain Smack needs no setup here, so init only hands back the one instance.
 */
public class SmackAndroid {

	private static SmackAndroid instance;

	public static synchronized SmackAndroid init(Context context) {
		if (instance == null) {
			instance = new SmackAndroid();
		}
		return instance;
	}
}
