/*
 * Holds the single number that ContentService parses for request type 1.
 */
package com.pribenor.shjdbbt.bean;

import lombok.Data;

@Data
public class ResponseIntBean {
	private int number;
}
