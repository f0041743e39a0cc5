/*
 * Wraps one required value string in a required summertime element. The value is written as given,
 * with no check that it is on or off, so any other text reaches the device unchanged.
 */
package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Turns summer time "on" or "off": &lt;content&gt;&lt;summertime&gt;&lt;value&gt;.
 */
@Root(name = "content")
public class SummerTimeContent {

    @Element(name = "summertime")
    private SummerTime summerTime;

    public SummerTimeContent() {
    }

    public SummerTimeContent(SummerTime summerTime) {
        this.summerTime = summerTime;
    }

    public SummerTime getSummerTime() {
        return summerTime;
    }

    public void setSummerTime(SummerTime summerTime) {
        this.summerTime = summerTime;
    }

    @Root(name = "summertime")
    public static class SummerTime {

        @Element(name = "value")
        private String value;

        public SummerTime() {
        }

        /**
         * Example: new SummerTimeContent(new SummerTime("on")) writes content, summertime, value
         * holding on.
         */
        public SummerTime(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
