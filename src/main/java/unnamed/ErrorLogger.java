package unnamed;

/**
 * Logs what a page did, under the page's name; see EventLogger.
 */
public class ErrorLogger {

    public static void log(String page, String message) {
        EventLogger.log(page, message);
    }
}
