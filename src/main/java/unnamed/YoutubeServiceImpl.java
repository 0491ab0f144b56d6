/*
 * Implements YoutubeService with blocking HTTP GETs. Each call is wrapped in
 * Observable.fromCallable, so a request runs on the subscribing thread and any IOException or
 * JSONException reaches onError. fetch joins the base URL (a preference, else a string resource)
 * with a path, and get parses the body as a JSONObject. List calls that return only ids (playlist
 * items, search) are followed by one batched byIds lookup that fetches the full resources and
 * restores the order. toPage wraps the items with the next-page token and the total.
 */
package unnamed;

import android.text.TextUtils;

import com.alpha.stream.App;
import com.alpha.stream.data.genres.Genres;
import com.alpha.stream.data.import_playlist.been.Items;
import com.alpha.stream.data.import_playlist.been.PlaylistBeen;
import com.alpha.stream.data.next.SongForNextPlayer;
import com.alpha.stream.data.youtube.YoutubePlaylist;
import com.red.stream.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * YoutubeService over HTTP: GETs on the YouTube Data API v3 paths under the configured base URL,
 * read with org.json into the app's data classes.
 */
public class YoutubeServiceImpl implements YoutubeService {
    /** Key of the base URL: the string resource, and the preference that overrides it. */
    public static final String BASE_URL_KEY = "youtube_api_base_url";
    /**
     * Both part strings begin with the resource path and its "?", so every request built from them
     * adds further parameters with "&".
     */
    private static final String VIDEO_PARTS = "videos?part=snippet,contentDetails,statistics";
    private static final String PLAYLIST_PARTS = "playlists?part=snippet,contentDetails";
    /**
     * The same limit is set for connecting and for each read. A slow body that keeps sending data
     * can therefore take longer than this in total.
     */
    private static final int TIMEOUT_MS = 15000;

    /**
     * The service keeps no state. The base URL is read again on every request, so a changed
     * preference takes effect on the next call.
     */
    public YoutubeServiceImpl() {
    }

    @Override
    public Observable<PlaylistBeen> getPlaylist(String ids) {
        // split trims the ids and drops blanks, so "a, b,,c" asks for [a, b, c]. If no ids remain,
        // byIds sends no request and the result has no items.
        return Observable.fromCallable(() -> {
            PlaylistBeen been = new PlaylistBeen();
            for (JSONObject playlist : byIds(PLAYLIST_PARTS, split(ids))) {
                been.getItems().add(toItems(playlist));
            }
            return been;
        });
    }

    @Override
    public Observable<Page<SongForNextPlayer>> getPlaylistSongs(String playlistId, String pageToken, int maxResults) {
        return Observable.fromCallable(() -> {
            // playlistItems returns only video references, so a second request through songs
            // fetches duration and view counts. The page token and total still come from this
            // first answer.
            JSONObject page = get("playlistItems?part=snippet&playlistId=" + encode(playlistId) + paging(pageToken, maxResults));
            List<String> ids = new ArrayList<>();
            JSONArray items = page.getJSONArray("items");
            for (int i = 0; i < items.length(); i++) {
                // Every item must hold snippet.resourceId.videoId. One item without it throws a
                // JSONException and fails the whole page.
                ids.add(items.getJSONObject(i).getJSONObject("snippet").getJSONObject("resourceId").getString("videoId"));
            }
            return toPage(page, songs(ids));
        });
    }

    @Override
    public Observable<List<Genres>> getGenres() {
        return Observable.fromCallable(() -> {
            List<Genres> genres = new ArrayList<>();
            // A single request with no paging parameters, so only the channels in that one answer
            // become genres.
            JSONArray items = get("channels?part=snippet").getJSONArray("items");
            for (int i = 0; i < items.length(); i++) {
                JSONObject channel = items.getJSONObject(i);
                JSONObject snippet = channel.getJSONObject("snippet");
                // The id is required, while a missing title becomes "" and a missing medium
                // thumbnail becomes null.
                genres.add(new Genres(channel.getString("id"), snippet.optString("title"), mediumUrl(snippet)));
            }
            return genres;
        });
    }

