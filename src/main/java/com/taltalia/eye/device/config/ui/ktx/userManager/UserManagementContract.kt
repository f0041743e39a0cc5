/*
 * Declares the view and view model sides of the device user management screens: listing users,
 * reading auth and group info, and adding, editing, changing authority of and deleting users.
 */
package com.taltalia.eye.device.config.ui.ktx.userManager

import com.taltalia.qvweb.device.bean.requset.SetAddUserInfoContent
import com.taltalia.qvweb.device.bean.requset.SetUserAuthInfoContent
import com.taltalia.qvweb.device.bean.requset.SetUserDeleteInfoContent
import com.taltalia.qvweb.device.bean.requset.SetUserInfoContent

class UserManagementContract{
    interface View {
        fun showDeleteSuccess()
    }

    interface ViewModel {
        fun getUserManagementInfo()
        fun getUserManagementDeviceAuthInfo(auth: Int)
        fun getUserManagementGroupInfo(grp: Int)
        fun setUserManagementAddUserInfo(content: SetAddUserInfoContent)
        fun setUserManagementInfo(content: SetUserInfoContent)
        fun setUserManagementUserAuthInfo(content: SetUserAuthInfoContent)
        /**
         * Also takes the row position, so the delete result can tell the list which row to remove.
         */
        fun setUserManagementDeleteUserInfo(content: SetUserDeleteInfoContent, position: Int)
    }
}
