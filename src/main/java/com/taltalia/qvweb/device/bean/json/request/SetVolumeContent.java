/*
 * Describes the content of a volume change: three optional objects (talk, prompt and keypad), each
 * wrapping one level, so each level sits inside its own object rather than as a bare number. It
 * carries no header or command, so it fits as the content type T of QvBaseJsonRequest.
 */
package com.taltalia.qvweb.device.bean.json.request;

/**
 * Sets the talk, prompt and keypad volume levels; a level left null is not sent.
 */
public class SetVolumeContent {

    private TalkBean talk;
    private PromptBean prompt;
    private KeypadBean keypad;

    public TalkBean getTalk() {
        return talk;
    }

    public PromptBean getPrompt() {
        return prompt;
    }

    public KeypadBean getKeypad() {
        return keypad;
    }

    public void setTalk(TalkBean talk) {
        this.talk = talk;
    }

    public void setPrompt(PromptBean prompt) {
        this.prompt = prompt;
    }

    public void setKeypad(KeypadBean keypad) {
        this.keypad = keypad;
    }

    public static class TalkBean {

        /**
         * level is a primitive int, so a wrapper that is set but whose level is not goes out as 0
         * rather than being skipped; no range is checked.
         */
        private int level;

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }
    }

    public static class PromptBean {

        private int level;

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }
    }

    public static class KeypadBean {

        private int level;

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }
    }
}
