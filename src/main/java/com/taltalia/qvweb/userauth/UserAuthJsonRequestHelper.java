/*
 * Builds JSON request bodies for account, MFA, device-transfer and sub-device-sharing commands.
 * Each public builder fills a request content bean from its arguments and wraps it in an Envelope.
 * The Envelope's Header comes from initHeader with the command string, and the private
 * getRequestBody then wraps the Envelope as a JSON-typed QvRequestBody. Headers read shared static
 * state at build time: VERSION, and the client and session fields of SDKVariates. Those must hold
 * their intended values before a builder is called. The public getRequestBody overload instead
 * updates the session and sequence of an Envelope that already exists.
 */
package com.taltalia.qvweb.userauth;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;
import com.taltalia.qvweb.publico.entity.QvUser;
import com.taltalia.qvweb.userauth.bean.QvRequestBody;
import com.taltalia.qvweb.userauth.bean.json.request.AcceptSubDevsShareInviteReqContent;
import com.taltalia.qvweb.userauth.bean.json.request.AuditTransferenceDeviceContent;
import com.taltalia.qvweb.userauth.bean.json.request.BindDeviceV2Content;
import com.taltalia.qvweb.userauth.bean.json.request.CancelTransferenceDeviceContent;
import com.taltalia.qvweb.userauth.bean.json.request.FriendsMemoNameEditAndAddContent;
import com.taltalia.qvweb.userauth.bean.json.request.GenerateSubDevsShareInviteReqContent;
import com.taltalia.qvweb.userauth.bean.json.request.GetResetGoogleMfaCodeContent;
import com.taltalia.qvweb.userauth.bean.json.request.GetSubDeviceListReqContent;
import com.taltalia.qvweb.userauth.bean.json.request.GoogleMfaStateReqContent;
import com.taltalia.qvweb.userauth.bean.json.request.IsAcceptShareRepContent;
import com.taltalia.qvweb.userauth.bean.json.request.LinkDeviceReqContent;
import com.taltalia.qvweb.userauth.bean.json.request.SendShareRequestContent;
import com.taltalia.qvweb.userauth.bean.json.request.SendUnregisterAccountCodeReqContent;
import com.taltalia.qvweb.userauth.bean.json.request.SetGoogleMfaInfoContent;
import com.taltalia.qvweb.userauth.bean.json.request.SetResetGoogleMfaCodeContent;
import com.taltalia.qvweb.userauth.bean.json.request.SetSubDeviceVisibilityReqContent;
import com.taltalia.qvweb.userauth.bean.json.request.ShareSubDevicesReqContent;
import com.taltalia.qvweb.userauth.bean.json.request.SubmitTransferenceDeviceContent;
import com.taltalia.qvweb.userauth.bean.json.request.TransferenceDeviceListBeanContent;
import com.taltalia.qvweb.userauth.bean.json.request.TransferenceListBeanContent;
import com.taltalia.qvweb.userauth.bean.json.request.TransferenceUserListBeanContent;
import com.taltalia.qvweb.userauth.bean.json.request.UnregisterAccountReqContent;
import com.taltalia.qvweb.userauth.bean.json.response.GetShareApplyDeviceListResp;
import com.taltalia.qvweb.userauth.bean.request.Envelope;
import com.taltalia.qvweb.userauth.bean.request.Header;

import java.util.ArrayList;
import java.util.List;

