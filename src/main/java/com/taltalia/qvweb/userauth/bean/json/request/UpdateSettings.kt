package com.taltalia.qvweb.userauth.bean.json.request

/**
 * The update section of the start-up configuration; every field may be null.
 */
data class UpdateSettings(
    val force_update: ForceUpdate?
)
