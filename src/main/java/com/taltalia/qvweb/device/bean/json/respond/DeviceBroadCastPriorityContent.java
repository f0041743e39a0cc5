/*
 * Serializable list of broadcast priority entries, each pairing a string key and a name with an
 * integer priority; nothing here sorts the list.
 */
package com.taltalia.qvweb.device.bean.json.respond;

import java.io.Serializable;
import java.util.List;

public class DeviceBroadCastPriorityContent implements Serializable {
    public List<BroadcastPriority> broadcast_priority;


    public static class BroadcastPriority implements Serializable {
        public String key;
        public String name;
        public int priority;
    }
}
