/*
 * Defines the two feature kinds, VIP and credits, as singletons of a sealed class; both getters
 * return null for feature code and name.
 */
package com.ws.thirds.pay.common

sealed class AIFeature {
    abstract val featureCode: String?
    abstract val featureName: String?

    object VipFeature : AIFeature() {
        override val featureCode: String?
            get() = null
        override val featureName: String?
            get() = null
    }

    object CreditsFeature : AIFeature() {
        override val featureCode: String?
            get() = null
        override val featureName: String?
            get() = null
    }
}
