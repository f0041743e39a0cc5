/*
 * Reads and writes a device's user accounts, user groups and permission data through the
 * repository. It passes channel -1 for devices the user owns and for shared IPC, IoT or
 * fisheye-without-attachment devices, and for other shared devices it passes the number of the
 * channel chosen by checkFirstChannel. Each read posts its response to a LiveData on success or
 * shows a toast for the error code, then stores in currentType which screen asked and passes the
 * code to setLoadRet. retry reads currentType to rerun the matching reads. Each write reports
 * through showResult or a LiveData, and some close the screen on success.
 */
package com.taltalia.eye.device.config.ui.ktx.userManager

import androidx.lifecycle.MutableLiveData
import com.taltalia.common.base.retSuccess
import com.taltalia.eye.device.config.ui.ktx.device.model.DeviceConfigVRepository
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.util.SharePermissionUtil
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil
import com.taltalia.qvlib.util.QvToastUtil
import com.taltalia.qvweb.device.bean.requset.SetAddUserInfoContent
import com.taltalia.qvweb.device.bean.requset.SetUserAuthInfoContent
import com.taltalia.qvweb.device.bean.requset.SetUserDeleteInfoContent
import com.taltalia.qvweb.device.bean.requset.SetUserInfoContent
import com.taltalia.qvweb.device.bean.respond.DeviceUserAuthInfoResp
import com.taltalia.qvweb.device.bean.respond.DeviceUserGroupInfoResp
import com.taltalia.qvweb.device.bean.respond.DeviceUserInfoResp

