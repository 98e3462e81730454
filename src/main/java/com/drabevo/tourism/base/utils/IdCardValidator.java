/*
 * Checks the length and checksum of a Chinese ID number; callers use isLengthValid first.
 */
package com.drabevo.tourism.base.utils;

/**
 * 身份证号校验: 15 or 18 characters; for 18, the last character is the ISO 7064 mod 11-2 check of
 * the first 17 digits.
 */
public class IdCardValidator {
    /**
     * The weight for each of the first 17 digits; CHECK_CODES maps sum % 11 to the expected last
     * character.
     */
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CODES = "10X98765432";

    public boolean isLengthValid(String idNumber) {
        return idNumber != null && (idNumber.length() == 15 || idNumber.length() == 18);
    }

    /**
     * Expects a non-null string, for example one that passed isLengthValid; null throws.
     */
    public boolean isChecksumValid(String idNumber) {
        // The 15-character form has no check character, so only all-digits is required.
        if (idNumber.length() == 15) return idNumber.matches("\\d{15}");
        if (!idNumber.matches("\\d{17}[0-9Xx]")) return false;
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idNumber.charAt(i) - '0') * WEIGHTS[i];
        }
        // For example, a weighted sum of 100 gives 100 % 11 = 1, so the last character must be
        // '0'. A lowercase x passes because it is uppercased.
        return CHECK_CODES.charAt(sum % 11) == Character.toUpperCase(idNumber.charAt(17));
    }
}
