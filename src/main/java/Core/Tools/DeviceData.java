package Core.Tools;

/**
 * Device values read by the app; GAID is set before GET_Google_AD_ID is fired.
 */
public class DeviceData {
    /**
     * Null until something assigns it; readers see whatever was set last.
     */
    public static String GAID;
}
