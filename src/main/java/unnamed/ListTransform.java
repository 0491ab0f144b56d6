package unnamed;

import rx.functions.Func1;

/**
 * Turns a loaded list into the list shown; see Observable.map.
 */
public interface ListTransform<T, R> extends Func1<T, R> {
}
