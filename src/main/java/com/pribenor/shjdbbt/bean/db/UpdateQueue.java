/*
 * Row of the update_queue table, with a Lombok-generated getter for the execute id.
 */
package com.pribenor.shjdbbt.bean.db;

import lombok.Getter;

@Getter
public class UpdateQueue {
	private long executeId;
}
