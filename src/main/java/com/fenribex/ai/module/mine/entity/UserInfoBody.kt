package com.fenribex.ai.module.mine.entity

/** The crc/user/info request body, declared in the inspiration module. */
typealias UserInfoBody = com.fenribex.ai.module.inspiration.entity.UserInfoBody
