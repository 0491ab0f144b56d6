package unnamed;

/**
 * What a song's menu reads of the user's lists (is the song liked); see PlaylistHelper.
 */
public interface MenuHelper extends PlaylistHelper {
}
