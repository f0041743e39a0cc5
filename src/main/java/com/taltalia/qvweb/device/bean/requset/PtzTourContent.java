/*
 * Wraps one tour reference, a channel and a tour id, under a root content element for a request
 * body.
 */
package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "content", strict = false)
public class PtzTourContent<T> {

    @Element(name = "tour", required = false)
    private Tour tour;

    public PtzTourContent() {
    }

    public PtzTourContent(Tour tour) {
        this.tour = tour;
    }

    public Tour getTour() {
        return tour;
    }

    public void setTour(Tour tour) {
        this.tour = tour;
    }

    /**
     * Tour has no root annotation, so its element name comes from the tour field; both ints are
     * always written, as 0 when not given.
     */
    public static class Tour {

        @Element(name = "channel", required = false)
        private int channel;

        @Element(name = "tourid", required = false)
        private int tourid;

        public Tour(int channel, int tourid) {
            this.channel = channel;
            this.tourid = tourid;
        }
    }
}
