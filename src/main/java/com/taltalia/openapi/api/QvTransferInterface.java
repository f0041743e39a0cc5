/*
 * Each method hands its outcome to a listener instead of returning it: the list calls give a
 * LoadListener the data, and the submit, audit and cancel calls give a SimpleLoadListener a result
 * code.
 */
package com.taltalia.openapi.api;

import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvTransferDeviceInfo;
import com.taltalia.publico.entity.QvTransferUserInfo;
import com.taltalia.qvweb.userauth.bean.json.response.TransferenceListBeanResp;

import java.util.List;

/**
 * Device transfer between accounts: list the transfers, start one, accept or reject one, cancel
 * one.
 */
public interface QvTransferInterface {

    void getTransferenceList(int role, int isCierce, int isRead, LoadListener<TransferenceListBeanResp> listener);

    void getTransferenceUserList(LoadListener<List<QvTransferUserInfo>> listener);

    void getTransferenceDeviceList(int nPageIndex, int nPageSize, String sKeyword, LoadListener<List<QvTransferDeviceInfo>> listener);

    void submitTransferenceDevice(int type, String sTransferId, List<String> listDeviceId, SimpleLoadListener listener);

    /**
     * Here type is a String, while submit and cancel take an int type.
     */
    void auditTransferenceDevice(String type, String sTransferId, int nState, SimpleLoadListener listener);

    void cancelTransferenceDevice(int type, String transferenId, SimpleLoadListener listener);
}
