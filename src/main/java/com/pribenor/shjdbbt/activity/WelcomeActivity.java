/*
 * Splash screen that prepares local data and then checks for content updates before moving on to
 * the main screen. One second after onCreate, under a progress dialog, it copies bundled assets
 * into storage: the QR image, the database file and the question images. It then trims the
 * UpdateQueue table and asks the controller (event 1) how many updates the server has. A positive
 * count prompts the user, and event 2 downloads them. Every outcome ends at the main activity,
 * including failures, which show an error dialog first.
 */
package com.pribenor.shjdbbt.activity;

import android.os.Bundle;
import android.os.Message;

import com.pribenor.shjdbbt.R;
import com.pribenor.shjdbbt.app.Cst;
import com.pribenor.shjdbbt.bean.ResponseIntBean;
import com.pribenor.shjdbbt.bean.db.Book;
import com.pribenor.shjdbbt.bean.db.UpdateQueue;
import com.pribenor.shjdbbt.controller.ContentController;
import com.pribenor.shjdbbt.service.ContentService;
import com.pribenor.shjdbbt.util.ActivityFactory;
import com.pribenor.shjdbbt.util.FileUtils;
import com.pribenor.shjdbbt.util.LogUtils;
import com.pribenor.shjdbbt.util.SystemUtils;

import info.ishared.widget.alertview.AlertView;
import info.ishared.widget.alertview.OnItemClickListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import net.hockeyapp.android.CrashManager;
import net.tsz.afinal.FinalDb;

public class WelcomeActivity extends BaseActivity {

	FinalDb db;

	/**
	 * Highest execute_id kept locally, or 0 when the queue is empty; checkUpdateQueue sets it, and
	 * the dialog callback reuses it for event 2.
	 */
	long lastId = 0;
	String packageName = "";

	@Override
	protected void initService() {
		service = new ContentService();
	}

	@Override
	protected void initController() {
		controller = new ContentController(service, this);
	}

