package com.alpha.stream.ui.detail;

import static com.alpha.stream.TestHost.await;
import static com.alpha.stream.TestHost.click;
import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.alpha.stream.TestHost;
import com.alpha.stream.TestSession;
import com.alpha.stream.data.I.Song;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DetailScreenTest {

    /** The in-app detail page shows the song, its control bar and the queue, the song marked. */
    @Test
    public void showsTheSongWithItsControlsAndQueue() throws Exception {
        TestSession session = new TestSession();
        DetailView page = TestHost.show(new DetailView(), null);
        await(() -> page.mediaController.isConnected());
        session.control(page.mediaController.getController());
        session.publishQueue("a", "b");
        session.publish(TestSession.song("b", "Song b", "Artist b"));
        session.publishProgress(5, 60);
        TestHost.layout(page.getView());

        assertEquals("Song b", page.title.getText().toString());
        assertEquals("Artist b", page.subTitle.getText().toString());
        assertEquals("01:00", page.playbackController.duration.getText().toString());
        RecyclerView list = page.getRecyclerView();
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(1, list.getAdapter().getItemViewType(1));

        click(list.findViewHolderForAdapterPosition(0).itemView);
        TestHost host = (TestHost) page.getActivity();
        assertEquals("song_clicked", host.lastIntent().getAction());
        assertEquals("a", ((Song) host.data.get(host.data.size() - 1)).getYoutubeId());
        click(page.playbackController.next);
        assertEquals("[next]", session.commands.toString());
    }
}
