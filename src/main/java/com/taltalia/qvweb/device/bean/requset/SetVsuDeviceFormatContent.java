/*
 * Nests the disk id three levels deep: content, hdd, base, diskid. Each level is a required
 * element, so the request needs a full chain such as new SetVsuDeviceFormatContent(new Hdd(new
 * Base(id))). A null at any level makes serializing fail.
 */
package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Formats one disk of the device: &lt;content&gt;&lt;hdd&gt;&lt;base&gt;&lt;diskid&gt;.
 */
@Root(name = "content")
public class SetVsuDeviceFormatContent {

    @Element(name = "hdd")
    private Hdd hdd;

    public SetVsuDeviceFormatContent() {
    }

    public SetVsuDeviceFormatContent(Hdd hdd) {
        this.hdd = hdd;
    }

    public Hdd getHdd() {
        return hdd;
    }

    public void setHdd(Hdd hdd) {
        this.hdd = hdd;
    }

    @Root(name = "hdd")
    public static class Hdd {

        @Element(name = "base")
        private Base base;

        public Hdd() {
        }

        public Hdd(Base base) {
            this.base = base;
        }

        public Base getBase() {
            return base;
        }

        public void setBase(Base base) {
            this.base = base;
        }

        @Root(name = "base")
        public static class Base {

            /**
             * The disk id is a string written unchanged, and the request addresses only the one
             * disk it names.
             */
            @Element(name = "diskid")
            private String diskid;

            public Base() {
            }

            public Base(String diskid) {
                this.diskid = diskid;
            }

            public String getDiskid() {
                return diskid;
            }

            public void setDiskid(String diskid) {
                this.diskid = diskid;
            }
        }
    }
}
