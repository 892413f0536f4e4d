/*
 * Stores the application context statically, then creates the images folder under the files
 * directory that Cst.IMAGE_PATH names.
 */
package com.pribenor.shjdbbt.app;

import android.app.Application;
import android.content.Context;

import java.io.File;

public class App extends Application {
	public static Context context;

	@Override
	public void onCreate() {
		super.onCreate();
		context = this;
		Cst.IMAGE_PATH = getFilesDir() + "/images/";
		new File(Cst.IMAGE_PATH).mkdirs();
	}
}
