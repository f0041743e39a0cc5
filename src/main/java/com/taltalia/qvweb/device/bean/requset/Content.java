package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Root;

/**
 * The empty content of the commands that take no parameters; written as &lt;content/&gt;.
 */
@Root(name = "content")
public class Content {

    public Content() {
    }
}
