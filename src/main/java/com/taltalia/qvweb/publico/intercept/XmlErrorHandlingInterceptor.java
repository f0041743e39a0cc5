/*
 * Repairs a known mismatched closing tag in successful XML responses before they reach the caller.
 * intercept reads the whole body into a string and passes it to fixXmlErrors when it contains the
 * broken tag. fixXmlErrors replaces <ppareaout_bike>0</ppareain_bike> and the same tag with 1 by
 * correctly closed tags. Both branches wrap the text in a new body, because the original can be
 * read only once.
 */
package com.taltalia.qvweb.publico.intercept;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class XmlErrorHandlingInterceptor implements Interceptor {

    // 修正XML中错误的ppareaout_bike闭合标签
    private String fixXmlErrors(String xmlBody) {
        String errorTag1 = "<ppareaout_bike>0</ppareain_bike>";
        String correctTag1 = "<ppareaout_bike>0</ppareaout_bike>";
        String errorTag2 = "<ppareaout_bike>1</ppareain_bike>";
        String correctTag2 = "<ppareaout_bike>1</ppareaout_bike>";
        // replaceAll takes regular expressions, but these tags contain no special characters, so
        // they match literally; a value such as 2 inside the tag is left as it is.
        return xmlBody.replaceAll(errorTag1, correctTag1).replaceAll(errorTag2, correctTag2);
    }

    private boolean isXmlResponse(Response response) {
        String contentType = response.header("Content-Type");
        // Case-insensitive substring test, so text/xml and application/xml both qualify; a missing
        // header means no change.
        return contentType != null && contentType.toLowerCase().contains("xml");
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);

        // Unsuccessful responses and non-XML bodies pass through without being read.
        if (response.isSuccessful() && response.body() != null && isXmlResponse(response)) {
            ResponseBody originalBody = response.body();
            String responseBody = response.body().string();
            if (responseBody.contains("<ppareaout_bike>0</ppareain_bike>") ||
                    responseBody.contains("<ppareaout_bike>1</ppareain_bike>")) {
                String fixedResponseBody = fixXmlErrors(responseBody);
                ResponseBody newResponseBody = ResponseBody.create(response.body().contentType(), fixedResponseBody);
                response = response.newBuilder().body(newResponseBody).build();
            } else {
                // 原响应体已被读取，需要手动创建新的 ResponseBody
                ResponseBody newResponseBody = ResponseBody.create(response.body().contentType(), responseBody);
                response = response.newBuilder().body(newResponseBody).build();
            }
            // 关闭原始响应体
            originalBody.close();
        }

        return response;
    }
}
