// Stand-in for the data-binding mapper generated for the Flutter plugin io.flutter.plugins.imagepicker (not served): the plugin has no
// data-binding layouts, so it maps nothing, like the adapters library's mapper it extends.
package io.flutter.plugins.imagepicker;

public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {}