    @Override
    public Observable<Page<YoutubePlaylist>> getMyPlaylists(String pageToken, int maxResults) {
        // "mine=true" filters to the signed-in account, and genre playlists use channelId instead;
        // both share the same query and parsing.
        return playlists("mine", "true", pageToken, maxResults);
    }

    @Override
    public Observable<Page<YoutubePlaylist>> getGenrePlaylists(String genreId, String pageToken, int maxResults) {
        return playlists("channelId", genreId, pageToken, maxResults);
    }

    private Observable<Page<YoutubePlaylist>> playlists(String filter, String value, String pageToken, int maxResults) {
        return Observable.fromCallable(() -> {
            // The filter name is inserted as it is, while the value is URL-encoded. Callers
            // therefore pass only fixed parameter names.
            JSONObject page = get(PLAYLIST_PARTS + "&" + filter + "=" + encode(value) + paging(pageToken, maxResults));
            List<YoutubePlaylist> playlists = new ArrayList<>();
            JSONArray items = page.getJSONArray("items");
            for (int i = 0; i < items.length(); i++) {
                playlists.add(toPlaylist(items.getJSONObject(i)));
            }
            return toPage(page, playlists);
        });
    }

    @Override
    public Observable<Page<SongForNextPlayer>> getPopularSongs(String pageToken, int maxResults) {
        return Observable.fromCallable(() -> {
            // The chart answer already holds full video resources, so, unlike the search and
            // playlist calls, no second lookup is made.
            JSONObject page = get(VIDEO_PARTS + "&chart=mostPopular" + paging(pageToken, maxResults));
            List<SongForNextPlayer> songs = new ArrayList<>();
            JSONArray items = page.getJSONArray("items");
            for (int i = 0; i < items.length(); i++) {
                songs.add(toSong(items.getJSONObject(i)));
            }
            return toPage(page, songs);
        });
    }

    @Override
    public Observable<Page<SongForNextPlayer>> searchSongs(String query, String pageToken, int maxResults) {
        return Observable.fromCallable(() -> {
            JSONObject page = search(query, "video", pageToken, maxResults);
            // The ids go through songs, so a page can hold fewer songs than the search returned
            // when a video is missing from the lookup.
            return toPage(page, songs(searchIds(page, "videoId")));
        });
    }

    @Override
    public Observable<Page<YoutubePlaylist>> searchPlaylists(String query, String pageToken, int maxResults) {
        return Observable.fromCallable(() -> {
            JSONObject page = search(query, "playlist", pageToken, maxResults);
            List<YoutubePlaylist> playlists = new ArrayList<>();
            // Search results carry no item counts: the playlist resources have them.
            for (JSONObject playlist : byIds(PLAYLIST_PARTS, searchIds(page, "playlistId"))) {
                playlists.add(toPlaylist(playlist));
            }
            return toPage(page, playlists);
        });
    }

    @Override
    public Observable<List<String>> getSuggestions(String query) {
        // The suggestion answer is a JSON array whose element 1 holds the suggestions; for
        // example, ["ab", ["abc", "abd"]] gives [abc, abd]. The body is parsed through fetch
        // because it is not a JSON object.
        return Observable.fromCallable(() -> strings(new JSONArray(fetch("complete/search?q=" + encode(query))).getJSONArray(1)));
    }

    @Override
    public Observable<List<String>> getHotWords() {
        // The hot-words body is a bare JSON array of strings.
        return Observable.fromCallable(() -> strings(new JSONArray(fetch("hotwords"))));
    }

    private JSONObject search(String query, String type, String pageToken, int maxResults) throws IOException, JSONException {
        // type is inserted unencoded, and the only callers pass the fixed values "video" and
        // "playlist".
        return get("search?part=snippet&type=" + type + "&q=" + encode(query) + paging(pageToken, maxResults));
    }

    private static List<String> searchIds(JSONObject page, String key) throws JSONException {
        List<String> ids = new ArrayList<>();
        JSONArray items = page.getJSONArray("items");
        for (int i = 0; i < items.length(); i++) {
            // Each search result keeps its id inside an "id" object under the given key. getString
            // throws when that key is absent, which fails the whole call.
            ids.add(items.getJSONObject(i).getJSONObject("id").getString(key));
        }
        return ids;
    }

