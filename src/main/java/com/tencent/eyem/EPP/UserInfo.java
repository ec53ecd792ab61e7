/*
 * Describes a client user and device as a JCE struct: string identifiers, a nested ProductVersion,
 * a build number, profile strings and a raw byte-array image. Only imei at tag 0 is required;
 * every other field is optional on read. Apart from the int buildno, writeTo leaves any null
 * optional field out of the stream. Tags run 0 to 10 and 12 to 17 with 11 unused, and writeTo and
 * readFrom must stay in step tag for tag. Static prototype objects tell readFrom which types to
 * decode for the nested struct and the byte array.
 */
package com.tencent.eyem.EPP;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

//用户基础信息
public final class UserInfo extends JceStruct implements Cloneable
{
    public String imei = "";

    public String qq = "";

    public String phone = "";

    public String ip = "";

    public String lc = "";

    public String channelid = "";

    /**
     * Nested struct at tag 6. It is null by default, so writeTo leaves it out of the stream unless
     * it has been set.
     */
    public ProductVersion version = null;

    public String guid = "";

    public String imsi = "";

    public String wxid = "";

    public int buildno = 0;

    public String nickname = "";

    public String openid = "";

    public String sex = "";

    public String city = "";

    public String country = "";

    /**
     * 头像字段
     */
    public byte[] headimg = null;

    /**
     * Prototype passed to readFrom so the reader knows tag 6 holds a ProductVersion. It is static
     * and shared by all instances.
     */
    static ProductVersion versionCache = new ProductVersion();

    /**
     * One-byte prototype array passed to readFrom so that tag 17 is decoded as a byte array. Only
     * its type matters here, not its content.
     */
    static byte[] headimgCache;
    static {
        headimgCache = new byte[1];
        ((byte[])headimgCache)[0] = (byte)0;
    }

    public String className() {
        return "EPP.UserInfo";
    }

    public String fullClassName() {
        return "com.tencent.eyem.EPP.UserInfo";
    }

    public UserInfo() {

    }

    /**
     * Stores all seventeen arguments as given. headimg keeps a reference to the caller's array, so
     * later changes to that array show through this object.
     */
    public UserInfo(String imei, String qq, String phone, String ip, String lc, String channelid, ProductVersion version, String guid, String imsi, String wxid, int buildno, String nickname, String openid, String sex, String city, String country, final byte[] headimg) {
        this.imei = imei;
        this.qq = qq;
        this.phone = phone;
        this.ip = ip;
        this.lc = lc;
        this.channelid = channelid;
        this.version = version;
        this.guid = guid;
        this.imsi = imsi;
        this.wxid = wxid;
        this.buildno = buildno;
        this.nickname = nickname;
        this.openid = openid;
        this.sex = sex;
        this.city = city;
        this.country = country;
        this.headimg = headimg;
    }

    public String getImei() {
        return this.imei;
    }
    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getQq() {
        return this.qq;
    }
    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getPhone() {
        return this.phone;
    }
    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getIp() {
        return this.ip;
    }
    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getLc() {
        return this.lc;
    }
    public void setLc(String lc) {
        this.lc = lc;
    }

    public String getChannelid() {
        return this.channelid;
    }
    public void setChannelid(String channelid) {
        this.channelid = channelid;
    }

    public ProductVersion getVersion() {
        return this.version;
    }
    public void setVersion(ProductVersion version) {
        this.version = version;
    }

    public String getGuid() {
        return this.guid;
    }
    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getImsi() {
        return this.imsi;
    }
    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public String getWxid() {
        return this.wxid;
    }
    public void setWxid(String wxid) {
        this.wxid = wxid;
    }

    public int getBuildno() {
        return this.buildno;
    }
    public void setBuildno(int buildno) {
        this.buildno = buildno;
    }

    public String getNickname() {
        return this.nickname;
    }
    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getOpenid() {
        return this.openid;
    }
    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getSex() {
        return this.sex;
    }
    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getCity() {
        return this.city;
    }
    public void setCity(String city) {
        this.city = city;
    }

    public String getCountry() {
        return this.country;
    }
    public void setCountry(String country) {
        this.country = country;
    }

    /**
     * Returns the stored array itself, not a copy, so a caller's writes change this object's data.
     */
    public byte[] getHeadimg() {
        return this.headimg;
    }
    public void setHeadimg(final byte[] headimg) {
        this.headimg = headimg;
    }

    /**
     * Compares all seventeen fields in declaration order through JceUtil.equals, including version
     * and headimg. A null argument gives false.
     */
    public boolean equals(Object obj) {
        if (null == obj) {
            return false;
        }
        UserInfo r = (UserInfo)obj;
        return (JceUtil.equals(this.imei, r.imei))
                && (JceUtil.equals(this.qq, r.qq))
                && (JceUtil.equals(this.phone, r.phone))
                && (JceUtil.equals(this.ip, r.ip))
                && (JceUtil.equals(this.lc, r.lc))
                && (JceUtil.equals(this.channelid, r.channelid))
                && (JceUtil.equals(this.version, r.version))
                && (JceUtil.equals(this.guid, r.guid))
                && (JceUtil.equals(this.imsi, r.imsi))
                && (JceUtil.equals(this.wxid, r.wxid))
                && (JceUtil.equals(this.buildno, r.buildno))
                && (JceUtil.equals(this.nickname, r.nickname))
                && (JceUtil.equals(this.openid, r.openid))
                && (JceUtil.equals(this.sex, r.sex))
                && (JceUtil.equals(this.city, r.city))
                && (JceUtil.equals(this.country, r.country))
                && (JceUtil.equals(this.headimg, r.headimg));
    }

