/*
 * Wraps a nullable Integer colour; callers check isPresent before calling get.
 */
package unnamed;

/**
 * A plain colour a skin gives by name; EMPTY when it gives none.
 */
public class IntColorResult {
    public static final IntColorResult EMPTY = new IntColorResult(null);

    private final Integer color;

    public IntColorResult(Integer color) {
        this.color = color;
    }

    public boolean isPresent() {
        return color != null;
    }

    public int get() {
        // Unboxing a null colour throws NullPointerException, so get on EMPTY fails.
        return color;
    }
}
