/*
 * Runs a ContentService request off the UI thread and reports success or failure to the activity
 * on its UI thread. For type 2, each reply line holds an execute id and SQL split by a tab. The
 * SQL is run on shjdbbt.db and the pair is recorded in update_queue.
 */
package com.pribenor.shjdbbt.controller;

import com.pribenor.shjdbbt.activity.BaseActivity;
import com.pribenor.shjdbbt.service.ContentService;

import net.tsz.afinal.FinalDb;

public class ContentController {
	private ContentService service;
	private BaseActivity activity;

	public ContentController(ContentService service, BaseActivity activity) {
		this.service = service;
		this.activity = activity;
	}

	/**
	 * params[0] is the package name and params[1] the last id. Any exception, even one partway
	 * through the updates, reports failure.
	 */
	public void handleEvent(final int type, final String... params) {
		new Thread() {
			@Override
			public void run() {
				try {
					service.request(type, params[0], params[1]);
					if (type == 2) {
						FinalDb db = FinalDb.create(activity, "shjdbbt.db");
						for (String line : (String[]) service.getData(type)) {
							// Limit 2 splits at the first tab only, so "5\tinsert ..." gives id 5
							// and the whole statement, even if the statement holds tabs.
							String[] update = line.split("\t", 2);
							db.exeSql(update[1]);
							db.exeSql("insert into update_queue (execute_id, content) values (?, ?)", update[0], update[1]);
						}
					}
					answer(type, true);
				} catch (Exception e) {
					answer(type, false);
				}
			}
		}.start();
	}

	private void answer(final int type, final boolean success) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (success) {
					activity.onRequestDataSuccess(type);
				} else {
					activity.onRequestDataFailed(type);
				}
			}
		});
	}
}
