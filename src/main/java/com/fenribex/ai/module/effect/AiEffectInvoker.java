package com.fenribex.ai.module.effect;

import com.fenribex.ai.module.effect.entity.AiEffectItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Deferred call to AiEffectNewActivity.uploadPhoto. All arguments are captured at
 * construction and cannot change, so every invoke repeats the same call.
 */
public final class AiEffectInvoker implements Function0 {
   public final AiEffectNewActivity activity;
   public final AiEffectItem item;
   public final int index;
   public final int count;
   public final boolean enabled;
   public final boolean forceRefresh;

   public AiEffectInvoker(AiEffectNewActivity activity, AiEffectItem item, int index, int count, boolean enabled, boolean forceRefresh) {
      this.activity = activity;
      this.item = item;
      this.index = index;
      this.count = count;
      this.enabled = enabled;
      this.forceRefresh = forceRefresh;
   }

   @Override
   public final Object invoke() {
      // Returns whatever uploadPhoto returns, unchanged.
      this.activity.uploadPhoto(this.item, this.index, this.count, this.enabled, this.forceRefresh);
      return Unit.INSTANCE;
   }
}
