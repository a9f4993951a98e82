// Stand-in for the data-binding mapper generated for the Flutter plugin com.idlefish.flutterboost (not served): the plugin has no
// data-binding layouts, so it maps nothing, like the adapters library's mapper it extends.
package com.idlefish.flutterboost;

public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {}
