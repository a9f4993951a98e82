// Stand-in for the data-binding mapper generated for the Flutter plugin com.crazecoder.flutterbugly (not served): the plugin has no
// data-binding layouts, so it maps nothing, like the adapters library's mapper it extends.
package com.crazecoder.flutterbugly;

public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {}
