package com.taltalia.sdk;

import static org.junit.Assert.assertEquals;

import com.taltalia.eye.AppRun;
import com.taltalia.eye.sdk.base.entity.param.SdkInitParam;
import com.taltalia.eye.sdk.qv.api.QvClientCoreApi;
import com.taltalia.eye.sdk.qv.processor.QvClientCoreProcessor;
import com.taltalia.openapi.QvOpenSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The SDK's init through the client core: an init that completes at once reports success once,
 * and its timeout (6 s) reports nothing after it.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkInitTest {

    @Test
    public void aQuickInitIsReportedOnceWithoutALateTimeout() throws Exception {
        AppRun.start();
        // The app's server and the SDK's folders as the app set them, so the init changes nothing.
        SdkInitParam app = QvClientCoreProcessor.getInstance().getSdkInitParam();
        QvOpenSDK sdk = QvOpenSDK.getInstance();
        SdkInitParam param = new SdkInitParam(app.getServerAddress(), app.getiServerPort(), app.getHsServerAddress(),
                sdk.getAddressImg(), sdk.getAddressVideo(), sdk.getAddressThumbnailDir(), app.getOemIds());
        List<Integer> results = new ArrayList<>();
        QvClientCoreApi.getInstance().initSdk(param, results::add);
        AppRun.waitFor(() -> results.size() > 1, 8_000);
        assertEquals(Collections.singletonList(0), results);
    }
}
