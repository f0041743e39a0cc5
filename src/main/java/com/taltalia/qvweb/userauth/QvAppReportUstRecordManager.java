/*
 * Keeps locally stored UST report records for at most 30 days and uploads them after a user logs
 * in, if the server config allows it. init runs once: it starts OAuth and registers a login
 * listener. Each login with a non-null user runs getSysConfig, which prunes old rows, asks for the
 * system config and, when reporting is enabled, sends the remaining rows and empties the table on
 * success.
 */
package com.taltalia.qvweb.userauth;

import com.taltalia.openapi.QvOpenApiTdkSDK;
import com.taltalia.openapi.QvUserHelper;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.db.entity.QvAppReportUstRecordBean_Table;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvweb.oauth.QvOAuthManager;
import com.taltalia.qvweb.publico.entity.QvUser;

import java.util.ArrayList;
import java.util.List;

public class QvAppReportUstRecordManager {

    public static QvAppReportUstRecordManager getInstance() {
        return QvAppReportUstRecordManager.SingletonHolder.instance;
    }

    /**
     * Set by the first init so that later calls return at once; logout does not reset it.
     */
    private boolean isInit = false;

    private QvAppReportUstRecordManager() {

    }

    private static class SingletonHolder{
        private final static QvAppReportUstRecordManager instance = new QvAppReportUstRecordManager();
    }

    private void getSysConfig(){
        long currentTimeMillis = System.currentTimeMillis();
        List uilts = new ArrayList<>();
        // 30 days in milliseconds
        long thirtyDayAgo = 2592000000L;
        // Passes the cutoff now minus 30 days; with now at 3000000000 the cutoff is 408000000.
        QvAppReportUstRecordBean_Table.deleteByThirtyDayAgo(currentTimeMillis - thirtyDayAgo);
        List query = QvAppReportUstRecordBean_Table.query();
        // With no rows left, no config request is made.
        if (query.size() > 0){
            QvOpenApiTdkSDK.INSTANCE.getSysConfig(String.valueOf(SDKVariates.APP_ID), SDKVariates.ALARM_CLIENT_ID,
                    result -> {
                        LogUtil.i("getSysConfig" + result.getCode());
                        if (result.retSuccess()){
                            // Only a ustReportEnable of exactly 1 starts the upload; any other
                            // value leaves the rows for a later login.
                            if (result.getResult().getUstReportEnable() == 1) {
                                LogUtil.i("getSysConfig+upgradeForced" + result.getResult().getUstReportEnable());
                                QvOpenApiTdkSDK.INSTANCE.reportUstRecord(query, result1-> {
                                    LogUtil.e("reportUstRecord"+",result" + result1);
                                    // A result of 0 counts as success and empties the table; any
                                    // other value keeps the rows so that a later login sends them
                                    // again.
                                    if(result1 == 0){
                                        QvAppReportUstRecordBean_Table.clearTableData();
                                    }
                                });
                            }
                        }
                    });
        }
    }

    public void init(){
        if (isInit) return;
        isInit = true;
        LogUtil.i("user init");
        //初始化oauth
        QvOAuthManager.getInstance().init();
        QvUserHelper.getInstance().addUserLoginInterface(new QvUserHelper.QvUserLoginListener() {
            @Override
            public void onLogin(QvUser qvUser) {
                // A null user skips the whole upload.
                if (qvUser != null){
                    getSysConfig();
                }
            }

            @Override
            public void onLogout() {

            }
        });
    }
}
