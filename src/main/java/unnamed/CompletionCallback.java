package unnamed;

import rx.functions.Action0;

/**
 * The end of a stream.
 */
public interface CompletionCallback extends Action0 {
}
