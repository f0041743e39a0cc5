/*
 * Maps a device's XML reply about network access control onto nested objects through Simple XML,
 * along envelope → body → content → network → accesscontrol, where the blocked and trusted lists
 * each hold ip entries. Every element is optional and every root is non-strict, so a missing
 * element leaves its field null (or 0 for the int error) and an unknown element is skipped rather
 * than stopping the read. Callers walk getBody().getContent().getNetwork().getAccessControl() and
 * must null-check each step. Every nested type implements Serializable so the whole parsed tree
 * can be Java-serialized, and adding a field of a non-serializable type would make that throw.
 */
package com.taltalia.qvweb.device.bean.respond;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class DeviceNetworkAccessControlInfoResp implements Serializable {
    @Element(name = "body", required = false)
    private Body body;

    public Body getBody() {
        return body;
    }

    @Root(name = "body", strict = false)
    public static class Body implements Serializable {
        @Element(name = "content", required = false)
        private Content content;
        /**
         * error is a primitive int with required = false, so a reply without an error element
         * reads as 0, and that cannot be told apart from an explicit 0.
         */
        @Element(name = "error", required = false)
        private int error;

        public Content getContent() {
            return content;
        }

        public int getError() {
            return error;
        }
    }

    @Root(name = "content", strict = false)
    public static class Content implements Serializable {
        @Element(name = "network", required = false)
        private Network network;

        public Network getNetwork() {
            return network;
        }

        public void setNetwork(Network network) {
            this.network = network;
        }
    }

    @Root(name = "network", strict = false)
    public static class Network implements Serializable {
        @Element(name = "accesscontrol", required = false)
        private AccessControl accesscontrol;

        public AccessControl getAccessControl() {
            return accesscontrol;
        }

        public void setAccessControl(AccessControl accesscontrol) {
            this.accesscontrol = accesscontrol;
        }
    }

    @Root(name = "accesscontrol", strict = false)
    public static class AccessControl implements Serializable {
        @Element(name = "blockedlist", required = false)
        private BlockedList blockedlist;
        /**
         * Boolean rather than boolean, so an absent enable element stays null instead of becoming
         * false.
         */
        @Element(name = "enable", required = false)
        private Boolean enable;
        @Element(name = "trustedlist", required = false)
        private TrustedList trustedlist;
        @Element(name = "type", required = false)
        private String type;

        public BlockedList getBlockedlist() {
            return blockedlist;
        }

        public Boolean getEnable() {
            return enable;
        }

        public TrustedList getTrustedlist() {
            return trustedlist;
        }

        public String getType() {
            return type;
        }

        public void setBlockedlist(BlockedList blockedlist) {
            this.blockedlist = blockedlist;
        }

        public void setEnable(Boolean enable) {
            this.enable = enable;
        }

        public void setTrustedlist(TrustedList trustedlist) {
            this.trustedlist = trustedlist;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    @Root(name = "blockedlist", strict = false)
    public static class BlockedList implements Serializable {
        /**
         * inline = true means the ip elements sit directly inside blockedlist with no wrapper
         * element of their own, and an empty list and a missing one can both leave this field
         * null.
         */
        @ElementList(entry = "ip", inline = true, required = false)
        private List<String> ipList;

        public List<String> getIpList() {
            return ipList;
        }

        public void setIpList(List<String> ipList) {
            this.ipList = ipList;
        }
    }

    @Root(name = "trustedlist", strict = false)
    public static class TrustedList implements Serializable {
        /**
         * Same inline ip layout as BlockedList; the two lists never mix because each is read only
         * from inside its own parent element.
         */
        @ElementList(entry = "ip", inline = true, required = false)
        private List<String> ipList;

        public List<String> getIpList() {
            return ipList;
        }

        public void setIpList(List<String> ipList) {
            this.ipList = ipList;
        }
    }
}
