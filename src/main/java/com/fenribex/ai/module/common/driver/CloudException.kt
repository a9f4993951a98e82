/*
 * Exception carrying a numeric cloud error code. Its companion extensions classify it by comparing
 * the code with NOT_LOGIN or with ErrorCode constants.
 */
package com.fenribex.ai.module.common.driver

import com.cydalin.drive.defined.ErrorCode

class CloudException(val code: Int, message: String) : Exception(message) {
    companion object {
        const val NOT_LOGIN = -1

        /**
         * As companion members, these extensions resolve only with CloudException's companion in
         * scope.
         */
        fun CloudException.isNotLogin(): Boolean {
            return this.code == NOT_LOGIN
        }

        fun CloudException.isSpaceNotEnough() : Boolean {
            return this.code == ErrorCode.ERR_CLOUD_SPACE_NOT_ENOUGH
        }

        fun CloudException.isFileNotExist() : Boolean {
            return this.code == ErrorCode.ERR_CLOUD_FILE_NOT_EXIST
        }
    }
}
