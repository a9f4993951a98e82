/*
 * Answers DataBinding runtime lookups for this module and lists the mappers of its dependency
 * modules. Its own table, layoutIdLookup, starts empty, so both getDataBinder overloads find no
 * entry, skip their tag check and return null, while getLayoutId returns 0 and convertBrIdToString
 * returns null. collectDependencies builds a new list of 36 mapper instances on each call, letting
 * the library reach the binding classes those modules define.
 */
package com.fenribex.ai.module.main;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * DataBinderMapper的实现类，用于构建DataBinding库的运行时映射
 *
 * 这个类的主要作用是：
 * 1. 管理布局ID与具体绑定类的映射关系
 * 2. 收集所有依赖模块的绑定器
 * 3. 提供根据布局ID获取数据绑定器的方法
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  // 用于查找布局ID是否存在的SparseIntArray（本模块为空）
  public static final SparseIntArray layoutIdLookup = new SparseIntArray(0);

  /**
   * No setup is needed, because the only state is the static lookup table.
   */
  public DataBinderMapperImpl() {
  }
  // 收集所有依赖模块的DataBinderMapper实现
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 36 equals the number of add calls below, so the list never resizes; new mapper
    // instances are created on every call rather than cached.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(36);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.aboutyou.dart_packages.sign_in_with_apple.DataBinderMapperImpl());
    result.add(new com.alfanthariq.mobile_device_identifier.DataBinderMapperImpl());
    result.add(new com.baseflow.permissionhandler.DataBinderMapperImpl());
    result.add(new com.crazecoder.flutterbugly.DataBinderMapperImpl());
    result.add(new com.flutterandies.photo_manager.DataBinderMapperImpl());
    result.add(new com.idlefish.flutterboost.DataBinderMapperImpl());
    result.add(new com.selrinor.app_links.DataBinderMapperImpl());
    result.add(new com.luck.picture.lib.DataBinderMapperImpl());
    result.add(new com.mr.flutter.plugin.filepicker.DataBinderMapperImpl());
    result.add(new com.fenribex.ai.module.common.DataBinderMapperImpl());
    result.add(new com.fenribex.ai.module.res.DataBinderMapperImpl());
    result.add(new com.belmevan.audio_waveforms.DataBinderMapperImpl());
    result.add(new com.tekartik.sqflite.DataBinderMapperImpl());
    result.add(new com.tomoviee.ai.mainland.DataBinderMapperImpl());
    result.add(new com.cydalin.drive.DataBinderMapperImpl());
    result.add(new com.ws.libs.app.DataBinderMapperImpl());
    result.add(new com.ws.libs.common.widget.DataBinderMapperImpl());
    result.add(new com.ws.libs.media.DataBinderMapperImpl());
    result.add(new com.ws.libs.utils.DataBinderMapperImpl());
    result.add(new com.ws.thirds.common.DataBinderMapperImpl());
    result.add(new com.ws.thirds.pay.common.DataBinderMapperImpl());
    result.add(new com.ws.thirds.social.DataBinderMapperImpl());
    result.add(new dev.fluttercommunity.plus.connectivity.DataBinderMapperImpl());
    result.add(new dev.fluttercommunity.plus.device_info.DataBinderMapperImpl());
    result.add(new dev.fluttercommunity.plus.packageinfo.DataBinderMapperImpl());
    result.add(new dev.fluttercommunity.plus.wakelock.DataBinderMapperImpl());
    result.add(new io.flutter.plugins.flutter_plugin_android_lifecycle.DataBinderMapperImpl());
    result.add(new io.flutter.plugins.imagepicker.DataBinderMapperImpl());
    result.add(new io.flutter.plugins.pathprovider.DataBinderMapperImpl());
    result.add(new io.flutter.plugins.sharedpreferences.DataBinderMapperImpl());
    result.add(new io.flutter.plugins.urllauncher.DataBinderMapperImpl());
    result.add(new io.flutter.plugins.videoplayer.DataBinderMapperImpl());
    result.add(new io.flutter.plugins.webviewflutter.DataBinderMapperImpl());
    result.add(new studio.midoridesign.gal.DataBinderMapperImpl());
    result.add(new xyz.lanreria.audioplayers.DataBinderMapperImpl());
    return result;
  }

  // 根据布局ID和视图获取数据绑定器
  // 参数:
  // component - 数据绑定组件
  // view - 需要绑定的视图
  // layoutId - 布局资源ID
  // 返回:
  // 本模块没有绑定类，总是返回null
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a missing key; with the table empty, any layoutId, such as
    // activity_main's, gives 0 here.
    int localizedLayoutId = layoutIdLookup.get(layoutId);
    // Only a positive mapped id demands a tag, so with the table empty this branch is skipped and
    // the method falls through to null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached whenever no exception is thrown, so callers must expect null from this mapper.
    return null;
  }

  // 根据布局ID和视图数组获取数据绑定器
  // 参数:
  // component - 数据绑定组件
  // views - 需要绑定的视图数组
  // layoutId - 布局资源ID
  // 返回:
  // 本模块没有绑定类，总是返回null
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Returns before views[0] is read, which would throw on a null or empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdLookup.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the other views in the array are not inspected.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * No layouts are registered here, so every tag, null included, maps to 0.
   */
  @Override
  public int getLayoutId(String tag) {
    return 0;
  }

  /**
   * Returns null for every id without consulting any table.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