    /**
     * Returns 0 for every instance and prints a stack trace on each call.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    public Object clone() {
        Object o = null;
        try {
            // Shallow copy from Object.clone: the clone shares the same version object and headimg
            // array with the original.
            o = super.clone();
        }
        catch (CloneNotSupportedException ex) {
            assert false;
        }
        return o;
    }

    public void writeTo(JceOutputStream _os) {
        // imei is written without a null check, matching its required read at tag 0.
        _os.write(this.imei, 0);
        if (null != this.qq) {
            _os.write(this.qq, 1);
        }
        if (null != this.phone) {
            _os.write(this.phone, 2);
        }
        if (null != this.ip) {
            _os.write(this.ip, 3);
        }
        if (null != this.lc) {
            _os.write(this.lc, 4);
        }
        if (null != this.channelid) {
            _os.write(this.channelid, 5);
        }
        if (null != this.version) {
            _os.write(this.version, 6);
        }
        if (null != this.guid) {
            _os.write(this.guid, 7);
        }
        if (null != this.imsi) {
            _os.write(this.imsi, 8);
        }
        if (null != this.wxid) {
            _os.write(this.wxid, 9);
        }
        // buildno is an int, so it is always written. Tag 11 is skipped before nickname at tag 12.
        _os.write(this.buildno, 10);
        if (null != this.nickname) {
            _os.write(this.nickname, 12);
        }
        if (null != this.openid) {
            _os.write(this.openid, 13);
        }
        if (null != this.sex) {
            _os.write(this.sex, 14);
        }
        if (null != this.city) {
            _os.write(this.city, 15);
        }
        if (null != this.country) {
            _os.write(this.country, 16);
        }
        // A null headimg is omitted, and readFrom reads tag 17 as optional.
        if (null != this.headimg) {
            _os.write(this.headimg, 17);
        }
    }

    public void readFrom(JceInputStream _is) {
        // Only tag 0 is read as required, so a stream without imei fails to decode. Every later
        // tag may be absent.
        this.imei = _is.readString(0, true);
        this.qq = _is.readString(1, false);
        this.phone = _is.readString(2, false);
        this.ip = _is.readString(3, false);
        this.lc = _is.readString(4, false);
        this.channelid = _is.readString(5, false);
        // The static prototype tells the reader to decode tag 6 as a ProductVersion. The cast is
        // needed because the generic read returns Object.
        this.version = (ProductVersion)_is.read(UserInfo.versionCache, 6, false);
        this.guid = _is.readString(7, false);
        this.imsi = _is.readString(8, false);
        this.wxid = _is.readString(9, false);
        // The current buildno is passed as the default, so it stays unchanged when tag 10 is
        // missing.
        this.buildno = _is.read(this.buildno, 10, false);
        this.nickname = _is.readString(12, false);
        this.openid = _is.readString(13, false);
        this.sex = _is.readString(14, false);
        this.city = _is.readString(15, false);
        this.country = _is.readString(16, false);
        // The one-byte prototype selects byte-array decoding for tag 17. The result is cast back
        // from Object.
        this.headimg = (byte[])_is.read(UserInfo.headimgCache, 17, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.imei, "imei");
        _ds.display(this.qq, "qq");
        _ds.display(this.phone, "phone");
        _ds.display(this.ip, "ip");
        _ds.display(this.lc, "lc");
        _ds.display(this.channelid, "channelid");
        _ds.display(this.version, "version");
        _ds.display(this.guid, "guid");
        _ds.display(this.imsi, "imsi");
        _ds.display(this.wxid, "wxid");
        _ds.display(this.buildno, "buildno");
        _ds.display(this.nickname, "nickname");
        _ds.display(this.openid, "openid");
        _ds.display(this.sex, "sex");
        _ds.display(this.city, "city");
        _ds.display(this.country, "country");
        _ds.display(this.headimg, "headimg");
    }

    /**
     * Every value except headimg is followed by a separator, because all other calls pass true.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.imei, true);
        _ds.displaySimple(this.qq, true);
        _ds.displaySimple(this.phone, true);
        _ds.displaySimple(this.ip, true);
        _ds.displaySimple(this.lc, true);
        _ds.displaySimple(this.channelid, true);
        _ds.displaySimple(this.version, true);
        _ds.displaySimple(this.guid, true);
        _ds.displaySimple(this.imsi, true);
        _ds.displaySimple(this.wxid, true);
        _ds.displaySimple(this.buildno, true);
        _ds.displaySimple(this.nickname, true);
        _ds.displaySimple(this.openid, true);
        _ds.displaySimple(this.sex, true);
        _ds.displaySimple(this.city, true);
        _ds.displaySimple(this.country, true);
        _ds.displaySimple(this.headimg, false);
    }
}
