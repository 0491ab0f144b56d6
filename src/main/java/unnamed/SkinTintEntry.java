/*
 * Wraps a tint colour as an IntColorResult, with isEmpty as the negation of isPresent and getValue
 * unboxing get.
 */
package unnamed;

/**
 * A tint colour of the current skin, under the names the drawer reads it by.
 */
public class SkinTintEntry extends IntColorResult {

    public SkinTintEntry(Integer color) {
        super(color);
    }

    public boolean isEmpty() {
        return !isPresent();
    }

    public int getValue() {
        return get();
    }
}
