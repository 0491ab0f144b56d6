/*
 * Holds only the media id; the source argument is not stored, and toUrl returns the id unchanged.
 */
package unnamed;

/**
 * The song a page shows, by its media id; toUrl gives that id for IdEncoder to read. The source
 * (the page's name) is only the caller's label.
 */
public class Song {
    private final String mediaId;

    public Song(String mediaId, String source) {
        this.mediaId = mediaId;
    }

    public String toUrl() {
        return mediaId;
    }
}
