/*
 * A raw HashMap with a name kept outside the map. put stores each value as String.valueOf, keeps
 * null as null, and returns the event so calls chain. toString gives the name and then the map,
 * for example "AppStart{}".
 */
package unnamed;

import java.util.HashMap;

/**
 * One event: its name and its values, which put and with add in a chain.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class AnalyticsEvent extends HashMap {
    private final String name;

    public AnalyticsEvent(String name) {
        this.name = name;
    }

    @Override
    public AnalyticsEvent put(Object key, Object value) {
        super.put(key, value == null ? null : String.valueOf(value));
        return this;
    }

    public AnalyticsEvent with(String key, Object value) {
        return put(key, value);
    }

    @Override
    public String toString() {
        return name + super.toString();
    }
}
