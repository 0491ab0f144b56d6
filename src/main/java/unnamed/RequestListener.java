/*
 * Success brings the request with its data; failure brings the request with the thrown error.
 */
package unnamed;

/**
 * Told of the outcome of the app's actions (likes, removals) a screen asked for.
 */
public interface RequestListener {
    void onRequestSuccess(Request request, Object data);

    void onRequestError(Request request, Throwable error);
}
