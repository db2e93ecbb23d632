package com.galrovo.extend.b;

/**
 * The developer and app ids that AdManager hands to the ad SDKs; they stay null until assigned.
 */
public class AppConstants {

    public static String developerId;
    public static String appId;

}
