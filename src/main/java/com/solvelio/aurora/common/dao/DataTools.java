package com.solvelio.aurora.common.dao;

import com.jalleria.utils.Log4jSupport;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.UUID;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Class to provide helper methods for the DAO's
 */
@SuppressWarnings({"UtilityClass"})
public final class DataTools {

    /**
     * class constants.
     */
    protected static final Logger logger = LogManager.getLogger(DataTools.class.getCanonicalName());
    protected static String className = DataTools.class.getSimpleName();
    private static final Calendar P4_EPOCH = Calendar.getInstance();

    static {
        // set the P4 date 'zero-point' e.g. 1799_12_31 23:59:59
        P4_EPOCH.set(1799, Calendar.DECEMBER, 31, 23, 59, 59);
        // With the epoch at the last millisecond of 1799-12-31, any moment on 1800-01-01 is after
        // it, so that whole day is valid and maps to day 1.
        P4_EPOCH.set(Calendar.MILLISECOND, 999); // set the latest possible millisec of that second

    }

    /**
     *
     * Constructor - set as private
     */

    private DataTools() {
    }

    /**
     * To convert an Empty Report Layout String to null. This is to be able to
     * convert '" "' or ""'' to null.
     *
     * @param value - the string to convert to null. This value could be either a" " string or null.
     * @return - the converted string, either null or the original value if nnot an Empty Report Layout String.
     */
    public static String convertEmptyRLStringToNull(String value) {
        String result;

        // Null, empty and a single space all give null. Other whitespace such as two spaces is
        // kept.
        if ((value == null) || (value.length() == 0) || (value.equals(" "))) {
            result = null;
        } else {
            result = value;
        }

        return result;
    }

    /**
     * Method to generate a UUID - used to create a key in places where Java can't do it for you (like with a composite
     * object). Calls the java UUID method and simplifies it by removing all the dashes. we want concatenated hex token
     * format, so we therefore remove the dash from the UUID String
     *
     * @return a String version the UUID with no dashes in it
     */

    public static String generateUUID(){

        // UUID is a Type 4 hex token...
        return UUID.randomUUID().toString().replaceAll("-", "");


    }

    /**
     * Method to convert a RocketLaunch boolean String value to a boolean.
     *
     * @param value - the string boolean representation 'Y'/'N' or value
     * @return - true if passed in 'Y', false otherwise.
     */
    public static boolean convertRLStringToBoolean(String value) {
        return "Y".equalsIgnoreCase(value);
        // no need to check for error as any value other than "Y" will return false
    }

    /**
     * Method to convert a boolean to a RocketLaunch boolean String representation ("Y" or "N").
     *
     * @param flag - the boolean value
     * @return - the String version of the boolean.
     */
    public static String convertBooleanToRLString(boolean flag) {
        String result;

        if (flag) {
            result = "Y"; // true
        } else {
            result = "N"; // false
        }
        return result;
    }

    /**
     * To determine if an RL primary key is usable in a query or not.
     *
     * @param value - The rocketlaunch key to check.
     * @return - true if unusable (null, space or "<NONE>", false otherwise
     */
    public static boolean isRLPrimaryKeyUnset(String value) {

        // Null, empty, a single space and "<NONE>" (in any case) all count as an unset key.
        return (value == null)
                || (value.length() == 0 || (value.equals(" ")) || value.equalsIgnoreCase("<NONE>"));
    }

    /**
     * To convert a Java Date to a P4 Represented Date as a simple Integer. <p/> convert a given date from JAVA
     * representation to RocketLaunch representation in PERFORM4 format for a date, i.e. the number of days
     * after 1799-12-31.
     *
     * @param date the java date to convert
     * @return the integer representing the date
     */
    @SuppressWarnings("deprecation")
    public static int convertJavaDateToP4Date(Date date) {
        if (date == null) {
            throw new NullPointerException("Date cannot be null on input into convertJavaDateToP4Date");
        }

        // The count starts at 1 because after(P4_EPOCH) stops once the date lands on 1799-12-31,
        // one day short of the epoch day itself.
        int p4Date = 1; // even if there's only 1 date difference, it needs to be 1 not 0
        int iter; // number of days stepped per iteration +/-
        Calendar checkCal = Calendar.getInstance(); // use this as the read/write date in the loops below
        checkCal.setTime(date); // set up the passed date in the calendar to start


        // Dates at or before the epoch instant are rejected, so the loop below always sees a date
        // after the epoch.
        if (!checkCal.after(P4_EPOCH)) { // if its before 1800 then its not a valid P4 date

            throw new IllegalArgumentException(String.format("Input date cannot be before 01/01/1800 but is %1$td/%1$tm/%1$tY", date));
        }


        // now deal with this for each "block" of digits
        for (iter = 10000; iter >= 1; iter /= 10) {
            // This is a digit-by-digit search over step sizes 10000, 1000, 100, 10 and 1. Each
            // pass overshoots the epoch and then steps back once, so every pass removes the
            // largest possible multiple of its step. For 1800-01-11, only the 1-day pass moves: it
            // adds 11, and after stepping back the result is 11.
            while (checkCal.after(P4_EPOCH)) { // keep looking for a date "less" than the checkCal (aka, substract)

                p4Date += iter; // add iter days to the result
                checkCal.add(Calendar.DATE, -iter);  // shift the check date to be iter days further back
            }

            // once you can find one that is behind the check day, go back one iteration and then step through each x day

            p4Date -= iter; // substract the iter that takes us back to its before.
            // Step forward one unit again so the date is just after the epoch, ready for the next,
            // smaller step size.
            checkCal.add(Calendar.DAY_OF_YEAR, iter); // shift it back up to what should be immediately after


            // last iteration, you should end up with the right answer in p4Date...
        }

        Log4jSupport.log(logger, "debug", "", className, "", "tools", "convertJavaDateToP4Date(" + date + ") returned " + p4Date);
        return p4Date;
    }

