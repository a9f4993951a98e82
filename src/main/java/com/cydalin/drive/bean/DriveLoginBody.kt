/*
 * Login payload carrying a token and a scope that defaults to SpaceScopeMode.PRIVATE.
 */
package com.cydalin.drive.bean

import com.cydalin.drive.defined.SpaceScopeMode
import java.io.Serializable

data class DriveLoginBody(
    val token: String,
    val is_public:Int = SpaceScopeMode.PRIVATE,
): Serializable
