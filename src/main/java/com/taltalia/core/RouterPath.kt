/*
 * Holds a second set of navigation path constants in nested objects under a class, reached as
 * RouterPath.<Group>.<CONSTANT> without creating a RouterPath. Each object joins a private GROUP
 * prefix to a leaf with +, which for const strings still yields compile-time constants. Several
 * values coincide with Router: Main.S_MAIN and A_MAIN, both Cloud constants and
 * DeviceAdd.S_DEVICE_ADD resolve to identical strings, while Account and Alarm share or resemble
 * Router's groups but produce different paths.
 */
package com.taltalia.core

class RouterPath {

    object Main {
        private const val GROUP = "/main/"
        const val S_MAIN = GROUP + "Function"
        const val A_MAIN = GROUP + "MainActivity"
    }

    object DeviceList {
        private const val GROUP = "/deviceList/"
        const val F_DEVICE_LIST = GROUP + "MainDeviceListFragment"
    }

    object Alarm {
        /**
         * This prefix has two segments, so F_ALARM_LIST becomes
         * "/vdp/alarm/MainMessageListFragment", distinct from Router.Alarm.F_ALARM_LIST, which is
         * "/alarm/alarmList".
         */
        private const val GROUP = "/vdp/alarm/"
        const val S_ALARM = GROUP + "Function"
        const val F_ALARM_LIST = GROUP + "MainMessageListFragment"
        const val A_PUSH = GROUP + "PushCallActivity"
    }

    object Me {
        private const val GROUP = "/me/"
        /**
         * Many groups here use the same leaf "Function" for their S_ constant, so S_ME is
         * "/me/Function" and differs from S_PLAYBACK's "/playback/Function" only by its prefix.
         */
        const val S_ME = GROUP + "Function"
        const val F_ME = GROUP + "MainMeFragment"
        const val A_APP_REPORT = GROUP + "AppReportActivity"
        const val A_TEST_INFO = GROUP + "TestInfoActivity"
    }

    object Account {
        /**
         * Shares the "/account/" prefix with Router.Account but uses different leaves, so A_LOGIN
         * here is "/account/LoginActivity" while Router.Account.A_LOGIN is "/account/login".
         */
        private const val GROUP = "/account/"
        const val A_LOGIN = GROUP + "LoginActivity"
        const val A_ME_SETTING = GROUP + "MeSettingActivity"
        const val A_ACCOUNT_CANCELLATION_HINT = GROUP + "AccountCancellationHintActivity"
    }

    object DeviceSetting {
        private const val GROUP = "/deviceSetting/"
        const val S_DEVICE_SETTING = GROUP + "Function"
    }

    object Preview {
        private const val GROUP = "/preview/"
        const val S_PREVIEW = GROUP + "Function"
    }

    object NoLoginShare {
        private const val GROUP = "/noLoginShare/"
        const val S_NO_LOGIN_SHARE = GROUP + "Function"
        const val A_SHARE_DEVICE_LIST = GROUP + "ShareDeviceList"
    }

    object LoginShare {
        private const val GROUP = "/loginShare/"
        const val S_LOGIN_SHARE = GROUP + "Function"
        const val A_FRIEND_ALL_SHARE_MANAGER = GROUP + "FriendAllShareManager"
    }
    object DeviceAdd {
        private const val GROUP = "/deviceAdd/"
        const val S_DEVICE_ADD = GROUP + "deviceAdd"
        const val A_SCANNER = GROUP + "ScannerActivity"
        const val A_CONNECT_TYPE_SELECT = GROUP + "DeviceAddConnectTypeSelectActivity"
    }

    object CommonActivity {
        private const val GROUP = "/commonActivity/"
        const val S_COMMON_ACTIVITY = GROUP + "Function"
        const val A_DEVICE_SEARCH_ACTIVITY = GROUP + "DeviceSearchActivity"
    }

    object Playback {
        private const val GROUP = "/playback/"
        const val S_PLAYBACK = GROUP + "Function"
    }

    object LocalFile {
        private const val GROUP = "/localFile/"
        const val S_LOCAL_FILE = GROUP + "Function"
        const val A_PHOTO_ALBUM = GROUP + "PhotoAlbumActivity"
    }

    object Cloud {
        private const val GROUP = "/cloud/"
        const val S_CLOUD = GROUP + "Function"
        const val A_CLOUD_STORAGE_MANAGE = GROUP + "CloudStorageManageActivity"
    }

    object CompatLt {
        private const val GROUP = "/compatLt/"
        const val S_COMPAT_LT = GROUP + "Function"
    }

    object Pay {
        private const val GROUP = "/pay/"
        const val S_PAY = GROUP + "Function"
    }

    object Gt {
        private const val GROUP = "/gt/"
        const val S_GT = GROUP + "Function"
    }


}
