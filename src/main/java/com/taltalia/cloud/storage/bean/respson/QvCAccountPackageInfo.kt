package com.taltalia.cloud.storage.bean.respson

import java.io.Serializable

/**
 * The account's cloud storage package: the devices bound to it (userPkgDevs), each by its cloud
 * id. Kept on the app's User, so it is Serializable.
 */
data class QvCAccountPackageInfo(
    var userPkgDevs: List<UserPkgDevsBean> = emptyList()
) : Serializable {

    data class UserPkgDevsBean(
        var devCloudId: String? = null
    ) : Serializable
}
