/*
 * Builds a Subscriber whose callbacks are all empty, so an Observable can be subscribed for its
 * side effects while any error it raises is silently dropped.
 */
package unnamed;

import rx.Subscriber;

/**
 * Subscribers that only keep a subscription going: they ignore its values, its end and its errors.
 */
public class SubscriberFactory {

    public static Subscriber<Object> create() {
        return new Subscriber<Object>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Object o) {
            }
        };
    }
}
