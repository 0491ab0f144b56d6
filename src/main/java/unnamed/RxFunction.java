package unnamed;

import rx.functions.Func1;

/**
 * Turns a value of an rx Observable into another.
 */
public interface RxFunction<T, R> extends Func1<T, R> {
}
