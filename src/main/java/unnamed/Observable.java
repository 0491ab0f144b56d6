package unnamed;

/**
 * An rx Observable whose map with a ListTransform stays one of these.
 */
public class Observable<T> extends rx.Observable<T> {

    protected Observable(OnSubscribe<T> onSubscribe) {
        super(onSubscribe);
    }

    public static <T> Observable<T> wrap(rx.Observable<T> source) {
        return new Observable<>(subscriber -> source.unsafeSubscribe(subscriber));
    }

    public <R> Observable<R> map(ListTransform<? super T, ? extends R> transform) {
        return wrap(super.map(transform));
    }
}
