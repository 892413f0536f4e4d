/*
 * Shows the profile of the last logged-in user, read from local storage. Their auth state picks
 * both the label text and whether the row leading to AboutAlipayActivity is shown. The back icon
 * closes the screen.
 */
package com.pribenor.shjdbbt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pribenor.shjdbbt.R;
import com.pribenor.shjdbbt.bean.db.UserInfo;
import com.pribenor.shjdbbt.util.LocalSaveUtils;

import net.tsz.afinal.annotation.view.ViewInject;

public class UserInfoActivity extends BaseActivity implements View.OnClickListener {
	@ViewInject(id = R.id.go_auth_rl)
	RelativeLayout mGoAuthLayout;

	@ViewInject(id = R.id.name_tv)
	TextView mName;
	@ViewInject(id = R.id.login_name_tv)
	TextView mLoginName;
	@ViewInject(id = R.id.auth_tv)
	TextView mIsAuth;
	@ViewInject(id = R.id.phone_tv)
	TextView mPhone;

	@Override
	protected void initService() {

	}

	@Override
	protected void initController() {
	}

	@Override
	public void handleControllerMsg(Message msg) {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_info);
		initViews();
	}

	protected void initViews() {
		super.initViews();
		header.headLeftIcon.setOnClickListener(this);
		header.headTitleTv.setText("个人信息");
		header.headTitleTv.setVisibility(View.VISIBLE);
		header.headLeftIcon.setOnClickListener(this);
		// Reads the record for the id saved by the last login.
		UserInfo userInfo = LocalSaveUtils.getUserInfo(LocalSaveUtils.getLastUserId());
		mName.setText(userInfo.getName());
		mLoginName.setText(userInfo.getLoginName());
		
		// Authenticated users see the auth row hidden, so its click handler can only fire for
		// users who are not authenticated.
		if(userInfo.getAuth()){
			mIsAuth.setText("已认证");
			mGoAuthLayout.setVisibility(View.GONE);
		}else{	
			mIsAuth.setText("未认证");
			mGoAuthLayout.setVisibility(View.VISIBLE);
		}
		mGoAuthLayout.setOnClickListener(this);
		mPhone.setText(userInfo.getPhone());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.head_left_icon:
			finish();
			break;
		case R.id.go_auth_rl:
			Intent intent = new Intent(this,AboutAlipayActivity.class);
			// FLAG_ACTIVITY_CLEAR_TOP reuses an AboutAlipayActivity already in the task and clears
			// the activities above it, rather than stacking a new one.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);  
			startActivity(intent);
			break;
		}
	}
}
