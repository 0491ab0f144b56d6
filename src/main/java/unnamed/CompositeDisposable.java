package unnamed;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * The subscriptions of a screen: clear cuts those made so far, unsubscribe cuts them for good.
 */
public class CompositeDisposable implements Subscription {
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public void add(Subscription subscription) {
        subscriptions.add(subscription);
    }

    public void clear() {
        subscriptions.clear();
    }

    @Override
    public void unsubscribe() {
        subscriptions.unsubscribe();
    }

    @Override
    public boolean isUnsubscribed() {
        return subscriptions.isUnsubscribed();
    }
}
