package unnamed;

import rx.functions.Action1;

/**
 * What a request gives back, or its error.
 */
public interface ResultCallback<T> extends Action1<T> {
}
