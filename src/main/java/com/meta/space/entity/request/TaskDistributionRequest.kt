/*
 * Sends one distribution URL plus a list of screenshot URLs for task id.
 */
package com.meta.space.entity.request

data class TaskDistributionRequest(
    val user_id: String,
    val id: String,
    val distribution_url: String,
    val screenshot_urls: List<String>
)
