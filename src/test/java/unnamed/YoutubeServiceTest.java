package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alpha.stream.TestHost;
import com.alpha.stream.data.import_playlist.been.PlaylistBeen;
import com.alpha.stream.data.next.SongForNextPlayer;
import com.alpha.stream.stubs.YoutubeStubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.observers.TestSubscriber;

@RunWith(RobolectricTestRunner.class)
public class YoutubeServiceTest {
    private final YoutubeService service = new YoutubeServiceImpl();
    private YoutubeStubServer server;
    private String base;

    @Before
    public void start() throws Exception {
        server = TestHost.startServer();
        base = PreferenceStore.getString(YoutubeServiceImpl.BASE_URL_KEY, null);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void playlistSongsComePagedAndMapped() throws Exception {
        Page<SongForNextPlayer> first = service.getPlaylistSongs("PLpopHits", null, 3).toBlocking().single();
        assertEquals(3, first.getItems().size());
        assertEquals(5, first.getTotalResults());
        assertTrue(first.hasMore());
        SongForNextPlayer song = first.getItems().get(2);
        assertEquals("vPop01", song.getYoutubeId());
        assertEquals("Summer Lights", song.getTitle());
        assertEquals("Nova Lane", song.getAuthor());
        assertEquals(201000, song.getDuration());
        assertEquals(1520000, song.getViewCount());
        assertEquals(base + "img/vPop01.png", song.getThumbnail());
        HttpURLConnection image = (HttpURLConnection) new URL(song.getThumbnail()).openConnection();
        assertEquals(200, image.getResponseCode());
        assertEquals("image/png", image.getContentType());

        Page<SongForNextPlayer> last = service.getPlaylistSongs("PLpopHits", first.getNextPageToken(), 3).toBlocking().single();
        assertEquals("vPop02", last.getItems().get(1).getYoutubeId());
        assertEquals(2, last.getItems().size());
        assertNull(last.getNextPageToken());
    }

    @Test
    public void searchFiltersOnTitleOrChannel() {
        List<String> ids = new ArrayList<>();
        for (SongForNextPlayer song : service.searchSongs("JAZZ", null, 10).toBlocking().single().getItems()) {
            ids.add(song.getYoutubeId());
        }
        // "Moonlight Jazz Session" by its title, "Swing Street" by its channel.
        assertEquals(Arrays.asList("vJazz07", "vJazz08"), ids);
        assertEquals("PLelecNight", service.searchPlaylists("night drive", null, 10).toBlocking().single().getItems().get(0).getYoutubeId());
    }

    @Test
    public void unknownPlaylistEndsInError() {
        TestSubscriber<Page<SongForNextPlayer>> subscriber = new TestSubscriber<>();
        service.getPlaylistSongs("PLnone", null, 10).subscribe(subscriber);
        subscriber.assertError(IOException.class);
        assertTrue(subscriber.getOnErrorEvents().get(0).getMessage().contains("404"));
    }

    @Test
    public void commaJoinedPlaylistsComeInOrderThroughBothServices() {
        PlaylistBeen tracks = new PlaylistServiceImpl().fetchTracks("PLrockRoad,PLpopNew").toBlocking().single();
        assertEquals("PLrockRoad", tracks.getItems().get(0).getId());
        assertEquals("PLpopNew", tracks.getItems().get(1).getId());
        assertEquals(base + "img/PLpopNew.png", tracks.getItems().get(1).getSnippet().getThumbnails().getMedium().getUrl());
        PlaylistBeen playlists = service.getPlaylist("PLrockRoad,PLpopNew").toBlocking().single();
        assertEquals("Road Trip Rock", playlists.getItems().get(0).getSnippet().getTitle());
        assertEquals(2, playlists.getItems().size());
    }
}