public class UserAuthJsonRequestHelper {
    /**
     * Shared static Gson instance, read only by getJsonString.
     */
    private static Gson gson = new Gson();
    /**
     * Public and mutable, empty until set elsewhere; initHeader copies its current value into
     * every new Header, so a change affects only requests built afterwards.
     */
    public static String VERSION = "";
    /**
     * Passed as the first Header argument for every command built here.
     */
    public static final String FLAG = "tdkcloud";
    /**
     * Content type text for JSON bodies; the builders below select JSON through
     * QvRequestBody.TYPE_JSON rather than through this constant.
     */
    private static final String CONTENT_TYPE_JSON = "application/json;charset=utf-8";
    /**
     * Each command constant below is used as the Header command by exactly one builder in this
     * class; the public ones can also be read by other classes.
     */
    private static final String COMMAND_GET_SUB_DEVICE = "get-subdev-list";
    private static final String COMMAND_GET_LINK_DEVICE = "get-link-device-list";
    private static final String COMMAND_IS_APPLY = "share-audit";
    private static final String COMMAND_SHARE_REQUEST = "share-apply";
    private static final String COMMAND_LINK_DEVICE = "link-device";
    public static final String COMMAND_SUBMIT_TRANSFERENCE_DEVICE = "transference-device";
    public static final String COMMAND_GET_TRANSFERENCE_USER_LIST = "get-transference-user-list";
    public static final String COMMAND_SET_GOOGLE_MFA_STATE = "update-mfa";
    public static final String COMMAND_SET_GOOGLE_MFA_INFO = "commit-mfa-data";
    public static final String COMMAND_GET_TRANSFERENCE_DEVICE_LIST = "get-transference-device-list";
    public static final String COMMAND_GET_TRANSFERENCE_LIST = "get-transference-list";
    public static final String COMMAND_GET_RESET_GOOGLE_MFA_CODE = "apply-reset-mfa-code";
    public static final String COMMAND_SET_RESET_GOOGLE_MFA_CODE = "reset-mfa";
    public static final String COMMAND_CANCEL_TRANSFERENCE_DEVICE = "cancel-transference-device";
    public static final String COMMAND_AUDIT_TRANSFERENCE_DEVICE = "audit-transference-device";
    private static final String COMMAND_SHARE_SUB_DEVICES = "share-subdevs";
    private static final String COMMAND_BIND_DEVICE_V2 = "device-bind-v2";
    private static final String COMMAND_SET_SUB_DEVICE_VISIBILITY = "set-subdev-visibility";
    private static final String COMMAND_FRIENDS_MEMO_NAME_EDIT_AND_ADD = "update-friend-memo";
    private static final String COMMAND_UNREGISTER_ACCOUNT = "account-unregister";
    private static final String COMMAND_SEND_UNREGISTER_ACCOUNT_CODE = "send-unregister-code";
    private static final String COMMAND_GET_APPLY_LIST = "get-share-apply-list";
    private static final String COMMAND_GENERATE_SUB_DEVS_SHARE_INVITATION = "generate-subdevs-share-invitation";
    private static final String COMMAND_ACCEPT_SUB_DEVS_SHARE_INVITATION = "accept-subdevs-share-invitation";

    /**
     * Passes acceptSubShare 0, so the request carries neither the accept flag nor a device type
     * list.
     */
    public static QvRequestBody getSubDeviceList(List<String> deviceId) {
        return getSubDeviceList(deviceId, 0);
    }

    /**
     * Every builder in this class ends here, so all of them produce a body of type
     * QvRequestBody.TYPE_JSON.
     */
    private static QvRequestBody getRequestBody(Envelope<?> envelope) {
        return new QvRequestBody(envelope, QvRequestBody.TYPE_JSON);
    }

    /**
     * Client values are read from SDKVariates on each call, with APP_ID turned into a String by
     * String.valueOf. A session change is therefore picked up only by Headers created after it.
     */
    private static Header initHeader(String cmd) {
        Header.Client client = new Header.Client(
                SDKVariates.ALARM_CLIENT_ID,
                SDKVariates.CLIENT_TYPE,
                SDKVariates.OEM_ID,
                String.valueOf(SDKVariates.APP_ID)
        );
        // Apart from cmd, the fixed 0 and empty string are the same for every command; the session
        // is the value current at build time.
        return new Header(FLAG, VERSION, cmd, 0, SDKVariates.SESSION_ID,"", client);
    }

    /**
     * Changes the given Envelope's existing Header in place and returns the same Envelope, not a
     * QvRequestBody. This lets an Envelope built earlier take the current SDKVariates.SESSION_ID.
     * The argument named sessionId is written to the sequence field. If getHeader returns null,
     * the first setter call throws NullPointerException.
     */
    public static Envelope getRequestBody(Envelope<?> envelope, int sessionId){
        Header header = envelope.getHeader();
        header.setSession(SDKVariates.SESSION_ID);
        // The session is refreshed from SDKVariates before the sequence is set; both values come
        // from this call, not from when the Envelope was built.
        header.setSeq(sessionId);
        return envelope;
    }

