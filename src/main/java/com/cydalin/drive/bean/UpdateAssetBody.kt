package com.cydalin.drive.bean

import java.io.Serializable

/**
 * @Description:    更新资产请求体
 */
data class UpdateAssetBody(
    val space_id: Long,
    val asset_id: Long,
    val name: String, // 资产名称
    val size: Long? = null,                     // 大小
    val business_type: Int? = null,	            // 文件业务类型
    val business_id: String? = null,            // 文件业务id
    val pre_hash: String? = null,	            //	文件hash值 可选参数
    val content_hash: String? = null,	        //	文件块hash值
    val content_hash_name: String? = null,	    //	文件块存储在multipart中的name 可选参数
    val cover: String? = null,
) : Serializable
