/*
 * Holds a list of CardId entries, each with one string cardid; although the accessors say Cardids,
 * the field is cards, so a field-based mapper writes the key cards.
 */
package com.taltalia.qvweb.device.bean.json.request;

import java.util.List;

/**
 * Deletes RFID cards by id.
 */
public class DeleteRFIDInfoContentReq {

    private List<CardId> cards;

    public List<CardId> getCardids() {
        return cards;
    }

    public void setCardids(List<CardId> cards) {
        this.cards = cards;
    }

    public static class CardId {

        private String cardid;

        public String getCardid() {
            return cardid;
        }

        public void setCardid(String cardid) {
            this.cardid = cardid;
        }
    }
}
