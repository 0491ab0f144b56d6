/*
 * A view holder for the list's last row; it adds nothing to BaseViewHolder.
 */
package unnamed;

import android.view.View;

import com.alpha.stream.data.I.Song;

/**
 * The row that closes a list of songs.
 */
public class BottomViewHolder extends BaseViewHolder<Song> {

    public BottomViewHolder(View itemView) {
        super(itemView);
    }
}
