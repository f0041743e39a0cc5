/*
 * Exposes the device-transfer requests (listing, submitting, auditing and cancelling transfers)
 * through one lazily created instance that forwards each call to the QvTransferApi instance held
 * in qvApi. Every public method passes its listener and a lambda to the inherited checkUser, with
 * 0 as the last argument. The lambda ignores its user argument and hands the caller's parameters
 * and listener unchanged to qvApi, so results reach the caller only through that listener.
 */
package com.taltalia.openapi;

import com.taltalia.openapi.api.QvTransferInterface;
import com.taltalia.openapi.base.QvBaseSDK;
import com.taltalia.openapi.impl.QvTransferApi;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvTransferDeviceInfo;
import com.taltalia.publico.entity.QvTransferUserInfo;
import com.taltalia.qvweb.publico.entity.QvUser;
import com.taltalia.qvweb.userauth.bean.json.response.TransferenceListBeanResp;

import java.util.List;

public class QvTransferSDK extends QvBaseSDK {

    /**
     * Assigned once in the private constructor and never reassigned, so every call goes to the
     * same QvTransferApi instance.
     */
    private QvTransferInterface qvApi;

    private QvTransferSDK() {
        qvApi = QvTransferApi.getInstance();
    }

    public static QvTransferSDK getInstance() {
        return SingletonHolder.instance;
    }

    public void getTransferenceList(int role, int isCierce, int isRead, LoadListener<TransferenceListBeanResp> listener) {
        // The role, isCierce and isRead values are passed through as given; this class neither
        // checks nor converts them.
        checkUser(listener, user -> qvApi.getTransferenceList(role, isCierce, isRead, listener), 0);
    }

    /**
     * 获取可转交的用户列表
     *
     * @param listener
     */
    @Deprecated
    public void getTransferenceUserList(LoadListener<List<QvTransferUserInfo>> listener) {
        checkUser(listener, user -> qvApi.getTransferenceUserList(listener), 0);
    }

    /**
     * 获取可转交的设备列表
     *
     * @param nPageIndex
     * @param nPageSize
     * @param sKeyword
     * @param listener
     */
    @Deprecated
    public void getTransferenceDeviceList(int nPageIndex, int nPageSize, String sKeyword, LoadListener<List<QvTransferDeviceInfo>> listener) {
        checkUser(listener, user -> qvApi.getTransferenceDeviceList(nPageIndex, nPageSize, sKeyword, listener), 0);
    }

    /**
     * 提交转交申请
     *
     * @param type
     * @param sTransferId
     * @param listDeviceId
     * @param listener
     */
    public void submitTransferenceDevice(int type, String sTransferId, List<String> listDeviceId,
                                         SimpleLoadListener listener) {
        // The listDeviceId list is passed on as the same reference, so changing it after this call
        // may affect the request.
        checkUser(listener, user -> qvApi.submitTransferenceDevice(type, sTransferId, listDeviceId, listener), 0);
    }

    /**
     * 确认或拒绝转交申请
     *
     * @param type
     * @param sTransferId
     * @param nState
     * @param listener
     */
    public void auditTransferenceDevice(String type, String sTransferId, int nState,
                                        SimpleLoadListener listener) {
        checkUser(listener, user -> qvApi.auditTransferenceDevice(type, sTransferId, nState, listener), 0);
    }

    /**
     * 取消转交申请
     *
     * @param type         单个0;批量1,
     * @param transferenId
     * @param listener
     */
    public void cancelTransferenceDevice(int type, String transferenId, SimpleLoadListener listener) {
        checkUser(listener, user -> qvApi.cancelTransferenceDevice(type, transferenId, listener), 0);
    }

    /**
     * The JVM initializes this holder class on the first access to instance, so the SDK and its
     * qvApi are created only when getInstance is first called, and only once.
     */
    private static class SingletonHolder {
        private static final QvTransferSDK instance = new QvTransferSDK();
    }

}
