/*
 * Holds the header fields as a mutable bean that Envelope nests under its header element. Each
 * element is optional.
 */
package com.taltalia.qvweb.Alarm.bean.request;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * The header of a request to the alarm server: protocol flag, the alarm session, the command and the
 * seq its answer carries.
 */
@Root(name = "header", strict = false)
public class Header {

    @Element(name = "flag", required = false)
    private String flag;
    @Element(name = "session", required = false)
    private String session;
    @Element(name = "command", required = false)
    private String command;
    /**
     * seq is an int, so it is always written, as 0 if never set; the string fields are left out
     * when null.
     */
    @Element(name = "seq", required = false)
    private int seq;

    public Header() {
    }

    /**
     * The order is flag, session, command, seq. The three strings share a type, so swapping any
     * two of them still compiles and sends the wrong values.
     */
    public Header(String flag, String session, String command, int seq) {
        this.flag = flag;
        this.session = session;
        this.command = command;
        this.seq = seq;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

}
