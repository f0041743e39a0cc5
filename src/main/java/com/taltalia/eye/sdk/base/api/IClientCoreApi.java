/*
 * Starts the SDK with a set of init parameters, reporting through a listener, and switches the
 * SDK's logging on or off.
 */
package com.taltalia.eye.sdk.base.api;

import androidx.annotation.NonNull;

import com.taltalia.eye.sdk.base.entity.param.SdkInitParam;
import com.taltalia.publico.common.SimpleLoadListener;

/**
 * The SDK client: start and log switch.
 */
public interface IClientCoreApi {

    void initSdk(@NonNull SdkInitParam param, SimpleLoadListener listener);

    void setSdkLogSwitch(boolean open);
}
