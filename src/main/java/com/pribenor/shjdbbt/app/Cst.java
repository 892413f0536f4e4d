/*
 * IMAGE_PATH is null until App.onCreate sets it; the tests reassign SERVER_URL.
 */
package com.pribenor.shjdbbt.app;

public class Cst {
	public static String IMAGE_PATH;
	public static String SERVER_URL = "http://127.0.0.1:8800/";
}
