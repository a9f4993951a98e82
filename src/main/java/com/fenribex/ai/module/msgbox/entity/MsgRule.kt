/*
 * Two empty Serializable classes with no fields or members.
 */
package com.fenribex.ai.module.msgbox.entity

import java.io.Serializable

class MsgRule : Serializable

class StatPoint : Serializable