    /**
     * Passes a null device type list, so only the accept flag can be set.
     */
    public static QvRequestBody getSubDeviceList(List<String> deviceId, int acceptSubShare) {
        return getSubDeviceList(deviceId, acceptSubShare, null);
    }

    public static QvRequestBody getSubDeviceList(List<String> deviceId, int acceptSubShare, List<Integer> deviceTypeList) {
        GetSubDeviceListReqContent content = new GetSubDeviceListReqContent();
        content.setDeviceid(deviceId);
        // Only the value 1 is sent; any other value leaves both the flag and the type list null.
        // For example (ids, 1, [5]) sends acceptSubShare 1 and types [5], while (ids, 2, [5])
        // sends both as null and drops the list.
        content.setAcceptSubShare(acceptSubShare==1 ? acceptSubShare : null);
        content.setDeviceTypeList(acceptSubShare==1 ? deviceTypeList : null);
        Envelope<GetSubDeviceListReqContent> contentEnvelope =
                new Envelope<>(initHeader(COMMAND_GET_SUB_DEVICE), content);
        return getRequestBody(contentEnvelope);
    }

    /**
     * Uses the same content bean as getSubDeviceList but the link-device command, and clears both
     * optional fields explicitly so only the device ids are set.
     */
    public static QvRequestBody getIpsDeviceList(List<String> deviceId) {
        GetSubDeviceListReqContent content = new GetSubDeviceListReqContent();
        content.setDeviceid(deviceId);
        content.setAcceptSubShare(null);
        content.setDeviceTypeList(null);
        Envelope<GetSubDeviceListReqContent> contentEnvelope =
                new Envelope<>(initHeader(COMMAND_GET_LINK_DEVICE), content);

        return getRequestBody(contentEnvelope);
    }

    public static QvRequestBody isApplyShare(IsAcceptShareRepContent content,
                                             List<IsAcceptShareRepContent.ItemsBean> items) {
        // Writes the items into the caller's own content object, so that object is changed by this
        // call before it is wrapped.
        content.setItems(items);
        Envelope<IsAcceptShareRepContent> requestEnvelope =
                new Envelope<>(initHeader(COMMAND_IS_APPLY), content);
        return getRequestBody(requestEnvelope);
    }

    private static String getJsonString(Object object) {
        return gson.toJson(object);
    }

    public static QvRequestBody getShareApplyList() {
        // An empty content object of the response's nested Content type serves as the request
        // payload; the command alone says what is asked for.
        GetShareApplyDeviceListResp.Content content = new GetShareApplyDeviceListResp.Content();
        Envelope<GetShareApplyDeviceListResp.Content> contentEnvelope =
                new Envelope<>(initHeader(COMMAND_GET_APPLY_LIST), content);
        return getRequestBody(contentEnvelope);
    }

    public static QvRequestBody linkIpsDevice(LinkDeviceReqContent content) {
        // The caller's content is wrapped as given, with no fields added or checked.
        Envelope<LinkDeviceReqContent> contentEnvelope =
                new Envelope<>(initHeader(COMMAND_LINK_DEVICE), content);
        return getRequestBody(contentEnvelope);
    }

    public static QvRequestBody sendShareCode(String receiver, String memo, int loginType) {
        // Receiver, memo and loginType go straight into the bean's constructor in that order.
        SendShareRequestContent requestContent = new SendShareRequestContent(receiver, memo, loginType);
        Envelope<SendShareRequestContent> contentEnvelope =
                new Envelope<>(initHeader(COMMAND_SHARE_REQUEST), requestContent);
        return getRequestBody(contentEnvelope);
    }

    private static QvRequestBody getSimpleRequest(String cmd) {
        return getRequestBody(new Envelope<>(initHeader(cmd), null));
    }

    public static QvRequestBody submitTransferenceDevice(int uuid, String account, List<String> uuids) {
        // The int uuid becomes the target uuid, account becomes the target account, and the uuids
        // list becomes the duids list of devices to transfer.
        SubmitTransferenceDeviceContent content = new SubmitTransferenceDeviceContent();
        content.setTargetUuid(uuid);
        content.setTargetAccount(account);
        content.setDuids(uuids);
        Envelope<SubmitTransferenceDeviceContent> envelope =
                new Envelope<>(initHeader(COMMAND_SUBMIT_TRANSFERENCE_DEVICE), content);
        return getRequestBody(envelope);
    }

