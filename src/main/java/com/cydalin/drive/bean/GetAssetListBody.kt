package com.cydalin.drive.bean

import java.io.Serializable

/**
 * Only space_id is required; every other filter defaults to null, so a caller sets just the ones
 * it needs. Several filters, such as types, pids, codes and media_types, are typed as strings even
 * where their values are numeric codes.
 */
data class GetAssetListBody(
    /*if FormParam(0):work space list; else:drive*/
    val space_id: Long,
    val asset_id: Long? = null,
    val order_by: String? = null,
    /*0:Ascend，1：Descend*/
    val sort: Int? = null,
    /*page num*/
    val page: Int? = null,
    val page_size: Int? = null,
    /*1:not delete，-1：delete*/
    val status: Int? = null,
    /*business type.0：desktop，1：Mobile phone, default=0*/
    val business_type: Int? = null,
    /*only for mobile phone backup,"0":desktop; "1":mobile phone*/
    val business_id: String? = null,
    /*file type.1：text，2：image，3：audio，4：video，5：zip，0：other*/
    val types: String? = null,
    /*default=3，0：won't return，can get file，1：can get file ,directory，2：can get directory，3:file and directory*/
    val is_share: String? = null,
    /*file and dir id,custom*/
    val pids: String? = null,
    /*need get codes*/
    val codes: String? = null,
    /*directory list param.file id**/
    val file_id: String? = null,
    val sids: String? = null,
    /*media types.1：image，2：audio，3：video, default=0*/
    val media_types: String? = null,
    /*1:get favorite*/
    val is_star: Int? = null,
) : Serializable
