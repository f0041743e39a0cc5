package com.taltalia.qvweb.userauth.bean.json.response;

import com.taltalia.qvweb.userauth.bean.response.UserAuthComResp;

/**
 * The sign-in service's answer to turning the account's Google MFA on or off (update-mfa).
 */
public class GoogleMfaChangeStateResp extends UserAuthComResp {
}
