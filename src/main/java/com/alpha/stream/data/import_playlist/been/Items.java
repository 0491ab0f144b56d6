/*
 * A plain data holder for one entry of a playlist response: an id and a Snippet, whose Thumbnails
 * object keeps only the medium Thumbnail and its url. The nested classes follow the nesting of the
 * response, so the medium thumbnail's url is reached as
 * getSnippet().getThumbnails().getMedium().getUrl().
 */
package com.alpha.stream.data.import_playlist.been;

/**
 * One entry of a PlaylistBeen: its id and snippet (title, channel and thumbnails).
 */
public class Items {
    /**
     * Every field starts null and stays so until set, so each step of that chain needs a null
     * check when a response leaves a part out.
     */
    private String id;
    private Snippet snippet;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Snippet getSnippet() {
        return snippet;
    }

    public void setSnippet(Snippet snippet) {
        this.snippet = snippet;
    }

    public static class Snippet {
        private String title;
        private String channelTitle;
        private Thumbnails thumbnails;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getChannelTitle() {
            return channelTitle;
        }

        public void setChannelTitle(String channelTitle) {
            this.channelTitle = channelTitle;
        }

        public Thumbnails getThumbnails() {
            return thumbnails;
        }

        public void setThumbnails(Thumbnails thumbnails) {
            this.thumbnails = thumbnails;
        }
    }

    public static class Thumbnails {
        private Thumbnail medium;

        public Thumbnail getMedium() {
            return medium;
        }

        public void setMedium(Thumbnail medium) {
            this.medium = medium;
        }
    }

    public static class Thumbnail {
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
