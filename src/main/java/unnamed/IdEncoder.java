/*
 * Builds and parses media id strings for the playback service. Every builder goes through build,
 * and both parsers split at the first slash after "://".
 */
package unnamed;

import android.net.Uri;

/**
 * The media ids the playback service plays: "scheme://list id/item", where the scheme tells how
 * the queue is found (video: one song, genres_list: a YouTube playlist, local_list: a local
 * playlist, top: the chart) and the last part is the YouTube id of the song to start with.
 */
public class IdEncoder {
    public static final String VIDEO = "video";
    public static final String GENRES_LIST = "genres_list";
    public static final String LOCAL_LIST = "local_list";
    public static final String TOP = "top";

    private static String build(String scheme, String listId, String item) {
        return scheme + "://" + Uri.encode(listId == null ? "" : listId) + "/" + Uri.encode(item == null ? "" : item);
    }

    public static String encodeSong(String youtubeId) {
        return build(VIDEO, "", youtubeId);
    }

    /** A song found for a query; the query rides along as the list id. */
    public static String encodeSearch(String youtubeId, String query) {
        // A query such as "a b" is stored as "a%20b", and parseId decodes it back.
        return build(VIDEO, query, youtubeId);
    }

    public static String encodeGenre(String youtubeId, String playlistId) {
        return build(GENRES_LIST, playlistId, youtubeId);
    }

    public static String encodeLocal(String youtubeId, long playlistId) {
        return build(LOCAL_LIST, String.valueOf(playlistId), youtubeId);
    }

    public static String encodeTop(String listId, String item) {
        return build(TOP, listId, item);
    }

    /** The id of the queue a play request leaves in the session: "func://list id/index". */
    public static String buildMediaId(String listId, String index, String func) {
        return build(func, listId, index);
    }

    /** The list id of a media id. */
    public static String parseId(String mediaId) {
        return part(mediaId, 0);
    }

    /** The YouTube id of a media id; a plain id comes back as it is. */
    public static String toVideoId(String mediaId) {
        return mediaId.contains("://") ? part(mediaId, 1) : mediaId;
    }

    private static String part(String mediaId, int index) {
        String rest = mediaId.substring(mediaId.indexOf("://") + 3);
        int slash = rest.indexOf('/');
        // Index 0 gives the list id, or the whole rest when there is no slash. Any other index
        // gives everything after the first slash.
        String part = index == 0 ? (slash < 0 ? rest : rest.substring(0, slash)) : rest.substring(slash + 1);
        return Uri.decode(part);
    }
}
