package com.fenribex.ai.module.create.video.widget

/**
 * The returned map only ever holds "freeTask" and "bgm", both Boolean switch states. Ratio,
 * quality, count and duration never appear in it.
 */
fun VideoConfigCommonView.getSelectedConfigs(): Map<String, Any> {
    val configs = mutableMapOf<String, Any>()
    
    // 读取比例、质量、数量和时长的选择状态（结果不写入配置）
    val ratioAdapter = viewBinding.gvRatio.adapter
    val ratioPosition = viewBinding.gvRatio.selectedPosition

    val qualityAdapter = viewBinding.gvQuality.adapter
    val qualityPosition = viewBinding.gvQuality.selectedPosition

    val numOfGenAdapter = viewBinding.gvNumOfGen.adapter
    val numOfGenPosition = viewBinding.gvNumOfGen.selectedPosition

    val durationPosition = viewBinding.gvDuration.selectedPosition
    if (durationPosition >= 0) {
        val durationAdapter = viewBinding.gvDuration.adapter
    }
    
    // 获取开关状态
    configs["freeTask"] = viewBinding.switchFreeTask.isChecked
    // Key "bgm" holds the intelligent-audio switch state.
    configs["bgm"] = viewBinding.switchIntelligentAudio.isChecked
    
    return configs
}
