/*
 * Test row; toString returns the title that MainActivity's list shows.
 */
package com.pribenor.shjdbbt.bean.db;

public class Test {
	private String title;

	@Override
	public String toString() {
		return title;
	}
}
