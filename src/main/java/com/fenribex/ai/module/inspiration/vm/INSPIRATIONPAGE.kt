/*
 * Names the inspiration pages: original, published and liked.
 */
package com.fenribex.ai.module.inspiration.vm

enum class INSPIRATIONPAGE {
    ORIGIN,PUBLISH,LIKE
}
