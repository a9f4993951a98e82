package com.fenribex.ai.module.mine.entity

import java.io.Serializable

/**
 * Reply of the unread-message check; nothing reads its fields.
 */
class MsgUnreadData : Serializable
