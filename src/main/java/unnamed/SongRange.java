/*
 * An immutable pair of adapter positions, from and to, that records one row move.
 */
package unnamed;

/**
 * One step of a drag: a row moved from one position to the next.
 */
public class SongRange {
    private final int from;
    private final int to;

    public SongRange(int from, int to) {
        this.from = from;
        this.to = to;
    }

    public int getFrom() {
        return from;
    }

    public int getTo() {
        return to;
    }
}
