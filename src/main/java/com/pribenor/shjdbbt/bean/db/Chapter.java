/*
 * Chapter row whose name is stored encrypted; toString decrypts it so lists show plain text.
 */
package com.pribenor.shjdbbt.bean.db;

import com.pribenor.shjdbbt.util.CryptoUtility;

import lombok.Getter;

public class Chapter {
	@Getter
	private long id;
	private String name;

	public String getDeName() {
		return CryptoUtility.decrypt(name);
	}

	@Override
	public String toString() {
		return getDeName();
	}
}
