/*
 * Maps test type codes to their display names, iterated in insertion order.
 */
package com.pribenor.shjdbbt.util;

import java.util.*;

public class QuestionUtils {
	public static final Map<String, String> testTypeMap = new LinkedHashMap<String, String>();

	static {
		testTypeMap.put("1", "单选题");
		testTypeMap.put("2", "多选题");
		testTypeMap.put("3", "判断题");
	}
}
