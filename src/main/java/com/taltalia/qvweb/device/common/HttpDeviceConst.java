package com.taltalia.qvweb.device.common;

/**
 * Fixed addresses of the web services that have no entry in the location list: the single
 * sign-on service (used when the location list has no sign-on address) and the account
 * migration/deletion service. They sit on the cloud service's domain, as AppConfig's defaults do.
 */
public class HttpDeviceConst {

    public static final String USER_AUTH_SSO = "https://sso.cloudservice.example/";

    public static final String USER_AUTH_AWS = "https://account.cloudservice.example/";
}
