/*
 * Writes debug messages to Logcat under the tag shjdbbt.
 */
package com.pribenor.shjdbbt.util;

import android.util.Log;

public class LogUtils {
	public static void debug(String msg) {
		Log.d("shjdbbt", msg);
	}
}
