/*
 * Supplies the data-binding mapper for this module. It reports the other modules' mappers as
 * dependencies, and its own lookups return null or 0. The two getDataBinder overloads share
 * INTERNAL_LAYOUT_ID_LOOKUP and consult it only to require a view tag before returning null.
 */
package com.fenribex.ai.module.account;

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
    // The capacity of 36 matches the 36 mappers added below, so the list never has to grow; each
    // call builds fresh mapper instances.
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

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 for an absent key, so for an unmapped layoutId (for example any
    // ID while the table has no entries) the tag check is skipped and null is returned.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A positive mapped value requires a tagged view: an untagged one raises RuntimeException, and
    // a tagged one still leads to null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays return null before views[0] is read, which would otherwise throw.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the rest of the array is not inspected.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Starts empty with capacity 0; because it is a public mutable SparseIntArray, any entries put
   * into it decide when both getDataBinder methods demand a tag.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  @Override
  public int getLayoutId(String tag) {
    // Returns 0 for every tag, so no layout is resolved through this mapper.
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for every ID, so no BR field names are provided.
    return null;
  }
}
