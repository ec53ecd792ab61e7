package com.tencent.eyem.EPP;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

//一天的屏幕使用统计（时间单位：秒）
public final class ScreenStat extends JceStruct
{
    public String date = "";

    public long maxtime = 0;

    public int opentimes = 0;

    public long totaltime = 0;

    public ScreenStat() {

    }

    public ScreenStat(String date, long maxtime, int opentimes, long totaltime) {
        this.date = date;
        this.maxtime = maxtime;
        this.opentimes = opentimes;
        this.totaltime = totaltime;
    }

    public String getDate()
    {
        return this.date;
    }
    public void setDate(String date)
    {
        this.date = date;
    }

    public long getMaxtime()
    {
        return this.maxtime;
    }
    public void setMaxtime(long maxtime)
    {
        this.maxtime = maxtime;
    }

    public int getOpentimes()
    {
        return this.opentimes;
    }
    public void setOpentimes(int opentimes)
    {
        this.opentimes = opentimes;
    }

    public long getTotaltime()
    {
        return this.totaltime;
    }
    public void setTotaltime(long totaltime)
    {
        this.totaltime = totaltime;
    }

    public boolean equals(Object obj) {
        if (!(obj instanceof ScreenStat)) {
            return false;
        }
        ScreenStat r = (ScreenStat) obj;
        return (JceUtil.equals(this.date, r.date))
                && (JceUtil.equals(this.maxtime, r.maxtime))
                && (JceUtil.equals(this.opentimes, r.opentimes))
                && (JceUtil.equals(this.totaltime, r.totaltime));
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.date, 0);
        _os.write(this.maxtime, 1);
        _os.write(this.opentimes, 2);
        _os.write(this.totaltime, 3);
    }

    public void readFrom(JceInputStream _is) {
        this.date = _is.readString(0, true);
        this.maxtime = _is.read(this.maxtime, 1, true);
        this.opentimes = _is.read(this.opentimes, 2, true);
        this.totaltime = _is.read(this.totaltime, 3, true);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.date, "date");
        _ds.display(this.maxtime, "maxtime");
        _ds.display(this.opentimes, "opentimes");
        _ds.display(this.totaltime, "totaltime");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.date, true);
        _ds.displaySimple(this.maxtime, true);
        _ds.displaySimple(this.opentimes, true);
        _ds.displaySimple(this.totaltime, false);
    }
}
