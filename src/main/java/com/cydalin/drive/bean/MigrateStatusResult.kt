/*
 * Serializable wrapper around a single integer migration status; no meaning is given to its values
 * here.
 */
package com.cydalin.drive.bean

import java.io.Serializable

data class MigrateStatusResult(val status: Int): Serializable
