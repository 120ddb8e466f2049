package com.lorbefen.floatshuttle.utils;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateTimeUtils {

    /** Re-formats a date or time, e.g. ("16:5", "HH:mm", "hh:mm a") gives "04:05 PM"; bad input comes back as it was. */
    public String getFormatedDateTime(String input, String inFormat, String outFormat) {
        try {
            return new SimpleDateFormat(outFormat, Locale.US).format(new SimpleDateFormat(inFormat, Locale.US).parse(input));
        } catch (Exception e) {
            return input;
        }
    }
}
