/*
 * Carries one voice upload as a JCE struct: guid and wxid strings, the raw audio bytes and the
 * recognized text. All four fields use tags 0 to 3. Each is written without a null check and read
 * as required, so a stream missing any of them fails to decode.
 */
package com.tencent.eyem.EPP;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

//语音文本传输
public final class VoiceData extends JceStruct implements Cloneable
{
    public String guid = "";

    public String wxid = "";

    public byte[] voicebuffer = null;

    public String recognition = "";

    /**
     * One-byte prototype passed to readFrom so that tag 2 is decoded as a byte array. Only its
     * type matters here.
     */
    static byte[] voicebufferCache = new byte[1];
    static {
        ((byte[])voicebufferCache)[0] = (byte)0;
    }

    public String className() {
        return "EPP.VoiceData";
    }

    public String fullClassName() {
        return "com.tencent.eyem.EPP.VoiceData";
    }

    public VoiceData() {

    }

    /**
     * voicebuffer keeps the caller's array reference; the array is not copied.
     */
    public VoiceData(String guid, String wxid, byte[] voicebuffer, String recognition) {
        this.guid = guid;
        this.wxid = wxid;
        this.voicebuffer = voicebuffer;
        this.recognition = recognition;
    }

    public String getGuid()
    {
        return this.guid;
    }
    public void setGuid(String guid)
    {
        this.guid = guid;
    }

    public String getWxid()
    {
        return this.wxid;
    }
    public void setWxid(String wxid)
    {
        this.wxid = wxid;
    }

    public byte[] getVoicebuffer()
    {
        return this.voicebuffer;
    }
    public void setVoicebuffer(byte[] voicebuffer)
    {
        this.voicebuffer = voicebuffer;
    }

    public String getRecognition()
    {
        return this.recognition;
    }
    public void setRecognition(String recognition)
    {
        this.recognition = recognition;
    }

    /**
     * Compares the four fields in order through JceUtil.equals. A null argument gives false.
     */
    public boolean equals(Object obj) {
        if (null == obj) {
            return false;
        }
        VoiceData r = (VoiceData) obj;
        return (JceUtil.equals(this.guid, r.guid))
                && (JceUtil.equals(this.wxid, r.wxid))
                && (JceUtil.equals(this.voicebuffer, r.voicebuffer))
                && (JceUtil.equals(this.recognition, r.recognition));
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
            // Shallow copy from Object.clone: the clone and the original share one voicebuffer
            // array.
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false;
        }
        return o;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.guid, 0);
        _os.write(this.wxid, 1);
        // Unlike the optional fields in Settings and UserInfo, all four tags here are written with
        // no null checks.
        _os.write(this.voicebuffer, 2);
        _os.write(this.recognition, 3);
    }

    public void readFrom(JceInputStream _is) {
        this.guid = _is.readString(0, true);
        this.wxid = _is.readString(1, true);
        // The cast is needed because the generic read returns Object. The static prototype only
        // marks the expected type.
        this.voicebuffer = (byte[])_is.read(VoiceData.voicebufferCache, 2, true);
        this.recognition = _is.readString(3, true);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.guid, "guid");
        _ds.display(this.wxid, "wxid");
        _ds.display(this.voicebuffer, "voicebuffer");
        _ds.display(this.recognition, "recognition");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.guid, true);
        _ds.displaySimple(this.wxid, true);
        // The last argument asks for a separator. Only recognition, the final field, passes false.
        _ds.displaySimple(this.voicebuffer, true);
        _ds.displaySimple(this.recognition, false);
    }
}
