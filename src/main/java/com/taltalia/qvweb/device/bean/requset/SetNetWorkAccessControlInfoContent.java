/*
 * Builds the network access control request body. Content holds network, network holds
 * accesscontrol, and accesscontrol carries an enable flag, a type string, a trusted list and a
 * blocked list, each list being a run of ip elements. A caller fills TrustedList and BlockedList
 * with address strings, sets them on an AccessControl, puts that on a Network through its setter
 * and passes the Network to the only constructor. All elements are optional, so anything left null
 * is omitted.
 */
package com.taltalia.qvweb.device.bean.requset;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "content", strict = false)
public class SetNetWorkAccessControlInfoContent {

    @Element(name = "network", required = false)
    private Network network;

    public SetNetWorkAccessControlInfoContent(Network network) {
        this.network = network;
    }

    @Root(name = "network", strict = false)
    public static class Network {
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

        @Element(name = "enable", required = false)
        private Boolean enable;
        /**
         * The type is free text written as given; nothing in this class ties it to either list.
         */
        @Element(name = "type", required = false)
        private String type;
        @Element(name = "trustedlist", required = false)
        private TrustedList trustedlist;
        @Element(name = "blockedlist", required = false)
        private BlockedList blockedlist;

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

    @Root(name = "trustedlist", strict = false)
    public static class TrustedList implements Serializable{

       /**
        * Inline with the entry name ip, so a list of two strings yields two ip elements directly
        * inside trustedlist with no wrapper. A null or empty list leaves trustedlist with no
        * children.
        */
       @ElementList(entry="ip",inline=true,required=false)
       private List<String> ipList;

        public List<String> getIpList() {
            return ipList;
        }

        public void setIpList(List<String> ipList) {
            this.ipList = ipList;
        }

    }

    @Root(name = "blockedlist", strict = false)
    public static class BlockedList implements Serializable{

        /**
         * Same layout as TrustedList: one ip element per string, written inline.
         */
        @ElementList(entry="ip",inline=true,required=false)
        private List<String> ipList;

        public List<String> getIpList() {
            return ipList;
        }

        public void setIpList(List<String> ipList) {
            this.ipList = ipList;
        }
    }


}
