/*
 * Holds an HS alarm push as nested read-only beans: the message wraps an ApsBean, which wraps the
 * AlertBean with its title and body along with the sound and badge. No field has a setter or
 * constructor, so values can only be filled in by reflection.
 */
package com.taltalia.qvpushf;

/**
 * The "aps" part of an HS device's alarm push: the alert's title and body.
 */
public class HsAlarmMessage {

    private ApsBean aps;

    public ApsBean getAps() {
        return aps;
    }

    public static class ApsBean {
        private AlertBean alert;
        private String sound;
        private int badge;

        public AlertBean getAlert() {
            return alert;
        }

        public String getSound() {
            return sound;
        }

        /**
         * badge is an int, so it reads 0 when the push leaves it out.
         */
        public int getBadge() {
            return badge;
        }
    }

    public static class AlertBean {
        private String title;
        private String body;

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
