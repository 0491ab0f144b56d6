/*
 * Only exposes RxJava's protected OnSubscribe constructor to subclasses; it adds no behaviour of
 * its own.
 */
package unnamed;

import rx.Observable;

/**
 * An RxJava observable of a drag's steps.
 */
public class RangeObservable<T> extends Observable<T> {
    protected RangeObservable(OnSubscribe<T> onSubscribe) {
        super(onSubscribe);
    }
}
