/*
 * Request body with an optional output channel index and a local flag; both fields are boxed, so
 * either one left null is omitted from the XML.
 */
package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "content")
public class GetNewAlarmOutContentRequest {

    // 输出通道索引
    @Element(name="channel", required = false)
    public Integer channel;

    // 是否本地报警输出
    @Element(name="local", required = false)
    public Boolean local;

}