class UserManagementViewModel(private val repository: DeviceConfigVRepository) : BaseDeviceViewModel(),
    UserManagementContract.ViewModel {

    /**
     * Codes stored in currentType: INFO makes retry reload the user list, while MODIFY and ADD
     * make it reload both the group and the permission data.
     */
    val USER_MANAGEMENT_INFO_TYPE = 0x01
    val USER_MANAGEMENT_MODIFY_TYPE = 0x02
    val USER_MANAGEMENT_ADD_TYPE = 0x03

    /**
     * The three response holders are updated only when their read succeeds, so a failed read
     * leaves the previous value in place.
     */
    internal val userManagementInfo = MutableLiveData<DeviceUserInfoResp>()
    internal val userManagementGroupInfo = MutableLiveData<DeviceUserGroupInfoResp>()
    internal val userManagementAuthInfo = MutableLiveData<DeviceUserAuthInfoResp>()
    /**
     * Carries the list position given to the delete call and is posted only when the delete
     * returns 0.
     */
    internal val userDeleteUpdateInfo = MutableLiveData<Int>()
    /**
     * Posted after every read, whether it succeeded or failed, so retry can repeat the last
     * request; retry does nothing while this is still null.
     */
    val currentType = MutableLiveData<Int>()
    /**
     * Set to true only when saving user info fails; a successful save never posts to it.
     */
    val modifyState = MutableLiveData<Boolean>()

    /**
     * The type argument is not used in the request and is only echoed into currentType once the
     * call returns.
     */
    override fun getUserManagementDeviceAuthInfo(type: Int) {
        launch {
            val result =
                if (!device.isShareDevice) repository.getUserManagementDeviceAuthInfo(uid, -1)
                else if (device.isIpcOrIotOrFishEyeNoAttachDevice) repository.getUserManagementDeviceAuthInfo(uid, -1)
                else {
                    // Shared devices that are not of the IPC, IoT or fisheye-without-attachment
                    // kind are addressed through the channel returned for the argument "15", and
                    // every method here repeats this same choice.
                    val channel =
                        SharePermissionUtil.checkFirstChannel(device, device.channelList, "15")
                    repository.getUserManagementDeviceAuthInfo(uid, channel.channelNo)
                }

            if (result.retSuccess()) userManagementAuthInfo.postValue(result.result)
            else QvToastUtil.showS(QvSdkErrorUtil.getSdkResult(result.code))

            currentType.postValue(type)
            setLoadRet(result.code)
        }
    }

    /**
     * Follows the same channel rule and result handling as the permission read, but fills the
     * group LiveData.
     */
    override fun getUserManagementGroupInfo(type: Int) {
        launch {
            val result =
                if (!device.isShareDevice) repository.getUserManagementDeviceGroupInfo(uid, -1)
                else if (device.isIpcOrIotOrFishEyeNoAttachDevice) repository.getUserManagementDeviceGroupInfo(uid, -1)
                else {
                    val channel =
                        SharePermissionUtil.checkFirstChannel(device, device.channelList, "15")
                    repository.getUserManagementDeviceGroupInfo(uid, channel.channelNo)
                }

            if (result.retSuccess()) userManagementGroupInfo.postValue(result.result)
            else QvToastUtil.showS(QvSdkErrorUtil.getSdkResult(result.code))

            currentType.postValue(type)
            setLoadRet(result.code)
        }
    }

    /**
     * Unlike the other two reads it takes no type, and it always records
     * USER_MANAGEMENT_INFO_TYPE.
     */
    override fun getUserManagementInfo() {
        launch {
            val result =
                if (!device.isShareDevice) repository.getUserManagementInfo(uid, -1)
                else if (device.isIpcOrIotOrFishEyeNoAttachDevice) repository.getUserManagementInfo(uid, -1)
                else {
                    val channel =
                        SharePermissionUtil.checkFirstChannel(device, device.channelList, "15")
                    repository.getUserManagementInfo(uid, channel.channelNo)
                }

            if (result.retSuccess()) userManagementInfo.postValue(result.result)
            else QvToastUtil.showS(QvSdkErrorUtil.getSdkResult(result.code))

            currentType.postValue(USER_MANAGEMENT_INFO_TYPE)
            setLoadRet(result.code)
        }
    }

    /**
     * For example, if a modify screen load failed, currentType is 0x02, so retry starts the group
     * read and the permission read as two separate launches, and each one posts currentType again
     * when it finishes. A null or unknown value starts nothing.
     */
    override fun retry() {
        if (currentType.value != null) {
            when (currentType.value) {
                USER_MANAGEMENT_INFO_TYPE -> getUserManagementInfo()
                USER_MANAGEMENT_ADD_TYPE -> {
                    getUserManagementGroupInfo(USER_MANAGEMENT_ADD_TYPE)
                    getUserManagementDeviceAuthInfo(USER_MANAGEMENT_ADD_TYPE)
                }
                USER_MANAGEMENT_MODIFY_TYPE -> {
                    getUserManagementGroupInfo(USER_MANAGEMENT_MODIFY_TYPE)
                    getUserManagementDeviceAuthInfo(USER_MANAGEMENT_MODIFY_TYPE)
                }
            }
        }
    }

    override fun setUserManagementAddUserInfo(info: SetAddUserInfoContent) {
        launch {
            val addRet =
                if (!device.isShareDevice) repository.setUserManagementAddUserInfo(uid, -1, info)
                else if (device.isIpcOrIotOrFishEyeNoAttachDevice) repository.setUserManagementAddUserInfo(uid, -1, info)
                else {
                    val channel =
                        SharePermissionUtil.checkFirstChannel(device, device.channelList, "15")
                    repository.setUserManagementAddUserInfo(uid, channel.channelNo, info)
                }

            // The result is shown before the check, so the message appears on failure as well as
            // on success, and the screen closes only on success.
            showResult(addRet)
            if (retSuccess(addRet)) setFinishActivity()
        }
    }

    override fun setUserManagementDeleteUserInfo(info: SetUserDeleteInfoContent, position: Int) {
        launch {
            val deleteRet =
                if (!device.isShareDevice) repository.setUserManagementDeleteUserInfo(uid, -1, info)
                else if (device.isIpcOrIotOrFishEyeNoAttachDevice) repository.setUserManagementDeleteUserInfo(uid, -1, info)
                else {
                    val channel =
                        SharePermissionUtil.checkFirstChannel(device, device.channelList, "15")
                    repository.setUserManagementDeleteUserInfo(uid, channel.channelNo, info)
                }

            // Success is tested here by comparing with 0 rather than through retSuccess. A
            // successful delete shows no message and only posts the position, while a failed
            // delete shows the result.
            if (deleteRet == 0) userDeleteUpdateInfo.postValue(position)
            else showResult(deleteRet)
        }
    }

    override fun setUserManagementInfo(userInfo: SetUserInfoContent) {
        launch {
            val ret =
                if (!device.isShareDevice) repository.setUserManagementInfo(uid, -1, userInfo)
                else if (device.isIpcOrIotOrFishEyeNoAttachDevice) repository.setUserManagementInfo(uid, -1, userInfo)
                else {
                    val channel =
                        SharePermissionUtil.checkFirstChannel(device, device.channelList, "15")
                    repository.setUserManagementInfo(uid, channel.channelNo, userInfo)
                }

            // On success the screen is closed and the result shown. On failure no message is shown
            // here; modifyState is posted instead.
            if (retSuccess(ret)) {
                setFinishActivity()
                showResult(ret)
            } else {
                modifyState.postValue(true)
            }
        }
    }

    override fun setUserManagementUserAuthInfo(info: SetUserAuthInfoContent) {
        launch {
            val ret =
                if (!device.isShareDevice) repository.setUserManagementUserAuthInfo(uid, -1, info)
                else if (device.isIpcOrIotOrFishEyeNoAttachDevice) repository.setUserManagementUserAuthInfo(uid, -1, info)
                else {
                    val channel =
                        SharePermissionUtil.checkFirstChannel(device, device.channelList, "15")
                    repository.setUserManagementUserAuthInfo(uid, channel.channelNo, info)
                }

            // This follows the same order as adding a user: the result is always shown, then the
            // screen is finished only when the call succeeded.
            showResult(ret)
            if (retSuccess(ret)) setFinishActivity()
        }
    }

}