    /**
     * To convert a java Date into a P4 compdate character field representation.
     * <p/>
     * compdate stores dates backwards, i.e. as (999999 - P4 date).
     *
     * @param date a java Date
     * @return COMPDATE for the java date
     */
    public static String convertJavaDateToCompdate(Date date) {
        // The compdate is stored reversed so that later dates give smaller values, e.g. P4 day
        // 80000 becomes "919999". The result has no leading-zero padding.
        String compdate = Integer.toString(999999 - DataTools.convertJavaDateToP4Date(date));
        Log4jSupport.log(logger, "debug", "", className, "", "tools",
                "convertJavaDateToCompdate(" + date + ") returned " + compdate);
        return compdate;
    }

    /**
     * To convert a java date's time portion into a string HHMMSS representation.
     *
     * @param date the java date to convert (and dismantle for it's parts)
     * @return string the 6 character P4 time string
     */
    @SuppressWarnings("deprecation")
    public static String convertJavaDateToP4Time(Date date) {
        if (date == null) {

            return null;
        }
        return String.format("%1$tH%1$tM%1$tS", date);
    }

    /**
     * To convert from a P4 Internal Julian Date back to a real Java Date (time is always set to 00:00:00 ms).
     *
     * @param p4date 5 or 6 digit julian style date representation
     * @return a real java Date.
     */
    public static Date convertP4DateToDate(int p4date) {
        if (p4date <= 0) {
            throw new IllegalArgumentException("Input date must not be <=0 but " + p4date + " was passed in.");
        }
        Calendar cal;
        cal = Calendar.getInstance();
        // The base is midnight on 1799-12-31, so p4date 1 gives 1800-01-01 at 00:00:00.000. This
        // is the inverse of convertJavaDateToP4Date for the date part only.
        cal.set(1799, Calendar.DECEMBER, 31, 0, 0, 0);
        cal.set(Calendar.MILLISECOND, 0);
        cal.add(Calendar.DAY_OF_YEAR, p4date);
        return cal.getTime();
    }

    /**
     * To convert from a P4 Time String to a real Java Date.
     *
     * @param p4TimeStr - The P4 Time String.
     * @return java date.
     */
    public static Date convertP4TimeStrToDate(String p4TimeStr) {

        // A new SimpleDateFormat is made per call because the class is not thread-safe. The parse
        // is lenient and fills in only the time, with the date at 1970-01-01 in the default time
        // zone.
        DateFormat df = new SimpleDateFormat("HHmmss");

        try {
            // A null string is passed straight to parse and is not turned into an
            // IllegalArgumentException here.
            return df.parse(p4TimeStr);
        } catch (ParseException e) {
            throw new IllegalArgumentException("Incorrect time format. Should be format of HHmmss but is: " + p4TimeStr);
        }
    }

    /**
     * To combine a java date and java time into one java date.
     *
     * @param date date object
     * @param time a second object to be time-distilled into the first
     * @return a new java Date object with Day, Month & Year from date and time & millisecond component from time.
     */
    public static Date combineDateAndTime(Date date, Date time) {

        if (date == null) {
            throw new NullPointerException("Input date cannot be null");
        }


        if (time != null) {
            Calendar timeCal = Calendar.getInstance();
            timeCal.setTime(time);

            Calendar dateCal = Calendar.getInstance();
            dateCal.setTime(date);
            // Only the time fields are copied from time; the year, month and day come from date.
            // Both are read in the default time zone.
            dateCal.set(Calendar.HOUR_OF_DAY, timeCal.get(Calendar.HOUR_OF_DAY));
            dateCal.set(Calendar.MINUTE, timeCal.get(Calendar.MINUTE));
            dateCal.set(Calendar.SECOND, timeCal.get(Calendar.SECOND));
            dateCal.set(Calendar.MILLISECOND, timeCal.get(Calendar.MILLISECOND));
            return dateCal.getTime();
        } else {
            throw new NullPointerException("Input time cannot be null");
        }

    }

    /**
     * To determine if a string is numeric?
     *
     * @param someValue - the string to check
     * @return true if every character in the string is a digit (0-9), false otherwise.
     */
    public static boolean isNumeric(String someValue) {
        boolean isNumeric = true;
        // Null or empty input is not numeric. Character.isDigit also accepts non-ASCII Unicode
        // digits, not only 0-9.
        if ((someValue != null) && someValue.length() > 0) {
            for (int i = 0; i < someValue.length(); i++) {
                if (!Character.isDigit(someValue.charAt(i))) {
                    isNumeric = false;
                    break;
                }
            }
        } else {
            isNumeric = false;
        }

        return isNumeric;
    }
}
