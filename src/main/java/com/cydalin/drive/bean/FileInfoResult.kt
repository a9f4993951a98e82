package com.cydalin.drive.bean

import com.cydalin.drive.defined.HiddenMode
import com.cydalin.drive.defined.PunishFlag
import java.io.Serializable

/**
 * 文件信息设计
 */
data class FileInfoResult(
    val file_id: String, // 文件id
    val parent_file_id: String, // 目录id
    val type: String, // 表示是文件还是目录
    val name: String, // 名称
    val extension: String, // 后缀
    val size: Long, // 大小
    val created_at: String, // 创建时间
    val updated_at: String, // 修改时间
    val content_hash: String, // 内容哈希
    val content_hash_name: String, // 内容哈希算法名称
    val hidden: Int = HiddenMode.VISIBLE, // 是否隐藏
    val punish_flag: Int = PunishFlag.NORMAL, // 是否被惩罚
    val trashed: Int = 0, // 是否删除，0-否
    val download_url: String, //  下载路径
    val thumbnail: String, //  文件缩略图路径
    val category: String, // 资源分类
    val tags: List<Map<String, String>>? = null
) : Serializable
