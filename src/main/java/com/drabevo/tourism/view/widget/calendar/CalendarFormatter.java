package com.drabevo.tourism.view.widget.calendar;

/**
 * Text formatting for the month grids of the date picker.
 */
public class CalendarFormatter {

    /**
     * Left-pads value with padChar up to length, e.g. pad("3", 2, "0") gives "03".
     */
    public static String pad(String value, int length, String padChar) {
        StringBuilder builder = new StringBuilder(value);
        while (builder.length() < length) {
            builder.insert(0, padChar);
        }
        return builder.toString();
    }
}