    public static QvRequestBody getTransferenceUserList() {
        // An empty content bean; the request is fully described by the command and the Header.
        TransferenceUserListBeanContent content = new TransferenceUserListBeanContent();
        Envelope<TransferenceUserListBeanContent> envelope =
                new Envelope<>(initHeader(COMMAND_GET_TRANSFERENCE_USER_LIST), content);
        return getRequestBody(envelope);
    }

    public static QvRequestBody getTransferenceList(int mode, int transferIndex, int receptionIndex) {
        TransferenceListBeanContent content = new TransferenceListBeanContent();
        // The three values are assigned to the bean's public fields directly, with no setters or
        // range checks.
        content.mode = mode;
        content.transferIndex = transferIndex;
        content.receptionIndex = receptionIndex;
        Envelope<TransferenceListBeanContent> envelope =
                new Envelope<>(initHeader(COMMAND_GET_TRANSFERENCE_LIST), content);
        return getRequestBody(envelope);
    }

    public static QvRequestBody getTransferenceDeviceList(int uuid, int p_mode, String transferenceCode) {

        // uuid is stored as friendUuid, p_mode as type and transferenceCode as code; the field
        // names differ from the parameter names.
        TransferenceDeviceListBeanContent content = new TransferenceDeviceListBeanContent();
        content.friendUuid = uuid;
        content.type = p_mode;
        content.code = transferenceCode;
        Envelope<TransferenceDeviceListBeanContent> envelope =
                new Envelope<>(initHeader(COMMAND_GET_TRANSFERENCE_DEVICE_LIST), content);
        return getRequestBody(envelope);
    }

    public static QvRequestBody googleMfaChangeState(int state) {
        // The int state is passed unchanged to the content constructor.
        GoogleMfaStateReqContent content = new GoogleMfaStateReqContent(state);
        Envelope<GoogleMfaStateReqContent> envelope =
                new Envelope<>(initHeader(COMMAND_SET_GOOGLE_MFA_STATE), content);
        return getRequestBody(envelope);
    }

    public static QvRequestBody setGoogleMfaInfo(SetGoogleMfaInfoContent content) {
        // The caller's MFA content is wrapped as given.
        Envelope<SetGoogleMfaInfoContent> envelope =
                new Envelope<>(initHeader(COMMAND_SET_GOOGLE_MFA_INFO), content);
        return getRequestBody(envelope);
    }

    public static QvRequestBody getResetGoogleMfaCode(String account, String type) {
        // Account and type are passed to the content constructor in that order.
        GetResetGoogleMfaCodeContent content = new GetResetGoogleMfaCodeContent(account, type);
        Envelope<GetResetGoogleMfaCodeContent> envelope =
                new Envelope<>(initHeader(COMMAND_GET_RESET_GOOGLE_MFA_CODE), content);
        return getRequestBody(envelope);
    }

    public static QvRequestBody setResetGoogleMfaCode(String account, String code) {
        // Account and the reset code are passed to the content constructor in that order.
        SetResetGoogleMfaCodeContent content = new SetResetGoogleMfaCodeContent(account, code);
        Envelope<SetResetGoogleMfaCodeContent> envelope =
                new Envelope<>(initHeader(COMMAND_SET_RESET_GOOGLE_MFA_CODE), content);
        return getRequestBody(envelope);

    }
    public static QvRequestBody cancelTransferenceDevice(int targetUuid, String transferenceCode) {
        // Sets the target uuid and transfer code through setters, then wraps the bean.
        CancelTransferenceDeviceContent content = new CancelTransferenceDeviceContent();
        content.setTargetUuid(targetUuid);
        content.setTransferenceCode(transferenceCode);
        Envelope<CancelTransferenceDeviceContent> envelope =
                new Envelope<>(initHeader(COMMAND_CANCEL_TRANSFERENCE_DEVICE), content);
        return getRequestBody(envelope);
    }

