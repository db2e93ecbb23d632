package com.galrovo.extend.b;

/**
 * Holds two process-wide static strings that stay null until assigned.
 */
public class AppConstants {

    public static String primaryValue;
    public static String secondaryValue;

}
