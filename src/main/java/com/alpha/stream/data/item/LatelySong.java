/*
 * A YouTube song with one extra long value, current, read and written through a plain getter and
 * setter.
 */
package com.alpha.stream.data.item;

import com.alpha.stream.data.youtube.YoutubeSong;

public class LatelySong extends YoutubeSong {

    public long getCurrent() {
        return current;
    }

    public void setCurrent(long current) {
        this.current = current;
    }

    private long current;
}
