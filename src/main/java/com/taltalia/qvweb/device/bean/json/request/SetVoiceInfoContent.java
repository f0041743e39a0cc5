/*
 * Sets a mode string and the currently chosen voice file, given by its id.
 */
package com.taltalia.qvweb.device.bean.json.request;

/**
 * 描述：设置语音信息内容
 *
 */
public class SetVoiceInfoContent {

    private String mode;
    /**
     * Null unless set. Otherwise it wraps a single file id.
     */
    private VoiceBean voice;

    public String getMode() {
        return mode;
    }

    public VoiceBean getVoice() {
        return voice;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setVoice(VoiceBean voice) {
        this.voice = voice;
    }

    public static class VoiceBean {

        /**
         * An Integer, so the no-arg constructor leaves it null. The field name is used exactly as
         * spelled wherever names serve as keys.
         */
        private Integer currenrVoiceFileid;


        public VoiceBean() {
        }

        public VoiceBean(Integer currenrVoiceFileid) {
            this.currenrVoiceFileid = currenrVoiceFileid;
        }

        public Integer getCurrenrVoiceFileid() {
            return currenrVoiceFileid;
        }

        public void setCurrenrVoiceFileid(Integer currenrVoiceFileid) {
            this.currenrVoiceFileid = currenrVoiceFileid;
        }
    }
}
