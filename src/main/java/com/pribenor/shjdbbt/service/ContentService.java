/*
 * Fetches SERVER_URL with event, package and id parameters and stores the parsed reply in
 * data[type] for getData. Type 1 stores an int bean; type 2 stores an array of lines.
 */
package com.pribenor.shjdbbt.service;

import com.pribenor.shjdbbt.app.Cst;
import com.pribenor.shjdbbt.bean.ResponseIntBean;

import java.net.URL;
import java.util.Scanner;

public class ContentService {
	private Object[] data = new Object[3];

	public Object getData(int type) {
		return data[type];
	}

	// 1: 更新数量 2: 更新内容,每行"执行id\tsql"
	public void request(int type, String packageName, String lastId) throws Exception {
		Scanner scanner = new Scanner(new URL(Cst.SERVER_URL + "?event=" + type + "&package=" + packageName + "&id=" + lastId)
				.openStream(), "UTF-8");
		if (type == 1) {
			ResponseIntBean bean = new ResponseIntBean();
			bean.setNumber(scanner.nextInt());
			data[type] = bean;
		} else {
			// The \\A delimiter makes the whole body a single token before it is split into lines;
			// an empty body throws.
			data[type] = scanner.useDelimiter("\\A").next().split("\n");
		}
		scanner.close();
	}
}
