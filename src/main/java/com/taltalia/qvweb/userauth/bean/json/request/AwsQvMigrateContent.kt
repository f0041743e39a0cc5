/*
 * Wraps a single nullable email string, so two instances are equal when their emails match.
 */
package com.taltalia.qvweb.userauth.bean.json.request

data class AwsQvMigrateContent(
    val email : String?,
)