    public static QvRequestBody auditTransferenceDevice(String audit,String transferenceCode,int fromUuid) {
        // The audit string is stored as given, together with the transfer code and the sender's
        // uuid.
        AuditTransferenceDeviceContent content = new AuditTransferenceDeviceContent();
        content.setAudit(audit);
        content.setTransferenceCode(transferenceCode);
        content.setFromUuid(fromUuid);
        Envelope<AuditTransferenceDeviceContent> envelope =
                new Envelope<>(initHeader(COMMAND_AUDIT_TRANSFERENCE_DEVICE), content);
        return getRequestBody(envelope);
    }

    //生成子设备分享邀请
    public static QvRequestBody generateSubDevsShareInvite(QvDevice device,
                                                           List<? extends QvDeviceAttachmentInfo.SubDevice> lstSubDevice) {
        GenerateSubDevsShareInviteReqContent content = new GenerateSubDevsShareInviteReqContent();

        // The device umid is sent as duid, and the device name as memo.
        content.setDuid(device.getUmid());
        content.setMemo(device.getDevName());

        List<GenerateSubDevsShareInviteReqContent.Item> items = new ArrayList<>();
        // Builds one item per sub-device, holding its code, powers, weekdays and periods; the
        // sub-device name is not copied here, unlike in shareSubDevices. An empty list gives an
        // empty items list, and a null list throws NullPointerException at the loop.
        for (QvDeviceAttachmentInfo.SubDevice deviceAttachment : lstSubDevice) {
            GenerateSubDevsShareInviteReqContent.Item item = new GenerateSubDevsShareInviteReqContent.Item();

            item.setSubcode(deviceAttachment.getCode());
            item.setPowers(deviceAttachment.getPowers());
            item.setWeekdays(deviceAttachment.getWeekdays());
            item.setPeriods(deviceAttachment.getPeriods());
            items.add(item);
        }
        content.setItems(items);

        Envelope<GenerateSubDevsShareInviteReqContent> contentEnvelope =
                new Envelope<>(initHeader(COMMAND_GENERATE_SUB_DEVS_SHARE_INVITATION), content);
        return getRequestBody(contentEnvelope);
    }

    //分享子设备
    public static QvRequestBody shareSubDevices(QvDevice device, QvUser user,
                                                List<? extends QvDeviceAttachmentInfo.SubDevice> lstSubDevice) {
        ShareSubDevicesReqContent content = new ShareSubDevicesReqContent();

        // Device umid and name fill duid and memo, as in generateSubDevsShareInvite.
        content.setDuid(device.getUmid());
        content.setMemo(device.getDevName());
        // The user's id string must be a decimal integer; for example "1024" becomes 1024, while
        // "abc" throws NumberFormatException before any request is built.
        content.setUuid(Integer.parseInt(user.getId()));
        List<ShareSubDevicesReqContent.Items> items = new ArrayList<>();
        // Each item also carries the sub-device name as submemo, in addition to its code, powers,
        // weekdays and periods.
        for (QvDeviceAttachmentInfo.SubDevice deviceAttachment : lstSubDevice) {
            ShareSubDevicesReqContent.Items item = new ShareSubDevicesReqContent.Items();
            item.setSubcode(deviceAttachment.getCode());
            item.setSubmemo(deviceAttachment.getName());
            item.setPowers(deviceAttachment.getPowers());
            item.setWeekdays(deviceAttachment.getWeekdays());
            item.setPeriods(deviceAttachment.getPeriods());
            items.add(item);
        }
        content.setItems(items);

        Envelope<ShareSubDevicesReqContent> contentEnvelope =
                new Envelope<>(initHeader(COMMAND_SHARE_SUB_DEVICES), content);
        return getRequestBody(contentEnvelope);
    }

    //绑定设备
    public static QvRequestBody bindDeviceV2(QvDevice device,String resetCode)  {
        BindDeviceV2Content content = new BindDeviceV2Content();
        // Only the value 1 selects "sha2-256"; any other value, for example 0 or 2, sends "plain".
        content.setEncway(device.getTypeOfPwdEncrypted()==1
                ? "sha2-256"
                : "plain");
        content.setDuid(device.getUmid());
        content.setDevicename(device.getDevName());
        content.setAuthcode(device.getAuthCode());
        // TextUtils.isEmpty is true for both null and "", so bind type 1 and the reset code are
        // set only for a non-empty resetCode; otherwise the bean keeps its own defaults for those
        // fields.
        if (!TextUtils.isEmpty(resetCode)){
            content.setBindtype(1);
            content.setResetcode(resetCode);
        }
        Envelope<BindDeviceV2Content> requestEnvelope =
                new Envelope<>(initHeader(COMMAND_BIND_DEVICE_V2), content);
        return getRequestBody(requestEnvelope);
    }

