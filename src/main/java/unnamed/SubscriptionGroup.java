package unnamed;

/**
 * The subscriptions of a screen, cut for good with unsubscribe.
 */
public class SubscriptionGroup extends CompositeDisposable {
}
