// Stand-in for the data-binding mapper generated for the Flutter plugin com.aboutyou.dart_packages.sign_in_with_apple (not served): the plugin has no
// data-binding layouts, so it maps nothing, like the adapters library's mapper it extends.
package com.aboutyou.dart_packages.sign_in_with_apple;

public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {}
