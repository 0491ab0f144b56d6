/*
 * Event sink in which track and log both pass the map unchanged to send, so an implementation
 * supplies only send.
 */
package unnamed;

import java.util.Map;

/**
 * Records the app's events: a name and its values.
 */
public interface Tracker {
    void send(Map<String, String> event);

    default void track(Map<String, String> event) {
        send(event);
    }

    default void log(Map<String, String> event) {
        send(event);
    }
}
