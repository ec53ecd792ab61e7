/*
 * Holds one screen-status upload as a JCE struct: two identifier strings plus a list of ScreenStat
 * entries. writeTo and readFrom must use the same tags (0, 1, 2) so that a report written on one
 * side decodes on the other. display and displaySimple render the same three fields as text in
 * that order.
 */
package com.tencent.eyem.EPP;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

//屏幕状态上报
public final class ScreenStatReport extends JceStruct implements Cloneable
{
    public String guid = "";

    public String wxid = "";

    public ArrayList dataList = null;

    /**
     * Prototype list passed to readFrom. Its single ScreenStat element tells the JCE reader which
     * type to decode each list item into. It is static, so every instance shares it.
     */
    static ArrayList dataListCache = new ArrayList();
    static {
        dataListCache.add(new ScreenStat());
    }

    public String className() {
        return "EPP.ScreenStatReport";
    }

    public String fullClassName() {
        return "com.tencent.eyem.EPP.ScreenStatReport";
    }

    public ScreenStatReport() {

    }

    public ScreenStatReport(String guid, String wxid, ArrayList dataList) {
        this.guid = guid;
        this.wxid = wxid;
        this.dataList = dataList;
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

    public ArrayList getDataList()
    {
        return this.dataList;
    }
    public void setDataList(ArrayList dataList)
    {
        this.dataList = dataList;
    }

    public boolean equals(Object obj) {
        if (null == obj) {
            return false;
        }
        ScreenStatReport r = (ScreenStatReport) obj;
        return (JceUtil.equals(this.guid, r.guid))
                && (JceUtil.equals(this.wxid, r.wxid))
                && (JceUtil.equals(this.dataList, r.dataList));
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
            // Shallow copy from Object.clone: the clone and the original share one dataList
            // object.
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false;
        }
        return o;
    }

    public void writeTo(JceOutputStream _os) {
        // Tags 0 to 2 here must match readFrom tag for tag. All three fields are written without
        // null checks.
        _os.write(this.guid, 0);
        _os.write(this.wxid, 1);
        _os.write(this.dataList, 2);
    }

    public void readFrom(JceInputStream _is) {
        // Each read passes required=true, so a stream missing any of tags 0 to 2 fails to decode
        // instead of leaving the defaults in place.
        this.guid = _is.readString(0, true);
        this.wxid = _is.readString(1, true);
        this.dataList = (ArrayList) _is.read(dataListCache, 2, true);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.guid, "guid");
        _ds.display(this.wxid, "wxid");
        _ds.display(this.dataList, "dataList");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // Each true asks for a separator after the value. Only dataList, the last field, passes
        // false.
        _ds.displaySimple(this.guid, true);
        _ds.displaySimple(this.wxid, true);
        _ds.displaySimple(this.dataList, false);
    }
}
