/*
 * Maps each ActivityType to the class that BaseActivity.startActivity launches; both types name
 * MainActivity.
 */
package com.pribenor.shjdbbt.util;

import com.pribenor.shjdbbt.activity.*;

public class ActivityFactory {
	public enum ActivityType {
		ACTIVITY_NEW_MAIN(MainActivity.class), ACTIVITY_NEW_TEST(MainActivity.class);

		public final Class<?> activityClass;

		ActivityType(Class<?> activityClass) {
			this.activityClass = activityClass;
		}
	}
}
