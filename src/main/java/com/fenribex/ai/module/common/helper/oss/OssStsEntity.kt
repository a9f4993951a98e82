package com.fenribex.ai.module.common.helper.oss

import java.io.Serializable

/**
 * OSS 临时凭证
 */
data class OssStsEntity(
    val access_key_id: String? = null,
    val access_key_secret: String? = null,
    val expire_time: String? = null,
    val security_token: String? = null,
    val callback_url: String? = null,
    val callback_host: String? = null,
    val callback_body_type: String? = null,
    val callback_body: String? = null,
    val bucket_name: String? = null,
    val bucket_endpoint: String? = null,
    val bucket_cname: String? = null,
    val region: String? = null,
    val data_center_id: String? = null,
    val auth_path: String? = null,
    val save_time: Long? = null,
    val wsid: Long? = null
) : Serializable
