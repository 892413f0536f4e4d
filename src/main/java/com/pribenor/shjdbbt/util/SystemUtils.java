/*
 * Returns the package name of the given context.
 */
package com.pribenor.shjdbbt.util;

import android.content.Context;

public class SystemUtils {
	public static String getPackageName(Context context) {
		return context.getPackageName();
	}
}
