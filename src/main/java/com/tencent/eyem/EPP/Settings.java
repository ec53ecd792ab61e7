/*
 * Carries one user's settings as a JCE struct: two identifier strings, an int flag, four
 * password-related strings and a nickname. writeTo emits tags 0, 1, 3, 4 to 7 and 9, and readFrom
 * reads the same tags back. Tags 2 and 8 are therefore unused, and any change must be mirrored on
 * both sides. Only guid and wxid are required on read. writeTo leaves out any of the later string
 * fields that is null.
 */
package com.tencent.eyem.EPP;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class Settings extends JceStruct implements Cloneable
{
    public String guid = "";

    public String wxid = "";

    /**
     * Serialized at tag 3 and read as optional, so a stream without it leaves this value as it
     * was.
     */
    public int radiation_proof = 0;

    public String child_protect_password = "";

    public String password_question = "";

    public String password_code = "";

    public String password_answer = "";

    public String wx_nickname = "";

    public String className() {
        return "EPP.Settings";
    }

    public String fullClassName() {
        return "com.tencent.eyem.EPP.Settings";
    }

    public Settings() {

    }

    /**
     * Stores all eight arguments in declaration order exactly as given, nulls included. Null
     * values in the later string fields are then skipped by writeTo.
     */
    public Settings(String guid, String wxid, int radiation_proof, String child_protect_password, String password_question, String password_code, String password_answer, String wx_nickname) {
        this.guid = guid;
        this.wxid = wxid;
        this.radiation_proof = radiation_proof;
        this.child_protect_password = child_protect_password;
        this.password_question = password_question;
        this.password_code = password_code;
        this.password_answer = password_answer;
        this.wx_nickname = wx_nickname;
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

    public int getRadiation_proof()
    {
        return this.radiation_proof;
    }
    public void setRadiation_proof(int radiation_proof)
    {
        this.radiation_proof = radiation_proof;
    }

    public String getChild_protect_password()
    {
        return this.child_protect_password;
    }
    public void setChild_protect_password(String child_protect_password)
    {
        this.child_protect_password = child_protect_password;
    }

    public String getPassword_question()
    {
        return this.password_question;
    }
    public void setPassword_question(String password_question)
    {
        this.password_question = password_question;
    }

    public String getPassword_code()
    {
        return this.password_code;
    }
    public void setPassword_code(String password_code)
    {
        this.password_code = password_code;
    }

    public String getPassword_answer()
    {
        return this.password_answer;
    }
    public void setPassword_answer(String password_answer)
    {
        this.password_answer = password_answer;
    }

    public String getWx_nickname()
    {
        return this.wx_nickname;
    }
    public void setWx_nickname(String wx_nickname)
    {
        this.wx_nickname = wx_nickname;
    }

    /**
     * Compares all eight fields through JceUtil.equals and stops at the first mismatch. A null
     * argument gives false.
     */
    public boolean equals(Object obj) {
        if (null == obj) {
            return false;
        }
        Settings r = (Settings) obj;
        return (JceUtil.equals(this.guid, r.guid))
                && (JceUtil.equals(this.wxid, r.wxid))
                && (JceUtil.equals(this.radiation_proof, r.radiation_proof))
                && (JceUtil.equals(this.child_protect_password, r.child_protect_password))
                && (JceUtil.equals(this.password_question, r.password_question))
                && (JceUtil.equals(this.password_code, r.password_code))
                && (JceUtil.equals(this.password_answer, r.password_answer))
                && (JceUtil.equals(this.wx_nickname, r.wx_nickname));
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
            // Object.clone copies each field. All fields here are immutable strings or an int, so
            // the copy shares nothing mutable with the original.
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false;
        }
        return o;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.guid, 0);
        _os.write(this.wxid, 1);
        // Tag 2 is skipped. guid, wxid and this int are written whatever their values.
        _os.write(this.radiation_proof, 3);
        // A null optional string is left out of the stream entirely. readFrom reads these tags as
        // optional, so a missing tag does not fail decoding.
        if (null != this.child_protect_password) {
            _os.write(this.child_protect_password, 4);
        }
        if (null != this.password_question) {
            _os.write(this.password_question, 5);
        }
        if (null != this.password_code) {
            _os.write(this.password_code, 6);
        }
        if (null != this.password_answer) {
            _os.write(this.password_answer, 7);
        }
        if (null != this.wx_nickname) {
            // Tag 8 is skipped, so wx_nickname sits at tag 9. readFrom must use the same number.
            _os.write(this.wx_nickname, 9);
        }
    }

    public void readFrom(JceInputStream _is) {
        this.guid = _is.readString(0, true);
        this.wxid = _is.readString(1, true);
        // The current value is passed as the default. When tag 3 is absent, radiation_proof keeps
        // what it held before the call, which is 0 on a fresh object.
        this.radiation_proof = _is.read(this.radiation_proof, 3, false);
        // Tags 4 to 9 are read as optional, matching the null checks in writeTo.
        this.child_protect_password = _is.readString(4, false);
        this.password_question = _is.readString(5, false);
        this.password_code = _is.readString(6, false);
        this.password_answer = _is.readString(7, false);
        this.wx_nickname = _is.readString(9, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.guid, "guid");
        _ds.display(this.wxid, "wxid");
        _ds.display(this.radiation_proof, "radiation_proof");
        _ds.display(this.child_protect_password, "child_protect_password");
        _ds.display(this.password_question, "password_question");
        _ds.display(this.password_code, "password_code");
        _ds.display(this.password_answer, "password_answer");
        _ds.display(this.wx_nickname, "wx_nickname");
    }

    /**
     * Each true asks for a separator after the value. The last field passes false, so the output
     * ends without one.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.guid, true);
        _ds.displaySimple(this.wxid, true);
        _ds.displaySimple(this.radiation_proof, true);
        _ds.displaySimple(this.child_protect_password, true);
        _ds.displaySimple(this.password_question, true);
        _ds.displaySimple(this.password_code, true);
        _ds.displaySimple(this.password_answer, true);
        _ds.displaySimple(this.wx_nickname, false);
    }
}
