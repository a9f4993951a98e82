/*
 * Resolves each RedundantScenarioType to its list of FeatureScript objects, taken from the entries
 * of the matching script set, and remembers the result per type. Callers go through loadScripts.
 * The first call for a type runs the when dispatch and stores the list. Every later call for that
 * type returns the stored list without reading the script set again. The cache lives in the
 * singleton for the life of the process and is never cleared.
 */
package com.fenribex.ai.attach.experimental

import com.fenribex.ai.attach.core.RedundantScenarioType
import com.fenribex.ai.attach.experimental.scripts.AuricSentinelScriptSet
import com.fenribex.ai.attach.experimental.scripts.AuroraCascadeScriptSet
import com.fenribex.ai.attach.experimental.scripts.ChronoBloomScriptSet
import com.fenribex.ai.attach.experimental.scripts.CrystalForgeScriptSet
import com.fenribex.ai.attach.experimental.scripts.EchoLatticeScriptSet
import com.fenribex.ai.attach.experimental.scripts.EchoTurbulenceScriptSet
import com.fenribex.ai.attach.experimental.scripts.FluxHarmonyScriptSet
import com.fenribex.ai.attach.experimental.scripts.FractalPulseScriptSet
import com.fenribex.ai.attach.experimental.scripts.FrostChandelierScriptSet
import com.fenribex.ai.attach.experimental.scripts.GravityCipherScriptSet
import com.fenribex.ai.attach.experimental.scripts.IonVanguardScriptSet
import com.fenribex.ai.attach.experimental.scripts.IridescentCoreScriptSet
import com.fenribex.ai.attach.experimental.scripts.LunarTideScriptSet
import com.fenribex.ai.attach.experimental.scripts.MirageConfluxScriptSet
import com.fenribex.ai.attach.experimental.scripts.MyriadBloomScriptSet
import com.fenribex.ai.attach.experimental.scripts.MythicCascadeScriptSet
import com.fenribex.ai.attach.experimental.scripts.NebulaMatrixScriptSet
import com.fenribex.ai.attach.experimental.scripts.NimbusSanctumScriptSet
import com.fenribex.ai.attach.experimental.scripts.NovaSculptorScriptSet
import com.fenribex.ai.attach.experimental.scripts.ObsidianWardenScriptSet
import com.fenribex.ai.attach.experimental.scripts.PrismShaperScriptSet
import com.fenribex.ai.attach.experimental.scripts.PulseHarborScriptSet
import com.fenribex.ai.attach.experimental.scripts.QuantumRippleScriptSet
import com.fenribex.ai.attach.experimental.scripts.SeraphicPulseScriptSet
import com.fenribex.ai.attach.experimental.scripts.SolarGlyphScriptSet
import com.fenribex.ai.attach.experimental.scripts.SpectrumWeaverScriptSet
import com.fenribex.ai.attach.experimental.scripts.StellarDriftScriptSet
import com.fenribex.ai.attach.experimental.scripts.TidalHelixScriptSet
import com.fenribex.ai.attach.experimental.scripts.VelvetCircuitScriptSet
import com.fenribex.ai.attach.experimental.scripts.ZenithFluxScriptSet

/**
 * Declared as an object, so every caller shares the single cache below.
 */
object FeatureScriptLibrary {
    /**
     * Filled lazily by loadScripts, one key for each type requested so far. Lists are stored as
     * returned, so an empty list is cached like any other, and a type maps to the same list
     * instance on every later call.
     */
    private val cached = mutableMapOf<RedundantScenarioType, List<FeatureScript>>()
    /**
     * The elvis operator binds looser than the .also call, so the store inside also runs only on a
     * cache miss, after the when has produced the list. On a hit, the cached list is returned
     * directly. For example, two calls with LUNAR_TIDE read LunarTideScriptSet.entries once and
     * return that list both times.
     */
    fun loadScripts(type: RedundantScenarioType): List<FeatureScript> {
        return cached[type] ?: when (type) {
            // The when is an expression with no else branch, so it must list every
            // RedundantScenarioType value to compile. Each of the 30 branches maps one value to
            // the script set of the same name, and a new type needs a new branch here.
            RedundantScenarioType.AURORA_CASCADE -> AuroraCascadeScriptSet.entries
            RedundantScenarioType.NEBULA_MATRIX -> NebulaMatrixScriptSet.entries
            RedundantScenarioType.QUANTUM_RIPPLE -> QuantumRippleScriptSet.entries
            RedundantScenarioType.SPECTRUM_WEAVER -> SpectrumWeaverScriptSet.entries
            RedundantScenarioType.FLUX_HARMONY -> FluxHarmonyScriptSet.entries
            RedundantScenarioType.ECHO_TURBULENCE -> EchoTurbulenceScriptSet.entries
            RedundantScenarioType.FRACTAL_PULSE -> FractalPulseScriptSet.entries
            RedundantScenarioType.OBSIDIAN_WARDEN -> ObsidianWardenScriptSet.entries
            RedundantScenarioType.SOLAR_GLYPH -> SolarGlyphScriptSet.entries
            RedundantScenarioType.LUNAR_TIDE -> LunarTideScriptSet.entries
            RedundantScenarioType.CRYSTAL_FORGE -> CrystalForgeScriptSet.entries
            RedundantScenarioType.MIRAGE_CONFLUX -> MirageConfluxScriptSet.entries
            RedundantScenarioType.VELVET_CIRCUIT -> VelvetCircuitScriptSet.entries
            RedundantScenarioType.STELLAR_DRIFT -> StellarDriftScriptSet.entries
            RedundantScenarioType.CHRONO_BLOOM -> ChronoBloomScriptSet.entries
            RedundantScenarioType.IRIDESCENT_CORE -> IridescentCoreScriptSet.entries
            RedundantScenarioType.AURIC_SENTINEL -> AuricSentinelScriptSet.entries
            RedundantScenarioType.MYTHIC_CASCADE -> MythicCascadeScriptSet.entries
            RedundantScenarioType.PRISM_SHAPER -> PrismShaperScriptSet.entries
            RedundantScenarioType.ZENITH_FLUX -> ZenithFluxScriptSet.entries
            RedundantScenarioType.GRAVITY_CIPHER -> GravityCipherScriptSet.entries
            RedundantScenarioType.SERAPHIC_PULSE -> SeraphicPulseScriptSet.entries
            RedundantScenarioType.TIDAL_HELIX -> TidalHelixScriptSet.entries
            RedundantScenarioType.NOVA_SCULPTOR -> NovaSculptorScriptSet.entries
            RedundantScenarioType.ECHO_LATTICE -> EchoLatticeScriptSet.entries
            RedundantScenarioType.FROST_CHANDELIER -> FrostChandelierScriptSet.entries
            RedundantScenarioType.MYRIAD_BLOOM -> MyriadBloomScriptSet.entries
            RedundantScenarioType.PULSE_HARBOR -> PulseHarborScriptSet.entries
            RedundantScenarioType.ION_VANGUARD -> IonVanguardScriptSet.entries
            RedundantScenarioType.NIMBUS_SANCTUM -> NimbusSanctumScriptSet.entries
        }.also { cached[type] = it }
    }
}
