/*
 * Turns a numeric result code from a request into a user-facing message taken from the app's
 * string resources. A single shared instance serves all callers. Each call reads the text through
 * the application instance, so the message follows the app's current language resources.
 */
package com.taltalia.eye.publico.helper;

import com.taltalia.core.R;
import com.taltalia.qvlib.base.QvBaseApp;

public class ServiceHelper {
    /**
     * The holder class delays creating the instance until getInstance first touches it. The JVM
     * initialises a class only once, so only one ServiceHelper is ever built.
     */
    private static class SingletonHolder {
        private static final ServiceHelper instance = new ServiceHelper();
    }

    /**
     * Private, so the holder's instance is the only one that exists.
     */
    private ServiceHelper() {
    }

    public static ServiceHelper getInstance() {
        return ServiceHelper.SingletonHolder.instance;
    }

    /**
     * Each listed code selects one string by its resource key. Codes 0 and -1 have their own
     * messages. Any code that is not listed, such as 1 or 8, falls to the generic failure string
     * in the default branch. Every branch assigns msg, so the empty starting value is never
     * returned.
     */
    public String showErrorRet(int ret) {
        String msg = "";
        switch (ret) {
            // Code 0 is the only case that yields a success text rather than an error.
            case 0:
                msg = QvBaseApp.getInstance().getString(R.string.key_data_success);
                break;
            case 2:
                msg = QvBaseApp.getInstance().getString(R.string.key_request_parameter_err);//请求参数错误
                break;
            case 3:
                msg = QvBaseApp.getInstance().getString(R.string.key_invalid_request);//不合法请求
                break;
            case 4:
                msg = QvBaseApp.getInstance().getString(R.string.key_data_version_clash);//数据版本冲突
                break;
            case 5:
                msg = QvBaseApp.getInstance().getString(R.string.key_user_no_login);//用户未登录
                break;
            case 6:
                msg = QvBaseApp.getInstance().getString(R.string.key_region_not_found);//区域不存在
                break;
            case 7:
                msg = QvBaseApp.getInstance().getString(R.string.key_device_not_found);//设备不存在
                break;
            // The nine-digit codes are matched exactly. Their order in the switch has no effect,
            // which is why 500101009 can sit among the 3101010xx cases.
            case 500101006:
                msg = QvBaseApp.getInstance().getString(R.string.key_remote_server_not_found);//远程服务器不存在
                break;
            case 500101007:
                msg = QvBaseApp.getInstance().getString(R.string.key_remote_server_err);//远程服务器错误
                break;
            case 500101008:
                msg = QvBaseApp.getInstance().getString(R.string.key_sms_send_failed);//短信发送失败
                break;
            case 310101001:
                msg = QvBaseApp.getInstance().getString(R.string.key_data_already_exists);//数据已存在
                break;
            case 310101002:
                msg = QvBaseApp.getInstance().getString(R.string.key_sms_alarm_data_not_exists);//短信报警数据不存在
                break;
            case 310101003:
                msg = QvBaseApp.getInstance().getString(R.string.key_sms_alarm_no_upload_task);//没有上传任务
                break;
            case 310101004:
                msg = QvBaseApp.getInstance().getString(R.string.key_sms_alarm_delete_failed);//删除失败
                break;
            case 310101005:
                msg = QvBaseApp.getInstance().getString(R.string.key_sms_alarm_update_failed);//更新失败
                break;
            case 310101006:
                msg = QvBaseApp.getInstance().getString(R.string.key_sms_alarm_save_failed);//保存失败
                break;
            case 310101014:
                msg = QvBaseApp.getInstance().getString(R.string.key_sms_alarm_push_configuration_turned_off);//推送配置关闭
                break;
            case 310101015:
                msg = QvBaseApp.getInstance().getString(R.string.key_sms_alarm_package_not_available);//短信套餐不可用
                break;
            case 500101009:
                msg = QvBaseApp.getInstance().getString(R.string.key_sms_alarm_maximum_value);//达到最大值
                break;
            case 310101016:
                msg = QvBaseApp.getInstance().getString(R.string.key_sms_alarm_multi_channel_push_configuration_turned_off);//多通道推送配置关闭
                break;
            case 310101017:
                msg = QvBaseApp.getInstance().getString(R.string.key_push_contact_not_available);//推送联系人不可用
                break;
            // -1 maps to the system error message, which is separate from the default failure
            // text.
            case -1:
                msg = QvBaseApp.getInstance().getString(R.string.taltalia_key_systemerror);
                break;
            // Catches every remaining code, including negative values other than -1.
            default:
                msg = QvBaseApp.getInstance().getString(R.string.key_ret_fail);
                break;
        }
        return msg;
    }
}
