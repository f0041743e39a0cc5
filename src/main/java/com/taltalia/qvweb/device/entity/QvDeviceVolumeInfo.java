/*
 * Plain data holder for three volume controls, each an Info with its own level and range. A part
 * the device does not report stays null, so readers check each part before using it.
 */
package com.taltalia.qvweb.device.entity;

/**
 * The talk, prompt and keypad volumes of a device. A part is null when the device does not
 * report it.
 */
public class QvDeviceVolumeInfo {
    private Info talk;
    private Info prompt;
    private Info keypad;

    public Info getTalk() {
        return talk;
    }

    public Info getPrompt() {
        return prompt;
    }

    public Info getKeypad() {
        return keypad;
    }

    public void setTalk(Info talk) {
        this.talk = talk;
    }

    public void setPrompt(Info prompt) {
        this.prompt = prompt;
    }

    public void setKeypad(Info keypad) {
        this.keypad = keypad;
    }

    /**
     * A volume level and its range.
     */
    public static class Info {
        private int maxLevel;
        private int minLevel;
        /**
         * The setters and the constructor store the level as given, without clamping it into
         * minLevel..maxLevel.
         */
        private int level;

        public Info() {
        }

        /**
         * Arguments go in max, min, level order, the reverse of the usual min-first order: new
         * Info(10, 0, 5) gives range 0..10 at level 5.
         */
        public Info(int maxLevel, int minLevel, int level) {
            this.maxLevel = maxLevel;
            this.minLevel = minLevel;
            this.level = level;
        }

        public int getMaxLevel() {
            return maxLevel;
        }

        public int getMinLevel() {
            return minLevel;
        }

        public int getLevel() {
            return level;
        }

        public void setMaxLevel(int maxLevel) {
            this.maxLevel = maxLevel;
        }

        public void setMinLevel(int minLevel) {
            this.minLevel = minLevel;
        }

        public void setLevel(int level) {
            this.level = level;
        }
    }
}
