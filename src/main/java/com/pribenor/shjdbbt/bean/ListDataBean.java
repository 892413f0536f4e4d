/*
 * Row of the question type list; toString returns the title, which ArrayAdapter displays.
 */
package com.pribenor.shjdbbt.bean;

import lombok.Data;

@Data
public class ListDataBean {
	private String id;
	private String title;
	private String testType;
	private String count;
	private int progress;

	@Override
	public String toString() {
		return title;
	}
}
