/*
 * Removes the last character of a string: "a,b," becomes "a,b", and an empty string stays empty.
 */
package com.tencent.eyem.util;

public class StringUtil {
	
	/**
	 * 去掉字符串的最后一个字符.
	 */
	public static String trimLastChar(String inString) {
		String outString;
		if (inString.length() > 0) {
			outString = inString.substring(0, inString.length()-1);
		}
		else {
			outString = "";
		}
		return outString;
	}
}
