/*
 * True for null or a zero-length string; a string of spaces is not empty.
 */
package com.drabevo.tourism.base.utils;

public class StringUtils {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