    /** Full video resources (duration, view count) of these ids, in their order. */
    private List<SongForNextPlayer> songs(List<String> ids) throws IOException, JSONException {
        List<SongForNextPlayer> songs = new ArrayList<>();
        for (JSONObject video : byIds(VIDEO_PARTS, ids)) {
            songs.add(toSong(video));
        }
        return songs;
    }

    /** The resources of these ids in the order asked; ids the service does not know are left out. */
    private List<JSONObject> byIds(String path, List<String> ids) throws IOException, JSONException {
        List<JSONObject> ordered = new ArrayList<>();
        if (ids.isEmpty()) {
            return ordered;
        }
        Map<String, JSONObject> byId = new HashMap<>();
        JSONArray items = get(path + "&id=" + encode(TextUtils.join(",", ids))).getJSONArray("items");
        for (int i = 0; i < items.length(); i++) {
            // If the answer repeats an id, the later object replaces the earlier one.
            byId.put(items.getJSONObject(i).getString("id"), items.getJSONObject(i));
        }
        for (String id : ids) {
            if (byId.containsKey(id)) {
                ordered.add(byId.get(id));
            }
        }
        return ordered;
    }

    private static <T> Page<T> toPage(JSONObject page, List<T> items) {
        JSONObject info = page.optJSONObject("pageInfo");
        // A missing nextPageToken becomes null, which marks the last page. The total is
        // pageInfo.totalResults, or 0 when pageInfo lacks that field; with no pageInfo at all it
        // falls back to the item count, so 3 items give 3.
        return new Page<>(items, page.optString("nextPageToken", null), info == null ? items.size() : info.optInt("totalResults"));
    }

    /**
     * Only id and snippet are required, and a missing one throws. The snippet, thumbnails,
     * statistics and content-details objects are always created, so callers see null only in the
     * individual thumbnails and in the duration.
     */
    private static SongForNextPlayer toSong(JSONObject video) throws JSONException {
        SongForNextPlayer song = new SongForNextPlayer();
        song.kind = video.optString("kind", null);
        song.id = video.getString("id");
        JSONObject snippet = video.getJSONObject("snippet");
        song.snippet = new SongForNextPlayer.Snippet();
        song.snippet.title = snippet.optString("title");
        song.snippet.channelTitle = snippet.optString("channelTitle");
        song.snippet.thumbnails = new SongForNextPlayer.Thumbnails();
        JSONObject thumbnails = snippet.optJSONObject("thumbnails");
        if (thumbnails != null) {
            song.snippet.thumbnails.defaultThumbnail = toThumbnail(thumbnails.optJSONObject("default"));
            song.snippet.thumbnails.medium = toThumbnail(thumbnails.optJSONObject("medium"));
        }
        song.statistics = new SongForNextPlayer.Statistics();
        JSONObject statistics = video.optJSONObject("statistics");
        // The API writes counts as strings; optLong reads both forms.
        song.statistics.viewCount = statistics == null ? 0 : statistics.optLong("viewCount");
        song.contentDetails = new SongForNextPlayer.ContentDetails();
        JSONObject details = video.optJSONObject("contentDetails");
        // The duration stays the raw string from the answer, and is null when contentDetails or
        // its duration is missing.
        song.contentDetails.duration = details == null ? null : details.optString("duration", null);
        return song;
    }

    /**
     * A null input gives null, so a missing size slot leaves that thumbnail empty. A missing width
     * or height reads as 0.
     */
    private static SongForNextPlayer.Thumbnail toThumbnail(JSONObject json) {
        if (json == null) {
            return null;
        }
        SongForNextPlayer.Thumbnail thumbnail = new SongForNextPlayer.Thumbnail();
        thumbnail.url = json.optString("url", null);
        thumbnail.width = json.optInt("width");
        thumbnail.height = json.optInt("height");
        return thumbnail;
    }

    private static YoutubePlaylist toPlaylist(JSONObject json) throws JSONException {
        YoutubePlaylist playlist = new YoutubePlaylist();
        JSONObject snippet = json.getJSONObject("snippet");
        playlist.setYoutubeId(json.getString("id"));
        playlist.setTitle(snippet.optString("title"));
        playlist.setAuthor(snippet.optString("channelTitle"));
        playlist.setThumbnail(mediumUrl(snippet));
        JSONObject details = json.optJSONObject("contentDetails");
        // The item count is 0 when contentDetails is absent, which is the case for raw search
        // results.
        playlist.setSize(details == null ? 0 : details.optInt("itemCount"));
        return playlist;
    }

