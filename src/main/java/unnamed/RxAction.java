package unnamed;

import rx.functions.Action1;

/**
 * What to do with a value (or an error) of an rx Observable.
 */
public interface RxAction<T> extends Action1<T> {
}
