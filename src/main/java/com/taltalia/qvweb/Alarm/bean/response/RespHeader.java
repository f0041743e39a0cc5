/*
 * Maps the header element shared by these XML envelope replies onto a type that also implements
 * QvRespHeader. The header carries a protocol flag, version, command name, sequence number,
 * optional session, result code and user data. Only result is required, so a header with no result
 * element fails the parse, while any other missing value stays null or 0. Unknown header children
 * are skipped, and toString prints every field, including the session through its own toString.
 */
package com.taltalia.qvweb.Alarm.bean.response;

import com.taltalia.qvweb.publico.entity.QvRespHeader;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

// 返回报文的header
@Root(name = "header", strict = false)
public class RespHeader implements QvRespHeader {

    @Element(name = "flag", required = false)
    private String flag;    //标志
    @Element(name = "version", required = false)
    private String version; // 版本号
    @Element(name = "command", required = false)
    private String command; // 命令名称

    /**
     * Optional int, so a missing seq reads as 0.
     */
    @Element(name = "seq", required = false)
    private int seq;      //序列id

    /**
     * Null when the header has no session element; when the element is present, its id and timeout
     * are both required.
     */
    @Element(name = "session", required = false)
    private Session session;

    /**
     * The only required header element, and its text must convert to an int.
     */
    @Element(name = "result")
    private int result;     //错误码

    @Element(name = "userdata", required = false)
    private String userData; //用户数据

    public RespHeader() {
    }

    public RespHeader(String flag, String version, String command, int seq, Session session, int result, String userData) {
        this.flag = flag;
        this.version = version;
        this.command = command;
        this.seq = seq;
        this.session = session;
        this.result = result;
        this.userData = userData;
    }

    public String getCommand() {
        return command;
    }

    public String getFlag() {
        return flag;
    }

    public int getResult() {
        return result;
    }

    public int getSeq() {
        return seq;
    }

    public Session getSession() {
        return session;
    }

    public String getUserData() {
        return userData;
    }

    public String getVersion() {
        return version;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public void setSession(Session session) {
        this.session = session;
    }

    public void setUserData(String userData) {
        this.userData = userData;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public String toString() {
        // Strings are wrapped in single quotes and a null field prints as null, so the output
        // shows which values were absent.
        return "RespHeader{" +
                "flag='" + flag + '\'' +
                ", version='" + version + '\'' +
                ", command='" + command + '\'' +
                ", seq=" + seq +
                ", session=" + session +
                ", result=" + result +
                ", userData='" + userData + '\'' +
                '}';
    }

    /**
     * 返回报文的session数据
     */
    @Root(name = "session", strict = false)
    public static class Session {
        @Element(name = "id")
        private String id;    //session id标识

        /**
         * An int, so timeout text that is not a whole number fails the parse.
         */
        @Element(name = "timeout")
        private int timeout; //超时时间

        public Session() {
        }

        public Session(String id, int timeout) {
            this.id = id;
            this.timeout = timeout;
        }

        public String getId() {
            return id;
        }

        public int getTimeout() {
            return timeout;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setTimeout(int timeout) {
            this.timeout = timeout;
        }

        @Override
        public String toString() {
            // The header's toString embeds this text in its session part.
            return "Session{" +
                    "id='" + id + '\'' +
                    ", timeout=" + timeout +
                    '}';
        }
    }
}
