package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Root;

/**
 * Content of the requests for the alarm schedule and the alarm channel names. The device answers
 * for all channels, so the content carries nothing.
 */
@Root(name = "content")
public class GetAlarmProgramContent {

    public GetAlarmProgramContent() {
    }
}
