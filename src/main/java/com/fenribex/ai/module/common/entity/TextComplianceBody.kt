package com.fenribex.ai.module.common.entity

import java.io.Serializable

// Request body of ComplianceApi.testTextCompliance; no caller builds one yet.
class TextComplianceBody : Serializable
