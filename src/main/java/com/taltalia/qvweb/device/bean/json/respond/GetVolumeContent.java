/*
 * Volume reply model with three independent beans of the same shape: keypad, prompt and talk. Each
 * bean carries an Integer level with its max_level and min_level bounds, all boxed, so any of them
 * may be null. No code clamps level into its bounds: a level of 12 with max_level 10 is stored
 * unchanged. A caller writing a new level must therefore clamp it against the bounds read from the
 * same bean.
 */
package com.taltalia.qvweb.device.bean.json.respond;

public class GetVolumeContent {

    private KeypadBean keypad;
    private PromptBean prompt;
    private TalkBean talk;

    public KeypadBean getKeypad() {
        return keypad;
    }

    public PromptBean getPrompt() {
        return prompt;
    }

    public TalkBean getTalk() {
        return talk;
    }

    public void setKeypad(KeypadBean keypad) {
        this.keypad = keypad;
    }

    public void setPrompt(PromptBean prompt) {
        this.prompt = prompt;
    }

    public void setTalk(TalkBean talk) {
        this.talk = talk;
    }

    /**
     * KeypadBean, PromptBean and TalkBean have identical fields but are separate classes, so
     * shared handling code cannot take one type for all three without copying values.
     */
    public static class KeypadBean {
        private Integer level;
        private Integer max_level;
        private Integer min_level;

        public Integer getLevel() {
            return level;
        }

        public Integer getMax_level() {
            return max_level;
        }

        public Integer getMin_level() {
            return min_level;
        }

        public void setLevel(Integer level) {
            this.level = level;
        }

        public void setMax_level(Integer max_level) {
            this.max_level = max_level;
        }

        public void setMin_level(Integer min_level) {
            this.min_level = min_level;
        }
    }

    public static class PromptBean {
        private Integer level;
        private Integer max_level;
        private Integer min_level;

        public Integer getLevel() {
            return level;
        }

        public Integer getMax_level() {
            return max_level;
        }

        public Integer getMin_level() {
            return min_level;
        }

        public void setLevel(Integer level) {
            this.level = level;
        }

        public void setMax_level(Integer max_level) {
            this.max_level = max_level;
        }

        public void setMin_level(Integer min_level) {
            this.min_level = min_level;
        }
    }

    /**
     * Talk bounds are held per bean; read max_level and min_level from this TalkBean, not from
     * keypad or prompt.
     */
    public static class TalkBean {
        private Integer level;
        private Integer max_level;
        private Integer min_level;

        public Integer getLevel() {
            return level;
        }

        public Integer getMax_level() {
            return max_level;
        }

        public Integer getMin_level() {
            return min_level;
        }

        public void setLevel(Integer level) {
            this.level = level;
        }

        public void setMax_level(Integer max_level) {
            this.max_level = max_level;
        }

        public void setMin_level(Integer min_level) {
            this.min_level = min_level;
        }
    }
}
