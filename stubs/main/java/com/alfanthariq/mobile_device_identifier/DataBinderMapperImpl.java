// Stand-in for the data-binding mapper generated for the Flutter plugin com.alfanthariq.mobile_device_identifier (not served): the plugin has no
// data-binding layouts, so it maps nothing, like the adapters library's mapper it extends.
package com.alfanthariq.mobile_device_identifier;

public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {}
