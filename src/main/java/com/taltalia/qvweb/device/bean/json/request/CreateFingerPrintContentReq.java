/*
 * Holds a fingerprint's name and a list of Channels entries, each a number and a name, and unlike
 * the face and password contents a channel here carries no lock list.
 */
package com.taltalia.qvweb.device.bean.json.request;

import java.util.List;

/**
 * Creates a fingerprint: name and channels.
 */
public class CreateFingerPrintContentReq {

    private String name;
    private List<Channels> channels;

    public String getName() {
        return name;
    }

    public List<Channels> getChannels() {
        return channels;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setChannels(List<Channels> channels) {
        this.channels = channels;
    }

    public static class Channels {

        /**
         * An int, so a channel added without setNumber carries 0, while its name stays null.
         */
        private int number;
        private String name;

        public int getNumber() {
            return number;
        }

        public String getName() {
            return name;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
