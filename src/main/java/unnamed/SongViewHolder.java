/*
 * A BaseViewHolder typed to Song that adds nothing beyond the parent's constructor.
 */
package unnamed;

import android.view.View;

import com.alpha.stream.data.I.Song;

/**
 * The row of a song, which knows the adapter it is in.
 */
public class SongViewHolder extends BaseViewHolder<Song> {

    public SongViewHolder(View itemView) {
        super(itemView);
    }
}
