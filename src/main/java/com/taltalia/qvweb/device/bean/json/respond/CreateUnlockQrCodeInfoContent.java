package com.taltalia.qvweb.device.bean.json.respond;

/**
 * Content of the unlock QR code creation reply: the new code's text and the address it is
 * served from.
 */
public class CreateUnlockQrCodeInfoContent {
    private String newqrcode;
    private String url;

    public String getNewqrcode() {
        return newqrcode;
    }

    public String getUrl() {
        return url;
    }

    public void setNewqrcode(String newqrcode) {
        this.newqrcode = newqrcode;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
