/*
 * Lists the five actions a share entry can carry, in the order getOperate maps indices 0 to 4.
 */
package com.fenribex.ai.module.inspiration.dialog

enum class SHAREOPERATE {
    YOUTUBU, COPY, DELETE, REPORT, MORE
}
