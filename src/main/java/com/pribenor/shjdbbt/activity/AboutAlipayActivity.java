/*
 * Shows a screen holding the image decoded from qrcode.png in Cst.IMAGE_PATH; tapping the header's
 * left icon closes the screen.
 */
package com.pribenor.shjdbbt.activity;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.pribenor.shjdbbt.R;
import com.pribenor.shjdbbt.app.Cst;

public class AboutAlipayActivity extends Activity implements View.OnClickListener {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_alipay);
		// The activity is the only registered listener, so onClick finishes without checking which
		// view was tapped.
		findViewById(R.id.head_left_icon).setOnClickListener(this);
		((ImageView) findViewById(R.id.qrcode_iv)).setImageBitmap(BitmapFactory.decodeFile(Cst.IMAGE_PATH + "qrcode.png"));
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
