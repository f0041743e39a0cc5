/*
 * Maps the RFID list reply into two independent lists: counters per number, giving remaining and
 * maximum card counts, and the cards themselves, each with a name, a validity window, a card id
 * and the channels it opens. Nothing links an Info entry to a card, so any matching by number is
 * up to the caller.
 */
package com.taltalia.qvweb.device.bean.json.respond;

import java.util.List;

/**
 * Content of the "get.rfid.info" reply: the card counters per number and the cards. Either
 * list stays null when the reply omits it.
 */
public class GetDeviceRFIDListContentResp {
    private List<Info> infoList;
    private List<RFID> cards;

    public List<Info> getInfoList() {
        return infoList;
    }

    public List<RFID> getCards() {
        return cards;
    }

    public void setInfoList(List<Info> infoList) {
        this.infoList = infoList;
    }

    public void setCards(List<RFID> cards) {
        this.cards = cards;
    }

    public static class Info {
        private int number;
        /**
         * remain and max are copied as sent; nothing here keeps remain at or below max, and a
         * missing key reads as 0.
         */
        private int remain;
        private int max;

        public int getNumber() {
            return number;
        }

        public int getRemain() {
            return remain;
        }

        public int getMax() {
            return max;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public void setRemain(int remain) {
            this.remain = remain;
        }

        public void setMax(int max) {
            this.max = max;
        }
    }

    public static class RFID {
        private String name;
        /**
         * startTime and endTime stay text in the device's own format; nothing here parses them.
         */
        private String startTime;
        private String endTime;
        private String cardid;
        /**
         * Null when the card's JSON has no channels key, so a card with no channel list differs
         * from one with an empty list.
         */
        private List<Channels> channels;

        public String getName() {
            return name;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getCardid() {
            return cardid;
        }

        public List<Channels> getChannels() {
            return channels;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setCardid(String cardid) {
            this.cardid = cardid;
        }

        public void setChannels(List<Channels> channels) {
            this.channels = channels;
        }

        public static class Channels {
            /**
             * Field names must match the JSON keys exactly, since no name mapping is declared.
             */
            private int channelNumber;
            private String name;

            public int getChannelNumber() {
                return channelNumber;
            }

            public String getName() {
                return name;
            }

            public void setChannelNumber(int channelNumber) {
                this.channelNumber = channelNumber;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
