/*
 * Gives Glide's raw RequestListener a local interface name without adding any members.
 */
package com.fenribex.ai.module.common.glide.utils;

import com.bumptech.glide.request.RequestListener;

public interface GlideRequestListener extends RequestListener {
}
