/*
 * Holds one share deep link's id and URL with five int counters: open, install, click, scan and
 * exposure. Each field has only a plain getter and setter, with no checks or derived values.
 */
package com.alpha.stream.data.share.share_bean;

public class ShareLink {
    private long deeplink_id;
    private String deeplink_url;
    /**
     * Each counter is 0 until its setter runs.
     */
    private int open;
    private int install;
    private int click;
    private int scan;
    private int exposure;

    public int getClick() { return click; }

    public long getDeeplink_id() {    return deeplink_id;  }

    public String getDeeplink_url() { return deeplink_url;  }

    public int getExposure() { return exposure;    }

    public int getInstall() {return install;}

    public int getOpen() {return open;}

    public int getScan() { return  scan; }

    public void setClick(int click) { this.click = click;  }

    public void setDeeplink_id(long deeplink_id) { this.deeplink_id = deeplink_id; }

    public void setDeeplink_url(String deeplink_url) { this.deeplink_url = deeplink_url; }

    public void setExposure(int exposure) {this.exposure = exposure; }

    public void setInstall(int install) {this.install = install; }

    public void setOpen(int open) { this.open = open; }

    public void setScan(int scan) {  this.scan = scan; }

}
