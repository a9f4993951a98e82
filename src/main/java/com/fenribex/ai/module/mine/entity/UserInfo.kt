package com.fenribex.ai.module.mine.entity

/** crc/user/info decoded by MineApi and SettingApi: the same profile that UserInfoApi reads. */
typealias UserInfo = UserInfoBean
