/*
 * A sliding page that takes drag offsets through onDrag, and whose release falls back to unbind
 * unless an implementation overrides it.
 */
package unnamed;

/**
 * A page of the floating window that slides: it lets go of its views on unbind.
 */
public interface FloatView {
    void unbind();

    /** The page was dragged by dx, dy. */
    void onDrag(float dx, float dy);

    default void release() {
        unbind();
    }
}
