package com.taltalia.qvweb.device.bean.json.respond;

/**
 * A JSON reply without a body: the error code sits at the top level, beside the version.
 */
public class QvCommonNoBodyJsonResp {
    public int error;
    public int ver;
}
