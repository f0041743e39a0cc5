/*
 * Request body carrying an optional password, serialized as a Simple XML "password" element.
 */
package com.taltalia.qvweb.device.bean.requset

import org.simpleframework.xml.Element

data class SetF1StateContent(
    @field:Element(name = "password", required = false)
    var password: String? = null
)
