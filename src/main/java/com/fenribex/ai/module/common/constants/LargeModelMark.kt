/*
 * Maps each large model to its identifier string, held in value.
 */
package com.fenribex.ai.module.common.constants

enum class LargeModelMark(
    val value: String
) {
    TOMOVIEE2_0("tomoviee_2.0"),
    TOMOVIEE2_1("tomoviee_2.1"),
    SEEDEDIT_3_0("seededit_3.0"),
    SORA2("sora_2"),
    SORA2_PRO("sora_2_pro"),
    VEO3_1("veo_3.1_preview"),
    KE_LING("kling_2.5_turbo"),
    HAI_LUO_MINIMAX("hailuo_2.3"),
    VIDU("vidu_q2"),
    NANO_BANANA_V1("nanobanana_v2"),
    JI_MENG_SEEDANCE_3("seedance_3.0"),
    /**
     * Shares seededit_3.0 with SEEDEDIT_3_0, so the value alone cannot tell these two constants
     * apart.
     */
    JI_MENG_SEEDEDIT_3("seededit_3.0"),
    IMAGEN4("imagen_4"),
}
