package com.ws.thirds.pay.common;

/**
 * Data binding mapper of this module, which has no data-binding layouts: it maps nothing, like the
 * adapters library's mapper it extends.
 */
public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {}
