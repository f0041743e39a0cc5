package com.taltalia.qvweb.userauth;

import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvweb.publico.entity.QvUser;
import com.taltalia.qvweb.userauth.bean.QvRequestBody;
import com.taltalia.qvweb.userauth.bean.request.DevDynamicPwdGetReqContent;
import com.taltalia.qvweb.userauth.bean.request.Envelope;
import com.taltalia.qvweb.userauth.bean.request.Header;
import com.taltalia.qvweb.userauth.bean.request.UserLoginReqContent;

import org.simpleframework.xml.core.Persister;

import java.io.StringWriter;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Builds the XML requests of the sign-in service's up channel. The header is filled in the same
 * way as UserAuthJsonRequestHelper's; seq and session are set when the request is sent.
 */
public class UserAuthRequestHelper {

    public static String VERSION = "";

    public static final String FLAG = "tdkcloud";

    public static final String COMMAND_LOGIN = "user-login";

    public static final String COMMAND_TOKEN_LOGIN = "authorize-token-login";

    public static final String COMMAND_GET_DEVICE_TOKEN = "get-device-token";

    private static final MediaType XML = MediaType.parse("text/xml;charset=utf-8");

    private static Header initHeader(String cmd) {
        Header.Client client = new Header.Client(
                SDKVariates.ALARM_CLIENT_ID,
                SDKVariates.CLIENT_TYPE,
                SDKVariates.OEM_ID,
                String.valueOf(SDKVariates.APP_ID)
        );
        return new Header(FLAG, VERSION, cmd, 0, SDKVariates.SESSION_ID, "", client);
    }

    /**
     * Sign-in with account and password; the user's pwd is already hashed.
     */
    public static QvRequestBody getLoginReq(QvUser qvUser) {
        UserLoginReqContent content = new UserLoginReqContent(qvUser.getAccount(), qvUser.getPwd(), null,
                qvUser.getType(), qvUser.getMfaStatus() == 0 ? null : qvUser.getMfaStatus(), qvUser.getAuthCode());
        return new QvRequestBody(new Envelope<>(initHeader(COMMAND_LOGIN), content));
    }

    /**
     * Sign-in with the token an earlier sign-in gave.
     */
    public static QvRequestBody getAuthorizeTokenLoginReq(QvUser qvUser) {
        UserLoginReqContent content = new UserLoginReqContent(qvUser.getAccount(), null, qvUser.getToken(),
                qvUser.getType(), null, null);
        return new QvRequestBody(new Envelope<>(initHeader(COMMAND_TOKEN_LOGIN), content));
    }

    /**
     * The device's current dynamic password (answered with DevDynamicPwdResp).
     */
    public static QvRequestBody getDevDynamicPwd(QvDevice qvDevice) {
        DevDynamicPwdGetReqContent content = new DevDynamicPwdGetReqContent(qvDevice.getUmid());
        return new QvRequestBody(new Envelope<>(initHeader(COMMAND_GET_DEVICE_TOKEN), content));
    }

    /**
     * The request as it is sent: seq is the task id that the answer will carry, the session is the
     * current one.
     */
    public static RequestBody getRequestBody(Envelope<?> envelope, int seq) {
        Header header = envelope.getHeader();
        header.setSession(SDKVariates.SESSION_ID);
        header.setSeq(seq);
        StringWriter writer = new StringWriter();
        try {
            new Persister().write(envelope, writer);
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
        }
        return RequestBody.create(XML, writer.toString());
    }
}
