/*
 * Tells the data-binding runtime which other mappers to consult, and answers layout lookups for
 * this module itself. collectDependencies returns a fresh list of mapper instances from the
 * libraries and modules this one builds on, so lookups can fall through to them. Both
 * getDataBinder overloads check the shared tagRequirements table and then return null, so no
 * binding object ever comes from this class. getLayoutId and convertBrIdToString likewise give 0
 * and null for every input.
 */
package com.fenribex.ai.module.task;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps a layout id to a tag requirement. It is built with initial capacity 0 and nothing in this
   * class puts an entry, so get returns its default 0 for any id until an entry is added.
   */
  public static final SparseIntArray tagRequirements = new SparseIntArray(0);
  
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity 36 equals the number of add calls below; adding another mapper just grows the
    // list past it.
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
    // Every call builds new mapper instances and a new list, so callers share nothing between
    // calls.
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // SparseIntArray.get yields 0 for an absent key, for example any layoutId while the table is
    // empty. That fails the > 0 test and skips the throw.
    int tagKey = tagRequirements.get(layoutId);
    if (tagKey > 0 && view.getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns before views[0] is read, so indexing cannot fail; only the
    // first view's tag is ever checked.
    if (views == null || views.length == 0) {
      return null;
    }
    int tagKey = tagRequirements.get(layoutId);
    if (tagKey > 0 && views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Returns 0 for every tag, including null, without looking at it.
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
