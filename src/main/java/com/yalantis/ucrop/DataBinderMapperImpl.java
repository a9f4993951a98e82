/*
 * Collects 36 data-binding mappers as this module's dependencies and resolves no layout, view or
 * BR id itself. A merger first takes the list from collectDependencies, then asks each mapper in
 * turn. Here both getDataBinder overloads give null, getLayoutId gives 0 and convertBrIdToString
 * gives null. The static tagRequirements table, empty when created, only decides whether a missing
 * view tag raises an exception before the null result.
 */
package com.yalantis.ucrop;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * The table starts with no entries, so tagRequirements.get returns 0 for every id until
     * entries are put in it.
     */
    public static final SparseIntArray tagRequirements = new SparseIntArray(0);
    @Override
    public List<DataBinderMapper> collectDependencies(
            ) {
        // The capacity of 36 equals the count of add calls below. Each call creates new instances
        // of every listed mapper.
        ArrayList<DataBinderMapper> result = new ArrayList<>(36);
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
    public  ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent bindingComponent, View view,
        int layoutId) {
        // For example, layoutId 5 is absent from the empty table, so get returns 0, the tag branch
        // is skipped and null is returned.
        int localizedLayoutId = tagRequirements.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if (tag == null) {
                // Reached only for a layout given a positive value in tagRequirements when the
                // view has no tag.
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }
    @Override
    public  ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent bindingComponent,
            View[] views, int layoutId) {
        // A null or empty array returns null at once, so views[0] below is never read out of
        // range.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = tagRequirements.get(layoutId);
        if (localizedLayoutId > 0) {
            // Only the first view's tag counts; the other views in the array are not checked.
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // 0 tells the caller that this mapper maps no tag to a layout.
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // null means this mapper has no name for any BR id.
        return null;
    }
}
