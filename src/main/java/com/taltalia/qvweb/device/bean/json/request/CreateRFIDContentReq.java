/*
 * Carries an RFID card's fields as strings plus a flat list of Channels, each a number and a name
 * with no locks; cardid stays null unless setCardid is called, and nothing here checks whether it
 * is present.
 */
package com.taltalia.qvweb.device.bean.json.request;

import java.util.List;

/**
 * Creates or changes an RFID card: name, validity, card id (when changing) and channels.
 */
public class CreateRFIDContentReq {

    private String cardid;
    private String name;
    /**
     * Start and end times are stored as the given strings, with no parsing or ordering check here.
     */
    private String starttime;
    private String endtime;
    private List<Channels> channels;

    public String getCardid() {
        return cardid;
    }

    public String getName() {
        return name;
    }

    public String getStarttime() {
        return starttime;
    }

    public String getEndtime() {
        return endtime;
    }

    public List<Channels> getChannels() {
        return channels;
    }

    public void setCardid(String cardid) {
        this.cardid = cardid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public void setChannels(List<Channels> channels) {
        this.channels = channels;
    }

    public static class Channels {

        /**
         * An int channel number defaults to 0 if setNumber is never called.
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
