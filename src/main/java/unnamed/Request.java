/*
 * Immutable value: the action name, success flag and payload are fixed at construction.
 * PopupActionHandler builds these with success true and the changed item as the value.
 */
package unnamed;

/**
 * The outcome of one request a screen made: its action, whether it succeeded, and its value.
 */
public class Request {
    private final String action;
    private final boolean success;
    private final Object value;

    public Request(String action, boolean success, Object value) {
        this.action = action;
        this.success = success;
        this.value = value;
    }

    public String getAction() {
        return action;
    }

    public boolean isSuccess() {
        return success;
    }

    public Object getValue() {
        return value;
    }
}
