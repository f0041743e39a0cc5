/*
 * Retries a request with an HTTP Digest Authorization header when the device answers 401.
 * intercept sends the request and collects every WWW-Authenticate value into headerMap. If
 * updateDevice has supplied a QvDevice, digestAuthForUsername builds the header from that device's
 * credentials and the challenge's realm, nonce, opaque and qop. headerMap and device are instance
 * state shared by every request that passes through this interceptor, so updateDevice must run
 * before a challenge arrives. A 401 that cannot be answered is returned unchanged.
 */
package com.taltalia.qvweb.publico.intercept;

import android.text.TextUtils;

import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.utils.QvEncrypt;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class DeviceAuthHeaderInterceptor implements Interceptor {
    /**
     * Holds challenge parameters by key. Entries stay between calls, and each new challenge
     * overwrites keys of the same name.
     */
    Map<String, String> headerMap = new HashMap<>();
    private QvDevice device;
    boolean isJump = false;

    /**
     * Returns the Digest header value, or an empty string when realm, nonce, opaque or qop is
     * missing; intercept then hands back the original 401.
     */
    public String digestAuthForUsername(QvDevice qvDev, Map<String, String> map) {
        String userName = qvDev.getUsername();
        String password = qvDev.getDeviceConfigPassword(qvDev.currentChannelNo);
        String dataEncodeKey = qvDev.getDataEncodeKey();
        String realmStr = map.get("Digest realm");
        String nonceStr = map.get("nonce");
        String opaqueStr = map.get("opaque");
        String qopStr = map.get("qop");
        if (TextUtils.isEmpty(realmStr) || TextUtils.isEmpty(nonceStr) || TextUtils.isEmpty(opaqueStr) || TextUtils.isEmpty(qopStr)) {
            return "";
        }
        String A1;
        // Hs devices hash the channel's config password into A1. Other devices use the data encode
        // key, and a user named adminapp is replaced by its AES-256 form of the password and that
        // key; the replaced name is also sent as the username.
        if (qvDev.isHsDevice()) {
            // 华视设备直接使用密码计算MD5
            A1 = userName + ":" + realmStr + ":" + password;
        } else {
            if (userName.equals("adminapp")) {
                // VSU设备的用户名使用AES256加密
                userName = QvDeviceSDK.getInstance().sslAes256EncryptForAuthVSU(password, dataEncodeKey);
            }
            A1 = userName + ":" + realmStr + ":" + dataEncodeKey;
        }
        // Method and uri in HA2 are fixed to POST /tdkcgi rather than taken from the intercepted
        // request.
        String A2 = "POST" + ":" + "/tdkcgi";
        String H1 = QvEncrypt.getMD5(A1);
        String H2 = QvEncrypt.getMD5(A2);
        // The fixed client nonce and nonce count go into both the hash and the header, so repeated
        // retries against the same nonce produce the same response value.
        String cnonce = "suiji";
        String _nc = "nc00001";
        // response = MD5(HA1:nonce:nc:cnonce:qop:HA2), the Digest form used when qop is present.
        String Hresp = H1 + ":" + nonceStr + ":" + _nc + ":" + cnonce + ":" + qopStr + ":" + H2;
        String response = QvEncrypt.getMD5(Hresp);
        String uri = "/tdkcgi";
        String algorithm = "MD5";
        return String.format("Digest username=\"%s\",realm=\"%s\",nonce=\"%s\",uri=\"%s\",algorithm=%s,response=\"%s\",opaque=\"%s\",qop=%s,nc=%s,cnonce=\"%s\"",
                userName, realmStr, nonceStr, uri, algorithm, response, opaqueStr, qopStr, _nc, cnonce);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        if (response.code() == 401) {
            Headers headers = response.headers();
            StringBuilder authenticate = new StringBuilder();
            // Joins every WWW-Authenticate value with a leading comma and then strips the first
            // comma, so several challenge headers form one comma-separated list.
            for (int i = 0; i < headers.size(); ++i) {
                String name = headers.name(i);
                if ("WWW-Authenticate".equals(name)) {
                    authenticate.append(",");
                    authenticate.append(headers.value(i));
                }
            }
            if (authenticate.toString().startsWith(",")) {
                authenticate = new StringBuilder(authenticate.substring(1));
            }
            if (TextUtils.isEmpty(authenticate)) return response;
            // Each comma part is split at its first '=' and stripped of quotes. For example,
            // Digest realm="cam" becomes key "Digest realm" with value cam, which is why
            // digestAuthForUsername looks up that key. Parts without '=' are skipped.
            String[] array = authenticate.toString().split(",");
            for (String s : array) {
                String[] split = s.split("=", 2);
                if (split.length != 2) {
                    continue;
                }
                String key = split[0].trim().replaceAll("\"", "");
                String value = split[1].trim().replaceAll("\"", "");
                headerMap.put(key, value);
            }
            // 如果当前设备为空，那么直接返回response
            if (device == null) return response;
            // 认证头部
            String authorization = digestAuthForUsername(device, headerMap);
            if (TextUtils.isEmpty(authorization)) {
                return response;
            }
            Request.Builder builder = request.newBuilder();
            builder.addHeader("Authorization", authorization);
            Request build = builder.build();
            // 移除缓存的拦截器和客户端
            SDKVariates.authHeaderInterceptorMap.remove(device.getUmid());
            SDKVariates.deviceAuthOkHttpClient.remove(device.getUmid());
            // The 401 response is closed before the retry so its body and connection are released.
            response.close();
            Response proceed = chain.proceed(build);
            // 记录重发的请求是否已带认证头部
            Headers header = build.headers();
            // isJump is true here because the Authorization header was just added. A 401 on the
            // retry is therefore handed back with code 200, carrying the retry's headers and body,
            // and isJump is reset.
            isJump = header.names().contains("Authorization");
            if (proceed.code() == 401 && isJump) {
                isJump = false;
                // 返回码强转
                int code = 200;
                proceed = proceed.newBuilder().code(code).build();
                return proceed;
            }
            return proceed;
        }
        return response;
    }

    /**
     * Must be called before a 401 arrives; while device is null, intercept returns the challenge
     * response unchanged.
     */
    public void updateDevice(QvDevice qvDev) {
        device = qvDev;
    }
}
