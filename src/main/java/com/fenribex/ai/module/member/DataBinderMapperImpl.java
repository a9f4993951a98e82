/*
 * Registers this module with data binding lookup while supplying no bindings of its own.
 * collectDependencies hands back one mapper per dependent library. The lookup methods answer "not
 * found" (null or 0) for every layout, tag and BR id, so binding requests fall to the listed
 * mappers. The static tagRequirements table is read before any view is touched, and while it is
 * empty no tag check takes place.
 */
package com.fenribex.ai.module.member;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Maps a layout id to a positive value when views inflated from that layout must carry a tag.
     * It starts with no entries, and get on a missing key yields 0.
     */
    public static final SparseIntArray tagRequirements = new SparseIntArray(0);

    @Override
    public List collectDependencies() {
        // A capacity of 36 matches the 36 mappers added below, so the list does not need to grow
        // while it is filled.
        List<DataBinderMapper> result = new ArrayList<>(36);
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
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // With no entry for layoutId, get returns 0, so the tag check is skipped and the method
        // falls through to null.
        int localizedLayoutId = tagRequirements.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A required tag that is missing fails fast with an exception instead of quietly
            // returning null.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // Null tells the caller that this mapper has no binding for the layout.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Checked first because views[0] is read below, so a null or empty array yields null
        // instead of an exception.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = tagRequirements.get(layoutId);
        if (localizedLayoutId > 0) {
            // Only the first view's tag is checked, and the other views are not inspected.
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // 0 is not a valid resource id, so every tag is reported as unknown here.
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Returns null for every id, because this mapper holds no BR field names.
        return null;
    }
}
