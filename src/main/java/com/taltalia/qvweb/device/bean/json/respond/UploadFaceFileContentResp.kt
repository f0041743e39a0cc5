/*
 * Carries one non-null picid string, and equal picids give equal objects.
 */
package com.taltalia.qvweb.device.bean.json.respond

data class UploadFaceFileContentResp(
    val picid: String,
)
