package com.taltalia.qvweb.Alarm.bean.request;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Gives the alarm server this client's push token ("NONE" stops pushing to it).
 */
@Root(name = "content", strict = false)
public class AlarmSetUpdateToken {

    @Element(name = "client", required = false)
    public Client client;

    public AlarmSetUpdateToken() {
    }


    @Root(name = "client", strict = false)
    public static class Client {

        @Element(name = "id", required = false)
        public String id;
        @Element(name = "token", required = false)
        public String token;

        public Client() {
        }

    }
}
