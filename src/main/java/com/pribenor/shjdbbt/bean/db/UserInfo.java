/*
 * User row, read by LocalSaveUtils, with getters generated by Lombok.
 */
package com.pribenor.shjdbbt.bean.db;

import lombok.Getter;

@Getter
public class UserInfo {
	private String name;
	private String loginName;
	private Boolean auth;
	private String phone;
}
