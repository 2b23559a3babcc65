/*
 * Static wrappers around android.util.Log that write each message under one fixed tag, at error,
 * verbose, info, warning or debug priority.
 */
package lorvitix.hd.allvideodownloader.utilities;

import android.util.Log;

public class LogUtil {

    private static final String DEBUG_TAG = "Marlowe";
    /**
     * Every method checks this flag first; it starts true and nothing in this class changes it, so
     * each call logs.
     */
    private static boolean logsEnabled = true;

    public static void logError(String msg) {
        if (logsEnabled) {
            Log.e(DEBUG_TAG, msg);
        }
    }

    public static void logVerbose(String msg) {
        if (logsEnabled) {
            Log.v(DEBUG_TAG, msg);
        }
    }

    public static void logInfo(String msg) {
        if (logsEnabled) {
            Log.i(DEBUG_TAG, msg);
        }
    }

    public static void logWarning(String msg) {
        if (logsEnabled) {
            Log.w(DEBUG_TAG, msg);
        }
    }

    public static void logDebug(String msg) {
        if (logsEnabled) {
            Log.d(DEBUG_TAG, msg);
        }
    }
}
