/*
 * Maps server error codes to string resource ids for user messages. getStrId covers the nine-digit
 * account service codes plus -999 for a connection failure, and returns 0 for any code it does not
 * know, so callers must treat 0 as no message. The two getStrDeLiId overloads cover the small
 * codes declared as constants and fall back to a common server error string; the one taking a
 * command tells a wrong old password apart from a bad account for code 115.
 */
package com.taltalia.eye.publico.util;

import com.taltalia.core.R;

public class ErrorCode {
    private static final String COMMAND_EDIT_PASSWORD = "edit-password";
    private static final int DeliErrAuthServerDataReqError = 100;
    private static final int DeliErrAuthServerTokenInvalidError = 109;
    /**
     * Public, unlike most of the codes, and the only code handled by the command-aware overload.
     */
    public static final int DeliErrAuthServerUserAccountError = 115;
    private static final int DeliErrAuthServerPhoneNumAlreadyRegError = 116;
    public static final int DeliErrAuthServerPhoneNumNeverRegError = 117;
    private static final int DeliErrAuthServerPhoneNumMsgAuthCodeError = 118;

    public static int getStrId(int error_code) {
        // Stays 0 for unmapped codes, because no case matches and the default leaves it unchanged.
        int strId = 0;
        switch (error_code) {
            // Both codes share the invalid email message, just as 100101116 and 100101112 below
            // share the auth code message.
            case 100000000:
            case 100000001:
                strId = R.string.key_ret_auth_invalid_email;
                break;
            case 100000002:
                strId = R.string.key_sdk_invaild_phone;
                break;
            case 100000003:
                strId = R.string.key_ret_auth_invalid_password;
                break;
            case 100101100:
                strId = R.string.key_ret_auth_conflict_username;
                break;
            case 100101102:
                strId = R.string.key_sdk_phone_number_be_used;
                break;
            case 100101101:
                strId = R.string.key_sdk_email_be_used;
                break;
            case 100101120:
                strId = R.string.key_sdk_auth_send_sms_frequently;
                break;

            case 100101113:
                strId = R.string.key_sdk_auth_code_unlikeness_phone_number_error;
                break;
            case 100101116:
            case 100101112:
                strId = R.string.sdk_auth_code_error;
                break;
            case 100100003:
                strId = R.string.taltalia_key_sdk_password_error;
                break;
            case 100100002:
                strId = R.string.sdk_account_no_exist;
                break;
            case 100101002:
                strId = R.string.sdk_account_locking;
                break;
            case 100108000:
                strId = R.string.key_sdk_third_error;
                break;
            case 100101001:
                strId = R.string.key_sdk_account_no_activation;
                break;
            // The one negative code, mapped to the connection failure message.
            case -999:
            	strId = R.string.key_ret_connect_service_fail;
                break;
            case 100101119:
                strId = R.string.key_sdk_auth_mismatch_oem_error;
            default:
                break;
        }
        return strId;
    }


    public static int getStrDeLiId(int error_code) {
        // Unlike getStrId, this gives every code a message: unknown ones, including 115, fall back
        // to the common server error.
        int strId = 0;
        switch (error_code) {
            case DeliErrAuthServerDataReqError:
                strId = R.string.key_sdk_invaild_phone;
                break;
            case DeliErrAuthServerTokenInvalidError:
                strId = R.string.key_user_token_invalid;
                break;
            case DeliErrAuthServerPhoneNumAlreadyRegError:
                strId = R.string.key_phone_num_already_register;
                break;
            case DeliErrAuthServerPhoneNumNeverRegError:
                strId = R.string.key_phone_num_never_register;
                break;
            case DeliErrAuthServerPhoneNumMsgAuthCodeError:
                strId = R.string.key_phone_msg_auth_code_error;
                break;
            default:
                strId = R.string.key_server_common_error;
                break;

        }

        return strId;
    }

    public static int getStrDeLiId(String command, int error_code) {
        int strId = 0;
        switch (error_code) {
            case DeliErrAuthServerUserAccountError:
                // Calling equals on the constant means a null command takes the account error
                // branch instead of throwing.
                if (COMMAND_EDIT_PASSWORD.equals(command)) {
                    strId = R.string.key_old_pwd_err;
                } else {
                    strId = R.string.key_login_user_account_error;
                }
                break;
            default:
                strId = R.string.key_server_common_error;
                break;

        }

        return strId;
    }
}
