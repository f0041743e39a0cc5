package com.taltalia.qvweb.userauth.bean.json.response;

import com.taltalia.qvweb.userauth.bean.response.UserAuthComResp;

/**
 * The sign-in service's answer to resetting the account's Google MFA with the code it mailed
 * (reset-mfa).
 */
public class GoogleMfaCodeResp extends UserAuthComResp {
}
