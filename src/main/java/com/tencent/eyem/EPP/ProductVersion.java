package com.tencent.eyem.EPP;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

//产品版本号（主版本.子版本.修订号）
public final class ProductVersion extends JceStruct implements Cloneable
{
    public int pversion = 0;

    public int cversion = 0;

    public int hotfix = 0;

    public String className() {
        return "EPP.ProductVersion";
    }

    public String fullClassName() {
        return "com.tencent.eyem.EPP.ProductVersion";
    }

    public ProductVersion() {

    }

    public ProductVersion(int pversion, int cversion, int hotfix) {
        this.pversion = pversion;
        this.cversion = cversion;
        this.hotfix = hotfix;
    }

    public int getPversion()
    {
        return this.pversion;
    }
    public void setPversion(int pversion)
    {
        this.pversion = pversion;
    }

    public int getCversion()
    {
        return this.cversion;
    }
    public void setCversion(int cversion)
    {
        this.cversion = cversion;
    }

    public int getHotfix()
    {
        return this.hotfix;
    }
    public void setHotfix(int hotfix)
    {
        this.hotfix = hotfix;
    }

    public boolean equals(Object obj) {
        if (null == obj) {
            return false;
        }
        ProductVersion r = (ProductVersion) obj;
        return (JceUtil.equals(this.pversion, r.pversion))
                && (JceUtil.equals(this.cversion, r.cversion))
                && (JceUtil.equals(this.hotfix, r.hotfix));
    }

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
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false;
        }
        return o;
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
