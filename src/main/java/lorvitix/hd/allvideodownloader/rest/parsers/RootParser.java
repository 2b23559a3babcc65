/*
 * Protected static strings for parser subclasses: a log tag and two keys.
 */
package lorvitix.hd.allvideodownloader.rest.parsers;

public class RootParser {
    protected static String TAG = "Marlowe",
            RESPONSE = "response",
            MESSAGE = "message";
}
