package unnamed;

import rx.functions.Action1;

/**
 * One value of a stream, or its error.
 */
public interface ActionCallback<T> extends Action1<T> {
}
