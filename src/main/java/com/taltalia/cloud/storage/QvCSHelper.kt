package com.taltalia.cloud.storage

/**
 * Helpers for cloud storage resources.
 */
class QvCSHelper private constructor() {

    companion object {
        private val instance = QvCSHelper()

        @JvmStatic
        fun getInstance() = instance
    }

    /**
     * The cloud resource id in a resource URL (an alarm's resUrl): its last path segment, without
     * query or fragment. A value without '/' is taken as the id itself.
     */
    fun getCloudResId(resUrl: String?): String {
        if (resUrl.isNullOrEmpty()) return ""
        val path = resUrl.substringBefore('#').substringBefore('?').trimEnd('/')
        return path.substringAfterLast('/')
    }
}
