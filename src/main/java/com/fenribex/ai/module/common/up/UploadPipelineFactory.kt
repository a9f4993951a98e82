/*
 * Builds the handler list for the upload chain through a small builder DSL. The companion build
 * creates an empty builder, runs the block against it, and returns the builder's result.
 */
package com.fenribex.ai.module.common.up

import com.fenribex.ai.module.common.up.handler.LocalValidatorHandler
import com.fenribex.ai.module.common.up.handler.UploaderHandler
import com.fenribex.ai.module.common.up.handler.VideoSensitiveCheckerHandler

/**
 * 自定义的 Pipeline 构建器
 */
class UploadPipelineFactory private constructor(
    private val handlers: MutableList<UploadHandler>
) {

    companion object {
        /**
         * 快速构建 pipeline DSL
         */
        fun build(block: UploadPipelineFactory.() -> Unit): List<UploadHandler> {
            val builder = UploadPipelineFactory(mutableListOf())
            builder.block()
            return builder.build()
        }

        /**
         * 构建默认的上传流程：
         * 1. 本地校验
         * 2. 上传文件
         * 3. 云端安全检测
         */
        fun defaultPipeline(): List<UploadHandler> = build {
            // The order added here is the call order, because MediaUploadManager invokes handlers
            // by list index starting at 0.
            add(LocalValidatorHandler())
            add(UploaderHandler())
            add(VideoSensitiveCheckerHandler())
        }
    }

    fun add(handler: UploadHandler): UploadPipelineFactory {
        handlers.add(handler)
        return this
    }

    /**
     * toList returns a separate copy, so later add calls on this builder do not change a list
     * already returned.
     */
    fun build(): List<UploadHandler> = handlers.toList()
}
