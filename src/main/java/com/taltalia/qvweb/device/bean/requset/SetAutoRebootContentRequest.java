/*
 * Nests the reboot settings two levels deep: content, system, automaintenance. The classes have
 * only their implicit default constructors, so the caller builds an AutoMaintenance, puts it in a
 * SystemInfo and sets that on the request. Every element is optional, and a null system or
 * automaintenance is simply left out.
 */
package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Sets the automatic reboot day and hour; the same tree the device answers with for
 * get.system.automaintenance: &lt;content&gt;&lt;system&gt;&lt;automaintenance&gt;.
 */
@Root(name = "content")
public class SetAutoRebootContentRequest {

    /**
     * Left null, the request writes an empty content element.
     */
    @Element(name = "system", required = false)
    private SystemInfo system;

    public SystemInfo getSystem() {
        return system;
    }

    public void setSystem(SystemInfo system) {
        this.system = system;
    }

    @Root(name = "system")
    public static class SystemInfo {

        @Element(name = "automaintenance", required = false)
        private AutoMaintenance automaintenance;

        public AutoMaintenance getAutomaintenance() {
            return automaintenance;
        }

        public void setAutomaintenance(AutoMaintenance automaintenance) {
            this.automaintenance = automaintenance;
        }
    }

    @Root(name = "automaintenance")
    public static class AutoMaintenance {

        @Element(name = "rebootday", required = false)
        private String rebootday;

        /**
         * An int with required=false is still always written, so an unset hour goes out as 0; only
         * rebootday can be omitted.
         */
        @Element(name = "reboothour", required = false)
        private int reboothour;

        public String getRebootday() {
            return rebootday;
        }

        public int getReboothour() {
            return reboothour;
        }

        public void setRebootday(String rebootday) {
            this.rebootday = rebootday;
        }

        public void setReboothour(int reboothour) {
            this.reboothour = reboothour;
        }
    }
}
