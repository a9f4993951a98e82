/*
 * Subclass of Gson's TypeToken whose captured type is AgentModelItem, for deserialization.
 */
package com.fenribex.ai.module.task.ui.viewmodel

import com.google.gson.reflect.TypeToken
import com.fenribex.ai.module.task.entity.AgentModelItem

private class AgentModelConfigTypeToken2 : TypeToken<AgentModelItem>()
