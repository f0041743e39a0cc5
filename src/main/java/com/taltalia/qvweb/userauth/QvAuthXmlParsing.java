package com.taltalia.qvweb.userauth;

import com.taltalia.qvweb.userauth.bean.response.UserAuthComResp;

import org.simpleframework.xml.core.Persister;

/**
 * Reads only what every sign-in service answer has: its header.
 */
public class QvAuthXmlParsing {

    public static UserAuthComResp getCommonResp(String response) throws Exception {
        return new Persister().read(UserAuthComResp.class, response, false);
    }
}
