/*
 * Wraps a list of ShareLink entries with a total count; ret stays null until setRet runs.
 */
package com.alpha.stream.data.share.share_bean;

import java.util.List;

public class ShareLinkBean {
    /**
     * Set independently, so nothing ties it to the size of ret.
     */
    private int total_count;
    private List<ShareLink> ret;

    public List<ShareLink> getRet() {   return ret; }

    public int getTotal_count() {  return total_count; }

    public void setRet(List<ShareLink> ret) {    this.ret = ret; }

    public void setTotal_count(int total_count) {   this.total_count = total_count;  }

}
