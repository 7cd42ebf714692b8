package com.pelnefen.game.fcm;

import java.util.Calendar;

/**
 * Age from a resident ID number: 18 digits carry the birth date as yyyyMMdd from the 7th digit on,
 * 15 digits carry it as yyMMdd (born in the 1900s).
 */
public class BirthdayToAgeUtil {

    /**
     * True when the holder is 18 or older today, that is from the day of the 18th birthday on.
     * False for a number whose birth date cannot be read.
     */
    public static boolean isAdult(String idNumber) {
        if (idNumber == null) {
            return false;
        }
        int year;
        int month;
        int day;
        try {
            if (idNumber.length() == 18) {
                // Indexes 6 to 13 hold yyyyMMdd. For "...20000101..." that is year 2000, month 1,
                // day 1.
                year = Integer.parseInt(idNumber.substring(6, 10));
                month = Integer.parseInt(idNumber.substring(10, 12));
                day = Integer.parseInt(idNumber.substring(12, 14));
            } else if (idNumber.length() == 15) {
                year = 1900 + Integer.parseInt(idNumber.substring(6, 8));
                month = Integer.parseInt(idNumber.substring(8, 10));
                day = Integer.parseInt(idNumber.substring(10, 12));
            } else {
                return false;
            }
        } catch (NumberFormatException e) {
            // Non-digits in the date part give false. Characters after the date, such as a final
            // X, are never read.
            return false;
        }
        Calendar today = Calendar.getInstance();
        int age = today.get(Calendar.YEAR) - year;
        int thisMonth = today.get(Calendar.MONTH) + 1;
        // Someone born on the 20th of month 5 counts as 18 from the 20th of month 5, not from the
        // 19th.
        if (thisMonth < month || (thisMonth == month && today.get(Calendar.DAY_OF_MONTH) < day)) {
            // the birthday of this year is still to come
            age--;
        }
        return age >= 18;
    }
}
