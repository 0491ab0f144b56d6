package unnamed;

import rx.Subscriber;

/**
 * An rx Observable that hands back the subscriber it is given (subscribeWith).
 */
public class RxObservable<T> extends Observable<T> {

    protected RxObservable(OnSubscribe<T> onSubscribe) {
        super(onSubscribe);
    }

    public <S extends Subscriber<? super T>> S subscribeWith(S subscriber) {
        subscribe(subscriber);
        return subscriber;
    }
}
