/*
 * Base for screens built on FinalActivity. onCreate calls initService before initController, so a
 * subclass can build its ContentService first and then hand it to the ContentController. The
 * controller reports back through onRequestDataSuccess and onRequestDataFailed, which do nothing
 * here unless a subclass overrides them. initViews looks up the shared header views, so it only
 * finds them after setContentView.
 */
package com.pribenor.shjdbbt.activity;

import android.app.*;
import android.content.*;
import android.os.*;
import android.view.View;
import android.widget.TextView;

import com.pribenor.shjdbbt.R;
import com.pribenor.shjdbbt.controller.ContentController;
import com.pribenor.shjdbbt.service.ContentService;
import com.pribenor.shjdbbt.util.ActivityFactory;

import net.tsz.afinal.FinalActivity;

public abstract class BaseActivity extends FinalActivity {
	static class Header {
		TextView headTitleTv;
		View headLeftIcon;
	}

	protected Header header = new Header();
	protected Handler handler = new Handler();
	protected ContentService service;
	protected ContentController controller;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initService();
		initController();
	}

	protected abstract void initService();

	protected abstract void initController();

	public abstract void handleControllerMsg(Message msg);

	protected void initViews() {
		header.headTitleTv = findViewById(R.id.head_title_tv);
		header.headLeftIcon = findViewById(R.id.head_left_icon);
	}

	protected void showProgressDialog(String msg) {
		ProgressDialog.show(this, null, msg);
	}

	protected void showErrorDialog(String msg) {
		new AlertDialog.Builder(this).setMessage(msg).show();
	}

	/**
	 * Launches through the given context, not through this activity. It passes params as the
	 * String array extra "params", which MainActivity reads.
	 */
	public void startActivity(ActivityFactory.ActivityType type, Context context, String... params) {
		context.startActivity(new Intent(context, type.activityClass).putExtra("params", params));
	}

	public void onRequestDataSuccess(int type, Object... params) {
	}

	public void onRequestDataFailed(int type, Object... params) {
	}
}
