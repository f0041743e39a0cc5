package com.taltalia.openapi.impl;

import com.taltalia.core.QvUserAuthCore;
import com.taltalia.openapi.api.QvTransferInterface;
import com.taltalia.openapi.base.QvBaseImpl;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvTransferDeviceInfo;
import com.taltalia.publico.entity.QvTransferUserInfo;
import com.taltalia.qvweb.userauth.bean.json.response.TransferenceListBeanResp;

import java.util.List;

/**
 * Sends the transfer commands on the user channel through QvUserAuthCore. The SDK's argument
 * names are older than the commands': submit takes the receiver's uuid and account and the device
 * ids, audit takes "accept"/"reject", the transfer code and the sender's uuid, cancel takes the
 * receiver's uuid and the transfer code.
 */
public class QvTransferApi extends QvBaseImpl implements QvTransferInterface {

    private QvTransferApi() {
    }

    public static QvTransferApi getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * role is the list mode, isCierce and isRead the indexes the sent and received lists start
     * from.
     */
    @Override
    public void getTransferenceList(int role, int isCierce, int isRead, LoadListener<TransferenceListBeanResp> listener) {
        doRxJavaFunction(listener, QvUserAuthCore.getInstance().getTransferenceList(role, isCierce, isRead));
    }

    @Override
    public void getTransferenceUserList(LoadListener<List<QvTransferUserInfo>> listener) {
        doRxJavaFunction(listener, QvUserAuthCore.getInstance().getTransferenceUserList());
    }

    /**
     * The arguments are sent as the friend's uuid, the list mode and the transfer code.
     */
    @Override
    public void getTransferenceDeviceList(int nPageIndex, int nPageSize, String sKeyword, LoadListener<List<QvTransferDeviceInfo>> listener) {
        doRxJavaFunction(listener, QvUserAuthCore.getInstance().getTransferenceDeviceList(nPageIndex, nPageSize, sKeyword));
    }

    @Override
    public void submitTransferenceDevice(int type, String sTransferId, List<String> listDeviceId, SimpleLoadListener listener) {
        doRxJavaFunction(listener, QvUserAuthCore.getInstance().submitTransferenceDevice(type, sTransferId, listDeviceId));
    }

    @Override
    public void auditTransferenceDevice(String type, String sTransferId, int nState, SimpleLoadListener listener) {
        doRxJavaFunction(listener, QvUserAuthCore.getInstance().auditTransferenceDevice(type, sTransferId, nState));
    }

    @Override
    public void cancelTransferenceDevice(int type, String transferenId, SimpleLoadListener listener) {
        doRxJavaFunction(listener, QvUserAuthCore.getInstance().cancelTransferenceDevice(type, transferenId));
    }

    private static class SingletonHolder {
        private static final QvTransferApi instance = new QvTransferApi();
    }
}
