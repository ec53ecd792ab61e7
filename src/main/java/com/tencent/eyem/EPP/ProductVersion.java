package com.tencent.eyem.EPP;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

//产品版本号（主版本.子版本.修订号）
public final class ProductVersion extends JceStruct
{
    public int pversion = 0;

    public int cversion = 0;

    public int hotfix = 0;

    public boolean equals(Object obj) {
        if (!(obj instanceof ProductVersion)) {
            return false;
        }
        ProductVersion r = (ProductVersion) obj;
        return (JceUtil.equals(this.pversion, r.pversion))
                && (JceUtil.equals(this.cversion, r.cversion))
                && (JceUtil.equals(this.hotfix, r.hotfix));
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.pversion, 1);
        _os.write(this.cversion, 2);
        _os.write(this.hotfix, 3);
    }

    public void readFrom(JceInputStream _is) {
        this.pversion = _is.read(this.pversion, 1, true);
        this.cversion = _is.read(this.cversion, 2, true);
        this.hotfix = _is.read(this.hotfix, 3, true);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.pversion, "pversion");
        _ds.display(this.cversion, "cversion");
        _ds.display(this.hotfix, "hotfix");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.pversion, true);
        _ds.displaySimple(this.cversion, true);
        _ds.displaySimple(this.hotfix, false);
    }
}
