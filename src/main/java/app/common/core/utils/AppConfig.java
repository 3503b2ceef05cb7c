/*
 * Process-wide mutable settings held in static fields. Screens read isDarkMode before
 * super.onCreate to pick their theme, AdHelper flips loggedIn, and the video adapters and
 * FavouriteActivity fill playerList just before they start the player.
 */
package app.common.core.utils;

import java.util.ArrayList;

import app.common.core.items.VideoItem;

/**
 * Static settings that every screen reads. The key check compares expectedKey with the key that
 * keyProvider gives; list loads run only when they match.
 */
public class AppConfig {

    public interface KeyProvider {
        String getKey();
    }

    public static boolean isDarkMode = false;
    public static boolean showNativeAds = true;
    public static boolean showAltNativeAds = false;
    public static int nativeAdInterval = 4;
    public static int altNativeAdInterval = 6;
    public static boolean loginEnabled = true;
    public static boolean loggedIn = false;
    public static boolean showOptionsMenu = true;
    public static boolean hideProOptions = false;
    public static String proUrl = "pro_upgrade";
    public static String licenseKey = "";
    /**
     * Cleared and refilled on each play request; the player's pos extra indexes into it.
     */
    public static ArrayList<VideoItem> playerList = new ArrayList<>();
    public static String expectedKey = "md-production-release";
    public static KeyProvider keyProvider = () -> "";
}
