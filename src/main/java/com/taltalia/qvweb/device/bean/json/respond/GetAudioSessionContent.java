package com.taltalia.qvweb.device.bean.json.respond;

/**
 * Content of the audio session reply. A fileid of "-1" means the device refused the session.
 */
public class GetAudioSessionContent {
    private String session;
    private String fileid;

    public String getSession() {
        return session;
    }

    public String getFileid() {
        return fileid;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public void setFileid(String fileid) {
        this.fileid = fileid;
    }
}
