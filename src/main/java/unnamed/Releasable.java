/*
 * Declares the single release() call that owners make once the thing is no longer shown.
 */
package unnamed;

/**
 * Something that holds views or work to let go of when it is no longer shown.
 */
public interface Releasable {
    void release();
}
