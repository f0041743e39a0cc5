/*
 * Holds one doorbell license record: house and apartment identifiers, license status and end time,
 * sharing details, and lists of device UIDs and entrance-device pairs. Being a data class, it gets
 * equality, copy and toString over all these properties.
 */
package com.taltalia.cloud.doorbell

data class QvLicenseInfo(
    val id: String?,
    val companyRegion: String?,
    val houseName: String?,
    val houseNo: String?,
    val apartmentNo: String?,
    val houseType: Int?,
    val licenseStatus: Int?,
    val licenseEndTime: Long?,
    val licenseRemainDays: Long?,
    val shared: Int?, // 是否有权限 0=否，1=是
    val shareId: String?, // 共享id
    val shareStatus: Int?, // 共享状态 -1=未知，1=等待对方接受/拒绝，2=接受，3=忽略，4=拒绝，5=删除共享密钥，9=过期
    val shareFrom: String?, // 分享人id
    val shareLimits: Int?, // 时间
    val shareCount: Int?, // 分享的次数
    val deviceUidList: List<String>,
    val entranceDeviceIdList: List<Pair<String, String>> // 门口机信息
) {

    /**
     * These are named codes for the documented shareStatus values, so callers can compare against
     * them instead of raw numbers.
     */
    companion object {
        const val SHARE_STATUS_UNKNOWN = -1
        const val SHARE_STATUS_WAIT_ACCEPT = 1
        const val SHARE_STATUS_ACCEPTED = 2
        const val SHARE_STATUS_IGNORE = 3
        const val SHARE_STATUS_REFUSE = 4
        const val SHARE_STATUS_DELETED = 5
        const val SHARE_STATUS_EXPIRED = 9
    }

}
