package com.drabevo.tourism.base.utils;

import android.text.method.ReplacementTransformationMethod;

/**
 * Shows ID, passport and name input in capitals (e.g. the check letter "x" of an ID number as "X");
 * the text itself keeps what was typed.
 */
public class IdMaskTransformation extends ReplacementTransformationMethod {
    private static final char[] LOWER = "abcdefghijklmnopqrstuvwxyz".toCharArray();
    private static final char[] UPPER = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

    @Override
    protected char[] getOriginal() {
        return LOWER;
    }

    @Override
    protected char[] getReplacement() {
        return UPPER;
    }
}
