/*
 * Holds the backend endpoint URLs as static fields, along with contact numbers and the current
 * mode. initConfiguration builds every URL from one base read from a system property, so the URLs
 * stay null until it has run. Any code that reads an endpoint, the tests' api helper included,
 * must run after that call. The mode it is given is stored in MODE but plays no part in the URLs.
 */
package com.lorbefen.floatshuttle.utils;

/**
 * Server addresses and contact numbers. The URLs are rebuilt by initConfiguration, so they are not
 * constants. Both modes take their base URL from the "floatshuttle.server" setting (a system
 * property), which points at this machine by default.
 */
public class Info {
    /**
     * Used as the base when the "floatshuttle.server" system property is not set.
     */
    public static final String DEFAULT_SERVER = "http://127.0.0.1:8089/";

    /**
     * Overwritten by initConfiguration; the URLs below come out the same whatever the mode.
     */
    public static int MODE = 1;

    public static String SUPPORT_PHONE = "555-0101";
    public static String CONTACT_888_FLY_FLOAT = "555-0100";
    public static String STRIPE_SECRET_KEY = "";

    /**
     * Null until initConfiguration runs; the tests add relative paths to it to reach the backend
     * directly.
     */
    public static String API_BASE_URL;
    /**
     * Can be set apart from the API base through the "floatshuttle.radar" property; otherwise it
     * is a path under the base.
     */
    public static String RADAR_FEED_URL;

    public static String API_POST_LOGIN;
    public static String API_POST_FORGOT_PASSWORD;
    public static String API_POST_REGISTRATION;
    public static String API_GET_PROFILE;
    public static String API_GET_SETTINGS;
    public static String API_POST_FB_LOGIN;
    public static String API_POST_GOOGLE_LOGIN;
    public static String API_POST_UPDATE_PROFILE;
    public static String API_POST_UPDATE_PROFILE_WITH_IMAGE;
    public static String API_POST_REGISTER_PUSH_TOKEN;
    public static String API_POST_NOTIFICATION_STATUS;
    public static String API_POST_UPDATE_PHOTO;
    public static String API_PUT_UPDATE_FIELD;
    public static String API_PUT_UPDATE_CARD;
    public static String API_POST_ADD_TRACKING;

    public static String API_GET_NEWS;
    public static String API_GET_NEWS_CATEGORIES;
    public static String API_GET_NEWS_COMMENTS;
    public static String API_POST_NEWS_ADD_COMMENT;

    public static String API_GET_AIRPORTS;
    public static String API_GET_PLANES;
    public static String API_GET_TRACKER_DATA;
    public static String API_GET_FLIGHTS;
    public static String API_POST_CREATE_TICKET;
    public static String API_GET_TICKET;
    public static String API_GET_PILOT_TICKET;
    public static String API_POST_CREATE_RESERVATION;

    /** mode 1 is Live, any other value Test. */
    public static void initConfiguration(int mode) {
        MODE = mode;
        // The property is read on every call, so changing it and calling again rebuilds all the
        // URLs against the new server.
        String base = System.getProperty("floatshuttle.server", DEFAULT_SERVER);
        // Every path below is added without a leading slash, so a base without a trailing one
        // would run into the path; "…:8089" gets a "/" here before "customer/login" is appended.
        if (!base.endsWith("/")) base += "/";
        API_BASE_URL = base;
        RADAR_FEED_URL = System.getProperty("floatshuttle.radar", base + "zones/fcgi/feed.js");

        API_POST_LOGIN = base + "customer/login";
        API_POST_FORGOT_PASSWORD = base + "customer/forgot-password";
        API_POST_REGISTRATION = base + "customer/register";
        // Each %s is a slot for the caller to fill; the tests fill this one with the session token
        // from AuthHelper.getToken().
        API_GET_PROFILE = base + "customer/%s/profile";
        API_GET_SETTINGS = base + "settings";
        API_POST_FB_LOGIN = base + "customer/facebook-login";
        API_POST_GOOGLE_LOGIN = base + "customer/google-login";
        API_POST_UPDATE_PROFILE = base + "customer/update-profile";
        API_POST_UPDATE_PROFILE_WITH_IMAGE = base + "customer/update-profile-image";
        API_POST_REGISTER_PUSH_TOKEN = base + "customer/%s/push-token";
        API_POST_NOTIFICATION_STATUS = base + "customer/notification-status";
        API_POST_UPDATE_PHOTO = base + "customer/%s/photo";
        // Takes two values in order: the customer's slot first, then the field being updated.
        API_PUT_UPDATE_FIELD = base + "customer/%s/field/%s";
        API_PUT_UPDATE_CARD = base + "customer/%s/card";
        API_POST_ADD_TRACKING = base + "customer/%s/tracking";

        API_GET_NEWS = base + "news/cget";
        API_GET_NEWS_CATEGORIES = base + "news/categories";
        API_GET_NEWS_COMMENTS = base + "news/comments";
        API_POST_NEWS_ADD_COMMENT = base + "news/add-comment";

        API_GET_AIRPORTS = base + "airport/cget";
        API_GET_PLANES = base + "plane/cget";
        API_GET_TRACKER_DATA = base + "tracker/data";
        API_GET_FLIGHTS = base + "flight/cget";
        // Unlike the other paths this one ends in a slash, so anything a caller appends lands
        // after "ticket/".
        API_POST_CREATE_TICKET = base + "ticket/";
        // Takes two values, like the pilot ticket path below.
        API_GET_TICKET = base + "ticket/%s/%s";
        API_GET_PILOT_TICKET = base + "pilot/%s/ticket/%s";
        API_POST_CREATE_RESERVATION = base + "reservation/%s/create";
    }
}
