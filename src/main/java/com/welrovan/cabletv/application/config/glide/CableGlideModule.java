package com.welrovan.cabletv.application.config.glide;

import com.bumptech.glide.annotation.GlideModule;
import com.welrovan.cabletv.utils.ImageUtil.glideUtil.MyGlideModule;

/**
 * The app's one Glide module (MyGlideModule's settings); Glide's compiler generates GlideApp,
 * GlideRequests, GlideRequest and GlideOptions beside it.
 */
@GlideModule
public final class CableGlideModule extends MyGlideModule {
}
