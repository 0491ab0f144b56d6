/*
 * Pulls a video id out of the link in the launching intent and wraps it as a parcelable song. It
 * then sends a play_song action that carries the encoded media id and that song.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.alpha.stream.data.SongParcelable;
import com.alpha.stream.data.next.SongForNextPlayer;

/**
 * Plays the song of a YouTube link the app was opened with (youtube.com/watch?v=ID or
 * youtu.be/ID).
 */
public class DeepLinkHandlerImpl implements DeepLinkHandler {
    private final Context context;

    public DeepLinkHandlerImpl(Context context) {
        this.context = context;
    }

    @Override
    public void handle(Intent intent) {
        String id = videoId(intent == null ? null : intent.getData());
        // An intent without data, a link without a host, or a link that is neither kind ends here,
        // and nothing plays.
        if (id == null) {
            return;
        }
        // Only the id is set, so every other field of the song stays at its default.
        SongForNextPlayer song = new SongForNextPlayer();
        song.id = id;
        SongParcelable parcelable = new SongParcelable();
        parcelable.copyFrom(song);
        Intent play = new Intent("play_song")
                .putExtra("media_id", IdEncoder.encodeSong(id))
                .putExtra("song", parcelable);
        ActionSender.send(context, play);
    }

    static String videoId(Uri link) {
        if (link == null || link.getHost() == null) {
            return null;
        }
        if (link.getHost().endsWith("youtu.be")) {
            return link.getLastPathSegment();
        }
        // A youtube.com link without a v parameter gives null, and no song plays.
        return link.getHost().endsWith("youtube.com") ? link.getQueryParameter("v") : null;
    }
}