	@Override
	public void handleControllerMsg(Message msg) {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welcome);
		db = FinalDb.create(this, "shjdbbt.db");
		showProgressDialog("正在初始化数据....");
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				copyQRCodeImage();
				// The database copy must happen before checkUpdateQueue, which reads UpdateQueue
				// from that file.
				copyDatabase();
				// The presence of this single extracted image is taken to mean the image archive
				// was already unpacked, so the unpacking is skipped.
				File file = new File(Cst.IMAGE_PATH, "1.01_this_is_test.png");
				if (!file.exists()) {
					unzipImages();
				}
				checkUpdateQueue();
			}
		}, 1000);
	}

	private void checkForCrashes() {
		CrashManager.register(this, "YOUR_HOCKEYAPP_APP_ID");
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	public void copyDatabase() {
		String dirPath = getDatabasePath("shjdbbt.db").getParent();
		File dir = new File(dirPath);
		if (!dir.exists()) {
			dir.mkdir();
		}
		File file = new File(dir, "shjdbbt.db");
		try {
			// 如果没有表，则复制db文件
			if (!file.exists() || db.findAll(Book.class).size() == 0) {
				file.createNewFile();
				InputStream is = getApplicationContext().getAssets().open("shjdbbt.db");
				FileOutputStream fos = new FileOutputStream(file);
				byte[] buffer = new byte[8192];
				// Copies in 8192-byte chunks until read returns -1; a 20000-byte asset is written
				// as 8192, 8192 and 3616 bytes.
				for (int n; (n = is.read(buffer)) > 0;) {
					fos.write(buffer, 0, n);
				}
				is.close();
				fos.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void copyZipDatabase() {
		String dirPath = getDatabasePath("shjdbbt.db").getParent();
		File dir = new File(dirPath);
		if (!dir.exists()) {
			dir.mkdir();
		}
		File file = new File(dir, "shjdbbt.db");
		try {
			// 如果没有表，则解压db文件
			if (!file.exists() || db.findAll(Book.class).size() == 0) {
				File fileZip = new File(dir, "shjdbbt.zip");
				fileZip.createNewFile();
				InputStream is = getApplicationContext().getAssets().open("shjdbbt.zip");
				FileOutputStream fos = new FileOutputStream(fileZip);
				byte[] buffer = new byte[8192];
				for (int n; (n = is.read(buffer)) > 0;) {
					fos.write(buffer, 0, n);
				}
				is.close();
				fos.close();
				unzipDBFile();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void unzipDBFile() {
		File file = getDatabasePath("shjdbbt.zip");
		try {
			FileUtils.unzipFile(file.getAbsolutePath(), file.getParent());
			file.delete();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 解压题目所需图片
	 */
	private void unzipImages() {
		// The archive is written into the image directory, extracted in place, then deleted, so
		// only the extracted images remain.
		File file = new File(Cst.IMAGE_PATH, "shjdbbt_images.zip");
		try {
			if (!file.exists()) {
				file.createNewFile();
			}
			InputStream is = getApplicationContext().getAssets().open("shjdbbt_images.zip");
			FileOutputStream fos = new FileOutputStream(file);
			byte[] buffer = new byte[8192];
			for (int n; (n = is.read(buffer)) > 0;) {
				fos.write(buffer, 0, n);
			}
			is.close();
			fos.close();
			FileUtils.unzipFile(file.getPath(), Cst.IMAGE_PATH);
			file.delete();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 复制二维码图片
	 */
	private void copyQRCodeImage() {
		File icon = new File(Cst.IMAGE_PATH, "qrcode.png");

		// Copies the image only once; an existing file is never refreshed from the assets.
		if (!icon.exists()) {
			try {
				icon.createNewFile();
				InputStream is = getApplicationContext().getAssets().open("qrcode.png");
				FileOutputStream fos = new FileOutputStream(icon);
				byte[] buffer = new byte[8192];
				for (int n; (n = is.read(buffer)) > 0;) {
					fos.write(buffer, 0, n);
				}
				is.close();
				fos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	private void checkUpdateQueue() {
		packageName = SystemUtils.getPackageName(this);
		// The ordering and limit ride inside the where clause, so only the row with the largest
		// execute_id comes back.
		List<UpdateQueue> lastUpdateQueues = db.findAllByWhere(UpdateQueue.class, "1=1 order by execute_id desc limit 1");
		if (lastUpdateQueues != null && lastUpdateQueues.size() > 0) {
			lastId = lastUpdateQueues.get(0).getExecuteId();
		}
		// Deletes every queue row except the latest; when the table was empty, lastId stays 0 and
		// nothing is left to delete.
		db.deleteByWhere(UpdateQueue.class, "execute_id !=" + lastId);
		// 1: check for new updates
		controller.handleEvent(1, packageName, lastId + "");
	}

	@Override
	public void onRequestDataSuccess(int type, Object... params) {
		switch (type) {
		case 1:
			// The service holds the parsed reply for this request type; its number is the count of
			// pending updates.
			ResponseIntBean responseIntBean = (ResponseIntBean) service.getData(type);
			int count = responseIntBean.getNumber();
			LogUtils.debug("find update count :" + count);
			if (count > 0) {
				AlertView alertView = new AlertView("提示", "有新的内容可以更新,是否更新?", "否", new String[] { "是" }, null,
						WelcomeActivity.this, AlertView.Style.Alert, new OnItemClickListener() {
							@Override
							public void onItemClick(Object o, int i) {
								// Index 0 is the first entry of the others array, "是"; any other
								// index skips the update and goes to the main screen.
								if (i == 0) {
									// 2: fetch the new updates
									controller.handleEvent(2, packageName, lastId + "");
								} else {
									startActivity(ActivityFactory.ActivityType.ACTIVITY_NEW_MAIN, WelcomeActivity.this);
								}
							}
						});
				alertView.show();
			} else {
				startActivity(ActivityFactory.ActivityType.ACTIVITY_NEW_MAIN, WelcomeActivity.this);
			}
			break;
		// Reply to the fetch requested from the dialog; the app moves on to the main screen once
		// it arrives.
		case 2:
			startActivity(ActivityFactory.ActivityType.ACTIVITY_NEW_MAIN, WelcomeActivity.this);
			break;
		}
	}

	@Override
	public void onRequestDataFailed(int type, Object... params) {
		// Any failed request, check or fetch, still leads to the main screen after the error is
		// shown.
		showErrorDialog("更新出错了");
		startActivity(ActivityFactory.ActivityType.ACTIVITY_NEW_MAIN, WelcomeActivity.this);
	}

}
