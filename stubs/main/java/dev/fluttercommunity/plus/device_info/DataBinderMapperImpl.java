// Stand-in for the data-binding mapper generated for the Flutter plugin dev.fluttercommunity.plus.device_info (not served): the plugin has no
// data-binding layouts, so it maps nothing, like the adapters library's mapper it extends.
package dev.fluttercommunity.plus.device_info;

public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {}
