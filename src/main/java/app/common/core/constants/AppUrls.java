/*
 * Mutable static server settings read by the request and screen code.
 */
package app.common.core.constants;

public class AppUrls {

    /** The video server; this machine by default. */
    public static String serverUrl = "http://localhost:8080/";
    /**
     * Computed once when the class loads, so a later change to serverUrl does not reach it.
     */
    public static String privacyUrl = serverUrl + "privacy";
    public static boolean hideViews = false;
}
