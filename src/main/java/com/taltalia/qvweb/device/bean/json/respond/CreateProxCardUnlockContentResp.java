package com.taltalia.qvweb.device.bean.json.respond;

/**
 * Content of the "set.prox.card" reply: the id the device gave the new card.
 */
public class CreateProxCardUnlockContentResp {
    private String cardid;

    public String getCardid() {
        return cardid;
    }

    public void setCardid(String cardid) {
        this.cardid = cardid;
    }
}
