/*
 * Reads the last user id from the shjdbbt preferences, 0 when unset, and loads that UserInfo row;
 * get(0) throws if no row matches.
 */
package com.pribenor.shjdbbt.util;

import com.pribenor.shjdbbt.app.App;
import com.pribenor.shjdbbt.bean.db.UserInfo;

import net.tsz.afinal.FinalDb;

public class LocalSaveUtils {
	public static Long getLastUserId() {
		return App.context.getSharedPreferences("shjdbbt", 0).getLong("last_user_id", 0);
	}

	public static UserInfo getUserInfo(Long userId) {
		return FinalDb.create(App.context, "shjdbbt.db").findAllByWhere(UserInfo.class, "id=?", userId + "").get(0);
	}
}
