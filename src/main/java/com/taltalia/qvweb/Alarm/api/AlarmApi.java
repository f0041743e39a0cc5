/*
 * A Retrofit interface whose methods each POST an Envelope body as XML and return an RxJava
 * Observable of a typed reply. Every method targets the relative path UserAlarm except
 * sendTestMessage, which targets DeviceAlarm. Because the path rarely differs, the operation is
 * carried by the Envelope passed in, and choosing a method mainly decides how the reply is parsed.
 * Paths resolve against the base URL of the Retrofit instance that creates this interface.
 */
package com.taltalia.qvweb.Alarm.api;

import com.taltalia.qvweb.Alarm.bean.request.Envelope;
import com.taltalia.qvweb.Alarm.bean.response.AlarmCommonHandleResp;
import com.taltalia.qvweb.Alarm.bean.response.AlarmDeviceListUnreadQueryResp;
import com.taltalia.qvweb.Alarm.bean.response.AlarmListDelResp;
import com.taltalia.qvweb.Alarm.bean.response.AlarmListQueryResp;
import com.taltalia.qvweb.Alarm.bean.response.AlarmListReadedUpdateResp;
import com.taltalia.qvweb.Alarm.bean.response.AlarmLoginResp;
import com.taltalia.qvweb.Alarm.bean.response.AlarmPushResStateResp;
import com.taltalia.qvweb.Alarm.bean.response.AlarmServerLogoutResp;
import com.taltalia.qvweb.Alarm.bean.response.AlarmSimpleResp;
import com.taltalia.qvweb.device.bean.respond.DeviceAlarmQueryResp;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface AlarmApi {
    /**
     * Each entry is name:value, so this sends Content-Type application/xml plus a separate header
     * named charset, not a charset parameter on Content-Type.
     */
    @Headers({
            "Content-Type:application/xml",
            "charset:utf-8"
    })
    @POST("UserAlarm")
    Observable<AlarmLoginResp> loginAlarm(@Body Envelope req);

    @Headers({
            "Content-Type:application/xml",
            "charset:utf-8"
    })
    @POST("UserAlarm")
    Observable<AlarmServerLogoutResp> alarmServerLogout(@Body Envelope req);

    @Headers({
            "Content-Type:application/xml",
            "charset:utf-8"
    })
    @POST("UserAlarm")
    Observable<AlarmListQueryResp> queryAlarmList(@Body Envelope req);

    @Headers({
            "Content-Type:application/xml",
            "charset:utf-8"
    })
    @POST("UserAlarm")
    Observable<AlarmListReadedUpdateResp> updateReadedAlarmList(@Body Envelope req);

    @Headers({
            "Content-Type:application/xml",
            "charset:utf-8"
    })
    @POST("UserAlarm")
    Observable<AlarmListDelResp> deleteAlarmList(@Body Envelope req);

    @Headers({
            "Content-Type:application/xml",
            "charset:utf-8"
    })
    @POST("UserAlarm")
    Observable<AlarmDeviceListUnreadQueryResp> getDeviceUnreadRecord(@Body Envelope req);

    @Headers({
            "Content-Type:application/xml",
            "charset:utf-8"
    })
    @POST("UserAlarm")
    Observable<AlarmPushResStateResp> getAlarmPushResState(@Body Envelope req);

    /**
     * Parses its reply with the same type as deleteAlarmList, so changing AlarmListDelResp affects
     * both methods.
     */
    @Headers({
            "Content-Type:application/xml",
            "charset:utf-8"
    })
    @POST("UserAlarm")
    Observable<AlarmListDelResp> setRecordState(@Body Envelope req);

    @Headers({
            "Content-Type:application/xml",
            "charset:utf-8"
    })
    @POST("UserAlarm")
    Observable<AlarmSimpleResp> setAlarmPushResState(@Body Envelope req);

    @Headers({
            "Content-Type:application/xml",
            "charset:utf-8"
    })
    @POST("UserAlarm")
    Observable<AlarmSimpleResp> setUpdateToken(@Body Envelope req);

    /**
     * The only call posted to DeviceAlarm rather than UserAlarm.
     */
    @Headers({
            "Content-Type:application/xml",
            "charset:utf-8"
    })
    @POST("DeviceAlarm")
    Observable<AlarmSimpleResp> sendTestMessage(@Body Envelope req);

    @Headers({
            "Content-Type:application/xml",
            "charset:utf-8"
    })
    @POST("UserAlarm")
    Observable<DeviceAlarmQueryResp> alarmDeviceOpenState(@Body Envelope request);

    /**
     * The one-line header form sends the same two headers as the multi-line form above.
     * setAlarmPush and queryAlarmSettings share AlarmCommonHandleResp.
     */
    @Headers({"Content-Type:application/xml", "charset:utf-8"})
    @POST("UserAlarm")
    Observable<AlarmCommonHandleResp> setAlarmPush(@Body Envelope request);

    @Headers({"Content-Type:application/xml", "charset:utf-8"})
    @POST("UserAlarm")
    Observable<AlarmCommonHandleResp> queryAlarmSettings(@Body Envelope request);

    /**
     * Replies are read as AlarmSimpleResp, the type shared with setAlarmPushResState,
     * setUpdateToken and sendTestMessage.
     */
    @Headers({ "Content-Type:application/xml", "charset:utf-8" })
    @POST("UserAlarm")
    Observable<AlarmSimpleResp> setAlarmPushConfig(@Body Envelope request);
}
