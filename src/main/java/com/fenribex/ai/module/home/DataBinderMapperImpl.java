/*
 * Acts as the data binding mapper for this module, mapping none of its own layouts and instead
 * listing the mappers of the libraries and modules it depends on. Its tag table is empty, so every
 * lookup method falls back to a fixed default: null for bindings and BR names, and 0 for layout
 * IDs. Any layout binding therefore has to come from somewhere other than this class, such as the
 * mappers that collectDependencies returns.
 */
package com.fenribex.ai.module.home;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  public DataBinderMapperImpl() {
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 36 equals the number of mappers added below, so the list never needs to
    // resize; each call builds new instances and caches nothing.
    List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(36);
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

  /**
   * Maps a layout ID to a positive value when that layout's root must carry a tag. It is built
   * with zero entries, and SparseIntArray.get returns 0 for absent keys, so no layout ever
   * requires a tag here.
   */
  public static final SparseIntArray tagRequirements;
  static {
    int tagCount = 0;
    final SparseIntArray tempTagArray = new SparseIntArray(tagCount);
    tagRequirements = tempTagArray;
  }

  /**
   * The loop body runs once. The tag check can never throw because tagRequirement is always 0, and
   * null is returned for every view and every layoutId.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    while (true) {
      int tagRequirement = tagRequirements.get(layoutId);
      if (tagRequirement > 0) {
        if (view.getTag() == null) {
          throw new RuntimeException("view must have a tag");
        }
      }
      return null;
    }
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before views[0] is read, which avoids an index error; any
    // non-empty array also ends in null.
    if(views == null || views.length == 0) {
      return null;
    }
    while (true) {
      int tagRequirement = tagRequirements.get(layoutId);
      if (tagRequirement > 0) {
        if (views[0].getTag() == null) {
          throw new RuntimeException("view must have a tag");
        }
      }
      return null;
    }
  }

  @Override
  public int getLayoutId(String tag) {
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
