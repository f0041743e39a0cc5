/*
 * Builds the XML body of a DDNS settings request for Simple XML. The element tree nests as
 * content, then network, then ddns, then datalist, which holds any number of data entries, each
 * one DDNS account. Callers build it from the inside out: they fill Data objects, wrap their list
 * in a DataList, set that on a DDNS, pass the DDNS to Network and pass the Network to the content
 * constructor. Every element is optional and every root is non-strict, so null parts are left out
 * when writing and unknown elements are skipped when reading.
 */
package com.taltalia.qvweb.device.bean.requset;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "content", strict = false)
public class SetDDNSInfoContent {

    @Element(name = "network", required = false)
    private Network network;

    /**
     * This is the only constructor and it takes the finished Network, so the whole tree must be
     * assembled before this object is created.
     */
    public SetDDNSInfoContent(Network network) {
        this.network = network;
    }

    @Root(name = "network", strict = false)
    public static class Network {
        @Element(name = "ddns", required = false)
        private DDNS ddns;

        public Network(DDNS ddns) {
            this.ddns = ddns;
        }

        @Root(name = "ddns", strict = false)
        public static class DDNS {
            @Element(name = "datalist", required = false)
            private DataList datalist;

            public DataList getDatalist() {
                return datalist;
            }

            public void setDatalist(DataList datalist) {
                this.datalist = datalist;
            }
        }

        @Root(name = "datalist", strict = false)
        public static class DataList implements Serializable {

            /**
             * Inline means each Data is written straight under datalist with no extra wrapping
             * element, one data element per entry; a null list writes no entries.
             */
            @ElementList(inline = true, required = false)
            private List<Data> data;


            /**
             * The accessor names say datalist, but these methods read and replace this list of
             * entries. The XML names come from the field annotations, not from these methods.
             */
            public List<Data> getDatalist() {
                return data;
            }

            public void setDatalist(List<Data> datalist) {
                this.data = datalist;
            }

        }

        @Root(name = "data",strict = false)
        public static class Data{

            @Element(name = "ddnstype", required = false)
            private String ddnstype;

            @Element(name = "domainname", required = false)
            private String domainname;

            /**
             * This is a boxed Boolean, so leaving it null omits the enable element entirely, which
             * is not the same as sending false.
             */
            @Element(name = "enable", required = false)
            private Boolean enable;

            @Element(name = "password", required = false)
            private String password;

            @Element(name = "username", required = false)
            private String username;

            public String getDdnstype() {
                return ddnstype;
            }

            public String getDomainname() {
                return domainname;
            }

            public Boolean getEnable() {
                return enable;
            }

            public String getPassword() {
                return password;
            }

            public String getUsername() {
                return username;
            }

            public void setDdnstype(String ddnstype) {
                this.ddnstype = ddnstype;
            }

            public void setDomainname(String domainname) {
                this.domainname = domainname;
            }

            public void setEnable(Boolean enable) {
                this.enable = enable;
            }

            public void setPassword(String password) {
                this.password = password;
            }

            public void setUsername(String username) {
                this.username = username;
            }
        }

    }

}