    //设置子设备可见性
    public static QvRequestBody setSubDeviceVisibility(String duid, List<QvDeviceAttachmentInfo.SubDevice> lstSubDevice) {
        SetSubDeviceVisibilityReqContent content = new SetSubDeviceVisibilityReqContent();

        // The caller gives the device id directly, unlike the other sub-device builders, which
        // read it from a QvDevice.
        content.setDuid(duid);
        List<SetSubDeviceVisibilityReqContent.ItemsBean> items = new ArrayList<>();
        Boolean visibility;
        for (QvDeviceAttachmentInfo.SubDevice deviceAttachment : lstSubDevice) {
            SetSubDeviceVisibilityReqContent.ItemsBean item = new SetSubDeviceVisibilityReqContent.ItemsBean();
            // A null visibility counts as hidden; for example TRUE sends visible 1, while FALSE or
            // null sends 0.
            visibility =  deviceAttachment.getVisibility()==null ? false : deviceAttachment.getVisibility();
            item.setVisible(visibility ? 1 : 0);
            // Each item names both the parent sub-code and the sub-device's own code, so the
            // visibility applies to that pair.
            item.setParentsubcode(deviceAttachment.getParentCode());
            item.setSubcode(deviceAttachment.getCode());
            items.add(item);
        }
        content.setItems(items);
        Envelope<SetSubDeviceVisibilityReqContent> contentEnvelope =
                new Envelope<>(initHeader(COMMAND_SET_SUB_DEVICE_VISIBILITY), content);
        return getRequestBody(contentEnvelope);
    }

    //更新 FriendsMemoNameEditAndAdd
    public static QvRequestBody friendsMemoNameEditAndAdd(String uuid, String memo,String name) {
        // uuid must parse as an int, or NumberFormatException is thrown before the Envelope is
        // created; memo and name are passed as given.
        FriendsMemoNameEditAndAddContent content = new FriendsMemoNameEditAndAddContent(Integer.parseInt(uuid),memo,name);
        Envelope<FriendsMemoNameEditAndAddContent> requestEnvelope =
                new Envelope<>(initHeader(COMMAND_FRIENDS_MEMO_NAME_EDIT_AND_ADD), content);
        return getRequestBody(requestEnvelope);
    }

    public static QvRequestBody unregisterAccount(String code) {
        // The verification code string is passed to the content constructor unchanged.
        UnregisterAccountReqContent content = new UnregisterAccountReqContent(code);
        Envelope<UnregisterAccountReqContent> requestEnvelope =
                new Envelope<>(initHeader(COMMAND_UNREGISTER_ACCOUNT), content);
        return getRequestBody(requestEnvelope);
    }

    public static QvRequestBody sendUnregisterAccountCode(String account) {
        // The account string is passed to the content constructor unchanged.
        SendUnregisterAccountCodeReqContent content = new SendUnregisterAccountCodeReqContent(account);
        Envelope<SendUnregisterAccountCodeReqContent> requestEnvelope =
                new Envelope<>(initHeader(COMMAND_SEND_UNREGISTER_ACCOUNT_CODE), content);
        return getRequestBody(requestEnvelope);
    }

    public static QvRequestBody acceptSubDevsShareInvite(String invId, String code, String account, String memo) {
        // code is parsed as a decimal int, so "0123" is sent as 123 and a non-numeric code throws
        // NumberFormatException. The invitation id, account and memo are passed as given.
        AcceptSubDevsShareInviteReqContent content = new AcceptSubDevsShareInviteReqContent(invId,Integer.parseInt(code),account,memo);
        Envelope<AcceptSubDevsShareInviteReqContent> requestEnvelope =
                new Envelope<>(initHeader(COMMAND_ACCEPT_SUB_DEVS_SHARE_INVITATION), content);
        return getRequestBody(requestEnvelope);
    }
}
