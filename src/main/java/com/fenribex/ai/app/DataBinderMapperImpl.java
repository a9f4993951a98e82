/*
 * Tells the data-binding library which per-module mappers to consult, and maps no layouts itself.
 * collectDependencies builds a fresh list of mapper instances from the app's modules and
 * libraries. Each lookup method gives the empty answer: a null binding, layout id 0 and no BR
 * name. The only shared state is the static viewTagRequired map, created empty. Both getDataBinder
 * overloads read it to decide whether a root view must carry a tag before they return null.
 */
package com.fenribex.ai.app;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps a layout id to a positive value when that layout's root view must carry a tag.
   * SparseIntArray.get yields 0 for absent keys, which both getDataBinder overloads treat as no
   * requirement.
   */
  public static final SparseIntArray viewTagRequired;

  static {
    // Initial capacity 0, and nothing is put into it here, so every layout id starts out absent.
    viewTagRequired=new SparseIntArray(0);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 59 equals the number of add calls below, so the list does not grow while it is
    // filled. Each call builds a new list of new mapper instances.
    List<DataBinderMapper> $result=new ArrayList<DataBinderMapper>(59);
    $result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    $result.add(new com.aboutyou.dart_packages.sign_in_with_apple.DataBinderMapperImpl());
    $result.add(new com.alfanthariq.mobile_device_identifier.DataBinderMapperImpl());
    $result.add(new com.baseflow.permissionhandler.DataBinderMapperImpl());
    $result.add(new com.crazecoder.flutterbugly.DataBinderMapperImpl());
    $result.add(new com.flutterandies.photo_manager.DataBinderMapperImpl());
    $result.add(new com.idlefish.flutterboost.DataBinderMapperImpl());
    $result.add(new com.selrinor.app_links.DataBinderMapperImpl());
    $result.add(new com.luck.picture.lib.DataBinderMapperImpl());
    $result.add(new com.luck.pictureselector.DataBinderMapperImpl());
    $result.add(new com.mr.flutter.plugin.filepicker.DataBinderMapperImpl());
    $result.add(new com.fenribex.ai.module.account.DataBinderMapperImpl());
    $result.add(new com.fenribex.ai.module.attach.DataBinderMapperImpl());
    $result.add(new com.fenribex.ai.module.audio.DataBinderMapperImpl());
    $result.add(new com.fenribex.ai.module.common.DataBinderMapperImpl());
    $result.add(new com.fenribex.ai.module.create.video.DataBinderMapperImpl());
    $result.add(new com.fenribex.ai.module.creative.guide.DataBinderMapperImpl());
    $result.add(new com.fenribex.ai.module.effect.DataBinderMapperImpl());
    $result.add(new com.fenribex.ai.module.h5.DataBinderMapperImpl());
    $result.add(new com.fenribex.ai.module.home.DataBinderMapperImpl());
    $result.add(new com.fenribex.ai.module.main.DataBinderMapperImpl());
    $result.add(new com.fenribex.ai.module.member.DataBinderMapperImpl());
    $result.add(new com.fenribex.ai.module.mine.DataBinderMapperImpl());
    $result.add(new com.fenribex.ai.module.msgbox.DataBinderMapperImpl());
    $result.add(new com.fenribex.ai.module.photo.DataBinderMapperImpl());
    $result.add(new com.fenribex.ai.module.res.DataBinderMapperImpl());
    $result.add(new com.fenribex.ai.module.task.DataBinderMapperImpl());
    $result.add(new com.belmevan.audio_waveforms.DataBinderMapperImpl());
    $result.add(new com.tekartik.sqflite.DataBinderMapperImpl());
    $result.add(new com.tomoviee.ai.DataBinderMapperImpl());
    $result.add(new com.tomoviee.ai.mainland.DataBinderMapperImpl());
    $result.add(new com.cydalin.drive.DataBinderMapperImpl());
    $result.add(new com.ws.libs.app.DataBinderMapperImpl());
    $result.add(new com.ws.libs.common.widget.DataBinderMapperImpl());
    $result.add(new com.ws.libs.media.DataBinderMapperImpl());
    $result.add(new com.ws.libs.utils.DataBinderMapperImpl());
    $result.add(new com.ws.thirds.bugly.DataBinderMapperImpl());
    $result.add(new com.ws.thirds.common.DataBinderMapperImpl());
    $result.add(new com.ws.thirds.pay.DataBinderMapperImpl());
    $result.add(new com.ws.thirds.pay.common.DataBinderMapperImpl());
    $result.add(new com.ws.thirds.pay.wechat.DataBinderMapperImpl());
    $result.add(new com.ws.thirds.push.DataBinderMapperImpl());
    $result.add(new com.ws.thirds.push.jiguang.DataBinderMapperImpl());
    $result.add(new com.ws.thirds.social.DataBinderMapperImpl());
    $result.add(new com.ws.thirds.social.qq.DataBinderMapperImpl());
    $result.add(new com.ws.thirds.social.wechat.DataBinderMapperImpl());
    $result.add(new dev.fluttercommunity.plus.connectivity.DataBinderMapperImpl());
    $result.add(new dev.fluttercommunity.plus.device_info.DataBinderMapperImpl());
    $result.add(new dev.fluttercommunity.plus.packageinfo.DataBinderMapperImpl());
    $result.add(new dev.fluttercommunity.plus.wakelock.DataBinderMapperImpl());
    $result.add(new io.flutter.plugins.flutter_plugin_android_lifecycle.DataBinderMapperImpl());
    $result.add(new io.flutter.plugins.imagepicker.DataBinderMapperImpl());
    $result.add(new io.flutter.plugins.pathprovider.DataBinderMapperImpl());
    $result.add(new io.flutter.plugins.sharedpreferences.DataBinderMapperImpl());
    $result.add(new io.flutter.plugins.urllauncher.DataBinderMapperImpl());
    $result.add(new io.flutter.plugins.videoplayer.DataBinderMapperImpl());
    $result.add(new io.flutter.plugins.webviewflutter.DataBinderMapperImpl());
    $result.add(new studio.midoridesign.gal.DataBinderMapperImpl());
    $result.add(new xyz.lanreria.audioplayers.DataBinderMapperImpl());
    return $result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // For a layout id with no entry, get returns 0, so with the map as created the tag check is
    // skipped and the method goes straight to null.
    int localizedLayoutId = viewTagRequired.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Throws rather than returning null, so a layout that needs a tag fails loudly when its root
      // view has none.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Null signals that this mapper holds no binding for layoutId, leaving the lookup to the
    // dependency mappers from collectDependencies.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId) {
    // Guards view[0] below: a null or empty array returns null before the map is read.
    if(view == null || view.length == 0) {
      return null;
    }
    int localizedLayoutId = viewTagRequired.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view of a multi-root layout is checked for a tag.
      final Object tag = view[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Returns 0 for every tag, including null, since this mapper knows no layouts by tag.
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for every localId, because no binding-resource ids are named here.
    return null;
  }
}
