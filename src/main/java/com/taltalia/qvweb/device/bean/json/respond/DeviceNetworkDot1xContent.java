/*
 * Serializable settings for the Dot1x network option: enabled and eap_ver_selected are ints,
 * eap_ver_rge, protocol_selected, user_name and password are strings, and protocol_list holds
 * strings.
 */
package com.taltalia.qvweb.device.bean.json.respond;

import java.io.Serializable;
import java.util.List;

public class DeviceNetworkDot1xContent implements Serializable {
    public String eap_ver_rge;
    public int eap_ver_selected;
    public int enabled;
    public String password;
    public String protocol_selected;
    public String user_name;
    public List<String> protocol_list;

    /**
     * Concatenates every field into one line, password included; string concatenation prints null
     * members as the word null, so a partly filled object still prints.
     */
    @Override
    public String toString() {
        return "DeviceNetworkDot1xContent{" +
                "eap_ver_rge='" + eap_ver_rge + '\'' +
                ", eap_ver_selected='" + eap_ver_selected + '\'' +
                ", enabled=" + enabled +
                ", password='" + password + '\'' +
                ", protocol_selected='" + protocol_selected + '\'' +
                ", user_name='" + user_name + '\'' +
                ", protocol_list=" + protocol_list +
                '}';
    }
}
