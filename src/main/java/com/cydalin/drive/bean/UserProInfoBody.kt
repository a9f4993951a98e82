/*
 * Serializable holder for a user's uid, licence payment state, paid product and first-day value.
 */
package com.cydalin.drive.bean

import java.io.Serializable

data class UserProInfoBody(
    val uid: String,
    val is_license_paid: Int,
    val product_paid: String,
    val is_first_day: Int
):Serializable {
}
