/*
 * Pairs a wxid with a share-link string as a JCE struct whose two fields are both required on
 * read. It writes and reads tags 0 and 2 and leaves tag 1 unused, so both methods must change
 * together if a field is added.
 */
package com.tencent.eyem.EPP;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

//分享链接
public final class VoiceShareInfo extends JceStruct implements Cloneable
{
    public String wxid = "";

    public String shareLink = "";

    public String className() {
        return "EPP.VoiceShareInfo";
    }

    public String fullClassName() {
        return "com.tencent.eyem.EPP.VoiceShareInfo";
    }

    public VoiceShareInfo() {

    }

    /**
     * Stores both arguments as given, with no checks.
     */
    public VoiceShareInfo(String wxid, String shareLink) {
        this.wxid = wxid;
        this.shareLink = shareLink;
    }

    public String getWxid()
    {
        return this.wxid;
    }
    public void setWxid(String wxid)
    {
        this.wxid = wxid;
    }

    public String getShareLink()
    {
        return this.shareLink;
    }
    public void setShareLink(String shareLink)
    {
        this.shareLink = shareLink;
    }

    /**
     * Two instances are equal when both strings match through JceUtil.equals. A null argument
     * gives false.
     */
    public boolean equals(Object obj) {
        if (null == obj) {
            return false;
        }
        VoiceShareInfo r = (VoiceShareInfo) obj;
        return (JceUtil.equals(this.wxid, r.wxid))
                && (JceUtil.equals(this.shareLink, r.shareLink));
    }

    /**
     * Returns 0 for every instance and prints a stack trace on each call.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    public Object clone() {
        Object o = null;
        try {
            // Both fields are immutable strings, so the shallow copy from Object.clone shares
            // nothing mutable with the original.
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false;
        }
        return o;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.wxid, 0);
        // shareLink uses tag 2, not 1, and readFrom must read the same tag.
        _os.write(this.shareLink, 2);
    }

    public void readFrom(JceInputStream _is) {
        // Both reads are required, so a stream lacking tag 0 or tag 2 fails to decode.
        this.wxid = _is.readString(0, true);
        this.shareLink = _is.readString(2, true);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.wxid, "wxid");
        _ds.display(this.shareLink, "shareLink");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // A separator follows wxid only, and shareLink ends the output.
        _ds.displaySimple(this.wxid, true);
        _ds.displaySimple(this.shareLink, false);
    }
}