    /**
     * Builds the import-playlist item shape, which carries only the id, the title, the channel
     * title and the medium thumbnail URL.
     */
    private static Items toItems(JSONObject json) throws JSONException {
        JSONObject snippet = json.getJSONObject("snippet");
        Items.Thumbnail medium = new Items.Thumbnail();
        medium.setUrl(mediumUrl(snippet));
        Items.Thumbnails thumbnails = new Items.Thumbnails();
        thumbnails.setMedium(medium);
        Items.Snippet itemSnippet = new Items.Snippet();
        itemSnippet.setTitle(snippet.optString("title"));
        itemSnippet.setChannelTitle(snippet.optString("channelTitle"));
        itemSnippet.setThumbnails(thumbnails);
        Items items = new Items();
        items.setId(json.getString("id"));
        items.setSnippet(itemSnippet);
        return items;
    }

    private static String mediumUrl(JSONObject snippet) {
        JSONObject thumbnails = snippet.optJSONObject("thumbnails");
        JSONObject medium = thumbnails == null ? null : thumbnails.optJSONObject("medium");
        // Returns null when thumbnails, medium or its url is missing, so a caller never has to
        // check the layers one by one.
        return medium == null ? null : medium.optString("url", null);
    }

    private static List<String> strings(JSONArray array) throws JSONException {
        List<String> strings = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            strings.add(array.getString(i));
        }
        return strings;
    }

    /**
     * Trims each piece and skips empty ones; for example, " x ,,y" gives [x, y].
     */
    private static List<String> split(String commaIds) {
        List<String> ids = new ArrayList<>();
        for (String id : commaIds.split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(id.trim());
            }
        }
        return ids;
    }

    private static String paging(String pageToken, int maxResults) throws IOException {
        // maxResults is always sent, and pageToken only when it is non-null, that is, after the
        // first page. For example, (null, 20) gives "&maxResults=20" and ("abc", 20) gives
        // "&maxResults=20&pageToken=abc".
        return "&maxResults=" + maxResults + (pageToken == null ? "" : "&pageToken=" + encode(pageToken));
    }

    private static String encode(String value) throws IOException {
        // URLEncoder writes spaces as "+" and commas as "%2C". Its UnsupportedEncodingException is
        // an IOException, which the throws clause covers.
        return URLEncoder.encode(value, "UTF-8");
    }

    private JSONObject get(String pathAndQuery) throws IOException, JSONException {
        // The body must be a JSON object; calls whose body is an array use fetch directly.
        return new JSONObject(fetch(pathAndQuery));
    }

    /** The body of a GET under the base URL; an IOException naming the status for non-2xx answers. */
    private String fetch(String pathAndQuery) throws IOException {
        // A new connection is opened for each call and closed in the finally block, even when the
        // status check or the read throws.
        URL url = new URL(baseUrl() + pathAndQuery);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setConnectTimeout(TIMEOUT_MS);
        connection.setReadTimeout(TIMEOUT_MS);
        try {
            // getResponseCode sends the request. For a status outside 200–299 the body is never
            // read, and the exception message holds the status and the full URL, including the
            // query.
            int status = connection.getResponseCode();
            if (status < 200 || status >= 300) {
                throw new IOException("HTTP " + status + " for " + url);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    body.write(buffer, 0, n);
                }
                // The whole body is buffered in memory and decoded as UTF-8, whatever charset the
                // response declares.
                return body.toString("UTF-8");
            }
        } finally {
            connection.disconnect();
        }
    }

    private static String baseUrl() {
        // The stored preference overrides the string resource.
        String base = PreferenceStore.getString(BASE_URL_KEY, App.getContext().getString(R.string.youtube_api_base_url));
        // A slash is added when it is missing, so "base" becomes "base/" and the relative paths
        // join onto it.
        return base.endsWith("/") ? base : base + "/";
    }
}
