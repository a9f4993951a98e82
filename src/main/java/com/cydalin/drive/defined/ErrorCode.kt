/*
 * Defines integer error codes and turns them into display text. Local codes 0 to 29, plus 50, come
 * from this library, and the six-digit ones match codes returned by the server. The annotation has
 * SOURCE retention and checks nothing, so callers pass plain Ints. Every lookup goes through
 * getMessage, which picks a Chinese label and prefixes it with the bracketed number.
 */
package com.cydalin.drive.defined

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

/**
 * @Desc:错误码定义
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.TYPE)
annotation class ErrorCode {

    companion object {
        /**
         * These are plain vals rather than const, so they are not compile-time constants; the when
         * in getMessage still compares them by value at runtime.
         */
        val ERR_OK = 0
        val ERR_PARAMS = 1
        val ERR_TOKEN = 2
        val ERR_NETWORK = 3
        val ERR_DISK_INFO = 4 //获取云盘信息失败
        val ERR_SHARE = 5 //分享失败
        val ERR_SHARE_INFO = 6 //获取分享信息失败
        val ERR_DIR_LIST = 7 //获取列表失败
        val ERR_UPLOAD = 8 //上传失败
        val ERR_DOWNLOAD = 9 //下载失败
        val ERR_FILE_RENAME = 10 //文件重命名失败
        val ERR_FILE_TRASH = 11 //文件回收失败
        val ERR_FILE_DELETE = 12 //文件删除失败
        val ERR_DIR_CREATE = 13 //创建文件夹失败
        val ERR_DIR_RENAME = 14 //文件夹重命名失败
        val ERR_DIR_TRASH = 15 //文件夹回收失败
        val ERR_DIR_DELETE = 16 //文件夹删除失败
        val ERR_LOCAL_FILE_NOT_EXIST = 17 //不存在本地文件
        val ERR_LOCAL_SPACE_NOT_ENOUGH = 18 //本地磁盘空间不足
        val ERR_CLOUD_FILE_NOT_EXIST = 19 //不存在该云文件
        val ERR_CLOUD_SPACE_NOT_ENOUGH = 20 //云空间不足
        val ERR_PRODUCT_ROOT_FILE_ID = 21 //获取产品云盘根目录失败
        val ERR_QUERY_SERVICE = 22 //查询云盘服务失败
        val ERR_OPEN_SERVICE = 23 //开通云盘服务失败
        val ERR_TRASHED = 24  // 文件（夹）已被回收
        val ERR_SEARCH = 25  // 搜索失败
        val ERR_EXCEED_QUOTA = 26  // 单文件大小超过用户权益配额
        val ERR_ALREADY_EXIST_TASK = 27  // 已存在该传输任务
        val ERR_ALREADY_EXIST_NAME = 28  // 已存在该文件（夹）名称
        val ERR_GET_VIDEO_PREVIEW = 29  // 获取视频在线预览信息失败

        /**
         * Stands apart from the 0 to 29 block; getMessage maps it in its last named branch.
         */
        val ERR_ASSET_DOWNLOAD = 50

        /**
         * 以下错误码为服务器返回，在此做转换展示
         */
        val ERR_TOKEN_EXPIRED = 140013
        /**
         * No branch in getMessage handles ERR_TOKEN_EXPIRED or ERR_NOT_LOGIN, so each yields the
         * generic text, for example "[140013]其他错误".
         */
        val ERR_NOT_LOGIN = 380006 //用户未登录
        val ERR_SERVER  = 381200 //服务器错误
        val ERR_SHARE_NOT_FOUND = 381202 //找不到分享记录
        /**
         * Despite the ERR_ prefix, 381300 and 381305 describe a user whose service is already
         * enabled; they differ only in whether the current region is available.
         */
        val ERR_CLOUD_USER_ENABLE_AREA = 381300 //用户已开通（当前地区可用）
        val ERR_NOT_CLOUD_USER_DISABLE_AREA = 381301 //用户未开通（当前地区不可用）
        val ERR_NOT_CLOUD_USER = 381303 //用户未开通
        val ERR_NOT_CLOUD_USER_NEED_PAY =  381304 //用户未开通（需成为付费会员才可开通）
        val ERR_CLOUD_USER_DISABLE_AREA = 381305 //用户已开通（当前地区不可用）
        val ERR_SHARE_IS_DISABLED_GLOBALLY = 381402 //分享已被全局禁用
        val ERR_SHARE_IS_FORBIDDEN = 381403 //分享已被禁止访问
        val ERR_SHARE_IS_EXPIRED = 381405 //分享已过期
        val ERR_SHARE_FILE_NOT_FOUND = 381413 //找不到分享文件
        val ERR_SHARE_PWD_INVALID = 381414 //分享校验码错误
        val ERR_SHARE_IS_PUNISHED = 381422 //分享文件被处罚



        /**
         * Falls outside every range and has no branch, so getMessage(-1) returns "[-1]其他错误".
         */
        val ERR_UNKNOWN = -1

        /**
         * Branches are tested in order and the first equal value wins, so two constants sharing a
         * number would leave the later label unreachable. Add a branch here whenever a constant is
         * added.
         */
        fun getMessage(errorCode: Int) : String {
            return when(errorCode) {
                // Maps to no label, so success still returns just "[0]".
                ERR_OK -> ""
                ERR_PARAMS -> "参数错误"
                ERR_TOKEN -> "token错误"
                ERR_NETWORK -> "网络错误"
                ERR_DISK_INFO -> "获取云盘信息失败"
                ERR_SHARE -> "分享失败"
                ERR_SHARE_INFO -> "获取分享信息失败"
                ERR_DIR_LIST -> "获取列表失败"
                ERR_UPLOAD-> "上传失败"
                ERR_DOWNLOAD -> "下载失败"
                ERR_FILE_RENAME -> "文件重命名失败"
                ERR_FILE_TRASH -> "文件回收失败"
                ERR_FILE_DELETE -> "文件删除失败"
                ERR_DIR_CREATE -> "创建文件夹失败"
                ERR_DIR_RENAME -> "文件夹重命名失败"
                ERR_DIR_TRASH -> "文件夹回收失败"
                ERR_DIR_DELETE -> "文件夹删除失败"
                ERR_LOCAL_FILE_NOT_EXIST -> "不存在本地文件"
                ERR_LOCAL_SPACE_NOT_ENOUGH -> "本地磁盘空间不足"
                ERR_CLOUD_FILE_NOT_EXIST -> "不存在该云文件"
                ERR_CLOUD_SPACE_NOT_ENOUGH -> "云空间不足"
                ERR_PRODUCT_ROOT_FILE_ID -> "获取产品云盘根目录失败"
                ERR_QUERY_SERVICE -> "查询云盘服务失败"
                ERR_OPEN_SERVICE -> "开通云盘服务失败"
                ERR_TRASHED -> "文件（夹）已被回收"
                ERR_SEARCH -> "搜索失败"
                ERR_EXCEED_QUOTA ->  "单文件大小超过用户权益配额"
                ERR_ALREADY_EXIST_TASK -> "已存在该传输任务"
                ERR_ALREADY_EXIST_NAME -> "已存在该文件（夹）名称"
                ERR_GET_VIDEO_PREVIEW -> "获取视频在线预览信息失败"
                ERR_SERVER  -> "服务器错误"
                ERR_SHARE_NOT_FOUND -> "找不到分享记录"
                ERR_CLOUD_USER_ENABLE_AREA -> "用户已开通（当前地区可用）"
                ERR_NOT_CLOUD_USER_DISABLE_AREA -> "用户未开通（当前地区不可用）"
                ERR_NOT_CLOUD_USER -> "用户未开通"
                ERR_NOT_CLOUD_USER_NEED_PAY -> "用户未开通（需成为付费会员才可开通）"
                ERR_CLOUD_USER_DISABLE_AREA -> "用户已开通（当前地区不可用）"
                ERR_SHARE_IS_DISABLED_GLOBALLY -> "分享已被全局禁用"
                ERR_SHARE_IS_FORBIDDEN -> "分享已被禁止访问"
                ERR_SHARE_IS_EXPIRED -> "分享已过期"
                ERR_SHARE_FILE_NOT_FOUND -> "找不到分享文件"
                ERR_SHARE_PWD_INVALID -> "分享校验码错误"
                ERR_SHARE_IS_PUNISHED -> "分享文件被处罚"
                ERR_ASSET_DOWNLOAD -> "资产下载失败"

                else -> "其他错误"
            }.let { "[$errorCode]${it}" }
        }
    }
}
