/*
 * Date and chance helpers for daily counters and random show decisions.
 */
package com.dalvilix.wd.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

public class WdUtils {

    private static final Random RANDOM = new Random();

    /**
     * @return today as yyyyMMdd, so daily counters keyed by it restart each day
     */
    public static String getCurrentDay() {
        // Uses the device's default time zone, so the day changes at local midnight.
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }

    /**
     * @return true with the probability showRate: 1 always, 0 never
     */
    public static boolean rate(float showRate) {
        // nextFloat lies in [0,1), so 0.25 passes about one time in four.
        return RANDOM.nextFloat() < showRate;
    }
}
