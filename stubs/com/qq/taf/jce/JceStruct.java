// Stand-in for Tencent JCE's struct base class: a struct writes, reads and displays its own tagged fields.
package com.qq.taf.jce;

public abstract class JceStruct {

    public abstract void writeTo(JceOutputStream _os);

    public abstract void readFrom(JceInputStream _is);

    public abstract void display(StringBuilder _os, int _level);

    public abstract void displaySimple(StringBuilder _os, int _level);
}
