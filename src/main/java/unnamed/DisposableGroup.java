package unnamed;

/**
 * The subscriptions of a page; disposeAll cuts them.
 */
public class DisposableGroup extends CompositeDisposable {

    public void disposeAll() {
        clear();
    }
}
