package com.fenribex.ai.attach.core

import androidx.annotation.ArrayRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import com.fenribex.ai.module.attach.R
import kotlin.random.Random

/**
 * The scenarios of the attach screens: each names its layout and the texts its state is composed
 * from; chart mode, matrix strategy and colors follow the ordinal.
 */
enum class RedundantScenarioType(
    @LayoutRes val layoutResId: Int,
    @StringRes private val displayNameRes: Int,
    @ArrayRes private val timelineStepsRes: Int,
    @ArrayRes private val insightTopicsRes: Int,
    @ArrayRes private val toggleLabelsRes: Int,
    @StringRes private val summaryLeadRes: Int,
    @StringRes private val subtitleLeadRes: Int,
    @StringRes private val emphasisRes: Int
) {
    AURORA_CASCADE(
        R.layout.activity_aurora_cascade, R.string.redundant_scenario_aurora_cascade_display, R.array.redundant_scenario_aurora_cascade_timeline_steps, R.array.redundant_scenario_aurora_cascade_insight_topics,
        R.array.redundant_scenario_aurora_cascade_toggle_labels, R.string.redundant_scenario_aurora_cascade_summary_lead, R.string.redundant_scenario_aurora_cascade_subtitle_lead, R.string.redundant_scenario_aurora_cascade_emphasis
    ),
    NEBULA_MATRIX(
        R.layout.activity_nebula_matrix, R.string.redundant_scenario_nebula_matrix_display, R.array.redundant_scenario_nebula_matrix_timeline_steps, R.array.redundant_scenario_nebula_matrix_insight_topics,
        R.array.redundant_scenario_nebula_matrix_toggle_labels, R.string.redundant_scenario_nebula_matrix_summary_lead, R.string.redundant_scenario_nebula_matrix_subtitle_lead, R.string.redundant_scenario_nebula_matrix_emphasis
    ),
    QUANTUM_RIPPLE(
        R.layout.activity_quantum_ripple, R.string.redundant_scenario_quantum_ripple_display, R.array.redundant_scenario_quantum_ripple_timeline_steps, R.array.redundant_scenario_quantum_ripple_insight_topics,
        R.array.redundant_scenario_quantum_ripple_toggle_labels, R.string.redundant_scenario_quantum_ripple_summary_lead, R.string.redundant_scenario_quantum_ripple_subtitle_lead, R.string.redundant_scenario_quantum_ripple_emphasis
    ),
    SPECTRUM_WEAVER(
        R.layout.activity_spectrum_weaver, R.string.redundant_scenario_spectrum_weaver_display, R.array.redundant_scenario_spectrum_weaver_timeline_steps, R.array.redundant_scenario_spectrum_weaver_insight_topics,
        R.array.redundant_scenario_spectrum_weaver_toggle_labels, R.string.redundant_scenario_spectrum_weaver_summary_lead, R.string.redundant_scenario_spectrum_weaver_subtitle_lead, R.string.redundant_scenario_spectrum_weaver_emphasis
    ),
    FLUX_HARMONY(
        R.layout.activity_flux_harmony, R.string.redundant_scenario_flux_harmony_display, R.array.redundant_scenario_flux_harmony_timeline_steps, R.array.redundant_scenario_flux_harmony_insight_topics,
        R.array.redundant_scenario_flux_harmony_toggle_labels, R.string.redundant_scenario_flux_harmony_summary_lead, R.string.redundant_scenario_flux_harmony_subtitle_lead, R.string.redundant_scenario_flux_harmony_emphasis
    ),
    ECHO_TURBULENCE(
        R.layout.activity_echo_turbulence, R.string.redundant_scenario_echo_turbulence_display, R.array.redundant_scenario_echo_turbulence_timeline_steps, R.array.redundant_scenario_echo_turbulence_insight_topics,
        R.array.redundant_scenario_echo_turbulence_toggle_labels, R.string.redundant_scenario_echo_turbulence_summary_lead, R.string.redundant_scenario_echo_turbulence_subtitle_lead, R.string.redundant_scenario_echo_turbulence_emphasis
    ),
    FRACTAL_PULSE(
        R.layout.activity_fractal_pulse, R.string.redundant_scenario_fractal_pulse_display, R.array.redundant_scenario_fractal_pulse_timeline_steps, R.array.redundant_scenario_fractal_pulse_insight_topics,
        R.array.redundant_scenario_fractal_pulse_toggle_labels, R.string.redundant_scenario_fractal_pulse_summary_lead, R.string.redundant_scenario_fractal_pulse_subtitle_lead, R.string.redundant_scenario_fractal_pulse_emphasis
    ),
    OBSIDIAN_WARDEN(
        R.layout.activity_obsidian_warden, R.string.redundant_scenario_obsidian_warden_display, R.array.redundant_scenario_obsidian_warden_timeline_steps, R.array.redundant_scenario_obsidian_warden_insight_topics,
        R.array.redundant_scenario_obsidian_warden_toggle_labels, R.string.redundant_scenario_obsidian_warden_summary_lead, R.string.redundant_scenario_obsidian_warden_subtitle_lead, R.string.redundant_scenario_obsidian_warden_emphasis
    ),
    SOLAR_GLYPH(
        R.layout.activity_solar_glyph, R.string.redundant_scenario_solar_glyph_display, R.array.redundant_scenario_solar_glyph_timeline_steps, R.array.redundant_scenario_solar_glyph_insight_topics,
        R.array.redundant_scenario_solar_glyph_toggle_labels, R.string.redundant_scenario_solar_glyph_summary_lead, R.string.redundant_scenario_solar_glyph_subtitle_lead, R.string.redundant_scenario_solar_glyph_emphasis
    ),
    LUNAR_TIDE(
        R.layout.activity_lunar_tide, R.string.redundant_scenario_lunar_tide_display, R.array.redundant_scenario_lunar_tide_timeline_steps, R.array.redundant_scenario_lunar_tide_insight_topics,
        R.array.redundant_scenario_lunar_tide_toggle_labels, R.string.redundant_scenario_lunar_tide_summary_lead, R.string.redundant_scenario_lunar_tide_subtitle_lead, R.string.redundant_scenario_lunar_tide_emphasis
    ),
    CRYSTAL_FORGE(
        R.layout.activity_crystal_forge, R.string.redundant_scenario_crystal_forge_display, R.array.redundant_scenario_crystal_forge_timeline_steps, R.array.redundant_scenario_crystal_forge_insight_topics,
        R.array.redundant_scenario_crystal_forge_toggle_labels, R.string.redundant_scenario_crystal_forge_summary_lead, R.string.redundant_scenario_crystal_forge_subtitle_lead, R.string.redundant_scenario_crystal_forge_emphasis
    ),
    MIRAGE_CONFLUX(
        R.layout.activity_mirage_conflux, R.string.redundant_scenario_mirage_conflux_display, R.array.redundant_scenario_mirage_conflux_timeline_steps, R.array.redundant_scenario_mirage_conflux_insight_topics,
        R.array.redundant_scenario_mirage_conflux_toggle_labels, R.string.redundant_scenario_mirage_conflux_summary_lead, R.string.redundant_scenario_mirage_conflux_subtitle_lead, R.string.redundant_scenario_mirage_conflux_emphasis
    ),
    VELVET_CIRCUIT(
        R.layout.activity_velvet_circuit, R.string.redundant_scenario_velvet_circuit_display, R.array.redundant_scenario_velvet_circuit_timeline_steps, R.array.redundant_scenario_velvet_circuit_insight_topics,
        R.array.redundant_scenario_velvet_circuit_toggle_labels, R.string.redundant_scenario_velvet_circuit_summary_lead, R.string.redundant_scenario_velvet_circuit_subtitle_lead, R.string.redundant_scenario_velvet_circuit_emphasis
    ),
    STELLAR_DRIFT(
        R.layout.activity_stellar_drift, R.string.redundant_scenario_stellar_drift_display, R.array.redundant_scenario_stellar_drift_timeline_steps, R.array.redundant_scenario_stellar_drift_insight_topics,
        R.array.redundant_scenario_stellar_drift_toggle_labels, R.string.redundant_scenario_stellar_drift_summary_lead, R.string.redundant_scenario_stellar_drift_subtitle_lead, R.string.redundant_scenario_stellar_drift_emphasis
    ),
    CHRONO_BLOOM(
        R.layout.activity_chrono_bloom, R.string.redundant_scenario_chrono_bloom_display, R.array.redundant_scenario_chrono_bloom_timeline_steps, R.array.redundant_scenario_chrono_bloom_insight_topics,
        R.array.redundant_scenario_chrono_bloom_toggle_labels, R.string.redundant_scenario_chrono_bloom_summary_lead, R.string.redundant_scenario_chrono_bloom_subtitle_lead, R.string.redundant_scenario_chrono_bloom_emphasis
    ),
    IRIDESCENT_CORE(
        R.layout.activity_iridescent_core, R.string.redundant_scenario_iridescent_core_display, R.array.redundant_scenario_iridescent_core_timeline_steps, R.array.redundant_scenario_iridescent_core_insight_topics,
        R.array.redundant_scenario_iridescent_core_toggle_labels, R.string.redundant_scenario_iridescent_core_summary_lead, R.string.redundant_scenario_iridescent_core_subtitle_lead, R.string.redundant_scenario_iridescent_core_emphasis
    ),
    AURIC_SENTINEL(
        R.layout.activity_auric_sentinel, R.string.redundant_scenario_auric_sentinel_display, R.array.redundant_scenario_auric_sentinel_timeline_steps, R.array.redundant_scenario_auric_sentinel_insight_topics,
        R.array.redundant_scenario_auric_sentinel_toggle_labels, R.string.redundant_scenario_auric_sentinel_summary_lead, R.string.redundant_scenario_auric_sentinel_subtitle_lead, R.string.redundant_scenario_auric_sentinel_emphasis
    ),
    MYTHIC_CASCADE(
        R.layout.activity_mythic_cascade, R.string.redundant_scenario_mythic_cascade_display, R.array.redundant_scenario_mythic_cascade_timeline_steps, R.array.redundant_scenario_mythic_cascade_insight_topics,
        R.array.redundant_scenario_mythic_cascade_toggle_labels, R.string.redundant_scenario_mythic_cascade_summary_lead, R.string.redundant_scenario_mythic_cascade_subtitle_lead, R.string.redundant_scenario_mythic_cascade_emphasis
    ),
    PRISM_SHAPER(
        R.layout.activity_prism_shaper, R.string.redundant_scenario_prism_shaper_display, R.array.redundant_scenario_prism_shaper_timeline_steps, R.array.redundant_scenario_prism_shaper_insight_topics,
        R.array.redundant_scenario_prism_shaper_toggle_labels, R.string.redundant_scenario_prism_shaper_summary_lead, R.string.redundant_scenario_prism_shaper_subtitle_lead, R.string.redundant_scenario_prism_shaper_emphasis
    ),
    ZENITH_FLUX(
        R.layout.activity_zenith_flux, R.string.redundant_scenario_zenith_flux_display, R.array.redundant_scenario_zenith_flux_timeline_steps, R.array.redundant_scenario_zenith_flux_insight_topics,
        R.array.redundant_scenario_zenith_flux_toggle_labels, R.string.redundant_scenario_zenith_flux_summary_lead, R.string.redundant_scenario_zenith_flux_subtitle_lead, R.string.redundant_scenario_zenith_flux_emphasis
    ),
    GRAVITY_CIPHER(
        R.layout.activity_gravity_cipher, R.string.redundant_scenario_gravity_cipher_display, R.array.redundant_scenario_gravity_cipher_timeline_steps, R.array.redundant_scenario_gravity_cipher_insight_topics,
        R.array.redundant_scenario_gravity_cipher_toggle_labels, R.string.redundant_scenario_gravity_cipher_summary_lead, R.string.redundant_scenario_gravity_cipher_subtitle_lead, R.string.redundant_scenario_gravity_cipher_emphasis
    ),
    SERAPHIC_PULSE(
        R.layout.activity_seraphic_pulse, R.string.redundant_scenario_seraphic_pulse_display, R.array.redundant_scenario_seraphic_pulse_timeline_steps, R.array.redundant_scenario_seraphic_pulse_insight_topics,
        R.array.redundant_scenario_seraphic_pulse_toggle_labels, R.string.redundant_scenario_seraphic_pulse_summary_lead, R.string.redundant_scenario_seraphic_pulse_subtitle_lead, R.string.redundant_scenario_seraphic_pulse_emphasis
    ),
    TIDAL_HELIX(
        R.layout.activity_tidal_helix, R.string.redundant_scenario_tidal_helix_display, R.array.redundant_scenario_tidal_helix_timeline_steps, R.array.redundant_scenario_tidal_helix_insight_topics,
        R.array.redundant_scenario_tidal_helix_toggle_labels, R.string.redundant_scenario_tidal_helix_summary_lead, R.string.redundant_scenario_tidal_helix_subtitle_lead, R.string.redundant_scenario_tidal_helix_emphasis
    ),
    NOVA_SCULPTOR(
        R.layout.activity_nova_sculptor, R.string.redundant_scenario_nova_sculptor_display, R.array.redundant_scenario_nova_sculptor_timeline_steps, R.array.redundant_scenario_nova_sculptor_insight_topics,
        R.array.redundant_scenario_nova_sculptor_toggle_labels, R.string.redundant_scenario_nova_sculptor_summary_lead, R.string.redundant_scenario_nova_sculptor_subtitle_lead, R.string.redundant_scenario_nova_sculptor_emphasis
    ),
    ECHO_LATTICE(
        R.layout.activity_echo_lattice, R.string.redundant_scenario_echo_lattice_display, R.array.redundant_scenario_echo_lattice_timeline_steps, R.array.redundant_scenario_echo_lattice_insight_topics,
        R.array.redundant_scenario_echo_lattice_toggle_labels, R.string.redundant_scenario_echo_lattice_summary_lead, R.string.redundant_scenario_echo_lattice_subtitle_lead, R.string.redundant_scenario_echo_lattice_emphasis
    ),
    FROST_CHANDELIER(
        R.layout.activity_frost_chandelier, R.string.redundant_scenario_frost_chandelier_display, R.array.redundant_scenario_frost_chandelier_timeline_steps, R.array.redundant_scenario_frost_chandelier_insight_topics,
        R.array.redundant_scenario_frost_chandelier_toggle_labels, R.string.redundant_scenario_frost_chandelier_summary_lead, R.string.redundant_scenario_frost_chandelier_subtitle_lead, R.string.redundant_scenario_frost_chandelier_emphasis
    ),
    MYRIAD_BLOOM(
        R.layout.activity_myriad_bloom, R.string.redundant_scenario_myriad_bloom_display, R.array.redundant_scenario_myriad_bloom_timeline_steps, R.array.redundant_scenario_myriad_bloom_insight_topics,
        R.array.redundant_scenario_myriad_bloom_toggle_labels, R.string.redundant_scenario_myriad_bloom_summary_lead, R.string.redundant_scenario_myriad_bloom_subtitle_lead, R.string.redundant_scenario_myriad_bloom_emphasis
    ),
    PULSE_HARBOR(
        R.layout.activity_pulse_harbor, R.string.redundant_scenario_pulse_harbor_display, R.array.redundant_scenario_pulse_harbor_timeline_steps, R.array.redundant_scenario_pulse_harbor_insight_topics,
        R.array.redundant_scenario_pulse_harbor_toggle_labels, R.string.redundant_scenario_pulse_harbor_summary_lead, R.string.redundant_scenario_pulse_harbor_subtitle_lead, R.string.redundant_scenario_pulse_harbor_emphasis
    ),
    ION_VANGUARD(
        R.layout.activity_ion_vanguard, R.string.redundant_scenario_ion_vanguard_display, R.array.redundant_scenario_ion_vanguard_timeline_steps, R.array.redundant_scenario_ion_vanguard_insight_topics,
        R.array.redundant_scenario_ion_vanguard_toggle_labels, R.string.redundant_scenario_ion_vanguard_summary_lead, R.string.redundant_scenario_ion_vanguard_subtitle_lead, R.string.redundant_scenario_ion_vanguard_emphasis
    ),
    NIMBUS_SANCTUM(
        R.layout.activity_nimbus_sanctum, R.string.redundant_scenario_nimbus_sanctum_display, R.array.redundant_scenario_nimbus_sanctum_timeline_steps, R.array.redundant_scenario_nimbus_sanctum_insight_topics,
        R.array.redundant_scenario_nimbus_sanctum_toggle_labels, R.string.redundant_scenario_nimbus_sanctum_summary_lead, R.string.redundant_scenario_nimbus_sanctum_subtitle_lead, R.string.redundant_scenario_nimbus_sanctum_emphasis
    );

    fun createState(random: Random): RedundantUiState = RedundantDataFactory.composeState(
        RedundantDataFactory.ScenarioDescriptor(
            displayNameRes = displayNameRes,
            metricPrefix = name.take(3),
            metricCategories = listOf("latency", "throughput", "stability", "coverage"),
            timelineStepsRes = timelineStepsRes,
            insightTopicsRes = insightTopicsRes,
            toggleLabelsRes = toggleLabelsRes,
            tagPrefixes = name.lowercase().split('_'),
            logTopics = listOf("sync", "render", "cache"),
            primaryColorHex = COLORS[ordinal % COLORS.size],
            accentColorHex = COLORS[(ordinal + 3) % COLORS.size],
            matrixSizeRange = 3..5,
            chartMode = ChartMode.entries[ordinal % ChartMode.entries.size],
            matrixStrategy = MatrixStrategy.entries[ordinal % MatrixStrategy.entries.size],
            waveFrequency = 1.0 + ordinal % 4 * 0.5,
            waveAmplitude = 0.5 + ordinal % 3 * 0.25,
            signalBias = ordinal % 5 / 10.0,
            summaryLeadRes = summaryLeadRes,
            subtitleLeadRes = subtitleLeadRes,
            emphasisRes = emphasisRes
        ),
        random
    )

    private companion object {
        val COLORS = listOf("#FF7E57C2", "#FF26A69A", "#FFFF7043", "#FF42A5F5", "#FFFFCA28", "#FFEC407A")
    }
}
