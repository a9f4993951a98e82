/*
 * Supplies the data-binding mapper for this module. It binds no layouts itself and lists the
 * library mappers that the binding framework should search instead. collectDependencies returns
 * one fresh instance of each dependency mapper. getLayoutId and convertBrIdToString report nothing
 * known. Both getDataBinder overloads may throw when viewTagRequired has a positive entry for the
 * layout and the view has no tag, but they always return null. Nothing in this class adds entries
 * to viewTagRequired, so those checks only fire if other code fills it.
 */
package com.fenribex.ai.module.create.video;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * SparseIntArray.get returns 0 for a missing key, and the positive-value tests below treat 0 as
   * "no tag needed".
   */
  public static final SparseIntArray viewTagRequired = new SparseIntArray(0);

    @Override
    public List collectDependencies() {
      // The initial capacity equals the 36 mappers added below, so the list does not need to grow.
      List result = new ArrayList(36);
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

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    int localizedLayoutId = viewTagRequired.get(layoutId);
    // A positive entry means the root view must carry a tag. A missing tag throws, and otherwise
    // the method still returns null, so no binding comes from this mapper.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Returns before views[0] is read, so a null or empty array never causes an index error.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = viewTagRequired.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and any other views in the array are not inspected.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

    @Override
    public int getLayoutId(String tag) {
        // Returns 0 for every tag, which marks the tag as unknown to this mapper.
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Returns null for every id, so this mapper supplies no names for binding ids.
        return null;
    }
}
