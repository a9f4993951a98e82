/*
 * Adds nothing to BaseActivity; it only gives a separate type name.
 */
package com.fenribex.ai.module.common.base

open class BaseToastActivity : BaseActivity()
