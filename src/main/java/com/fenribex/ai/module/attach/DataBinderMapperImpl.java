/*
 * Registers this module's data-binding mapper together with the 36 mappers gathered in
 * collectDependencies, while answering every lookup itself with nothing. Both getDataBinder
 * overloads return null after an optional tag check, getLayoutId returns 0 and convertBrIdToString
 * returns null. The tag check reads the shared static tagRequiredViews table, which starts out
 * empty.
 */
package com.fenribex.ai.module.attach;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 36 equals the number of mappers added below, so filling the list
    // never forces it to grow.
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

  /**
   * Maps a layout id to a positive value when that layout's root view must carry a tag. It is
   * created with capacity 0 and no entries, so get returns its default 0 for every id until a key
   * is put.
   */
  public static final SparseIntArray tagRequiredViews = new SparseIntArray(0);

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // A missing key yields 0, so with an empty table this check is skipped and the method goes
    // straight to the null return. A positive entry combined with an untagged view throws
    // RuntimeException instead.
    if (tagRequiredViews.get(layoutId) > 0) {
      if (view.getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Null here means this mapper supplies no binding for the given layout, whatever its id.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Null or zero-length input returns null before views[0] is read below, which would otherwise
    // throw.
    if (views == null || views.length == 0) {
        return null;
    }
    if (tagRequiredViews.get(layoutId) > 0) {
      // For multi-root input only the first view's tag is checked; the later views are not
      // inspected.
      if (views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Every tag maps to 0, so this mapper never resolves a layout from a tag.
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
