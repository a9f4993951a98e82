/*
 * Supplies the data-binding mapper for this module, whose own lookup table is empty. While that
 * table is empty, both getDataBinder overloads end in null, or in an exception for an untagged
 * view of a known layout. getLayoutId answers 0 and convertBrIdToString answers null.
 * collectDependencies hands the framework the mappers of the other modules and plugins the app
 * links, so that binding lookups can be served by them instead of by this class.
 */
package com.fenribex.ai.module.customize_avatar;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Maps layout ids to internal values. It is created with capacity 0 and this file adds no
     * entries. SparseIntArray.get returns 0 for a missing key, so while the table stays empty
     * every lookup yields 0.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // A result of 0 or below means the layout is not one of this module's, and the method
        // returns null. A known layout whose view has a tag also returns null; only a known layout
        // on an untagged view throws.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId <= 0 || view.getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Null or empty arrays skip the lookup and return null. Otherwise only the first view's
        // tag is checked, and every branch returns null unless that first view is untagged for a
        // known layout.
        if (views != null && views.length != 0 && INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0) {
            if (views[0].getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
            return null;
        }
        return null;
    }

    @Override // androidx.databinding.DataBinderMapper
    public List collectDependencies() {
        // The initial capacity of 37 equals the number of mappers added below. The androidx base
        // adapters mapper comes first, then one mapper for each linked module or plugin, including
        // this app's common and res modules.
        ArrayList arrayList = new ArrayList(37);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new com.aboutyou.dart_packages.sign_in_with_apple.DataBinderMapperImpl());
        arrayList.add(new com.alfanthariq.mobile_device_identifier.DataBinderMapperImpl());
        arrayList.add(new com.baseflow.permissionhandler.DataBinderMapperImpl());
        arrayList.add(new com.crazecoder.flutterbugly.DataBinderMapperImpl());
        arrayList.add(new com.flutterandies.photo_manager.DataBinderMapperImpl());
        arrayList.add(new com.idlefish.flutterboost.DataBinderMapperImpl());
        arrayList.add(new com.selrinor.app_links.DataBinderMapperImpl());
        arrayList.add(new com.luck.picture.lib.DataBinderMapperImpl());
        arrayList.add(new com.mr.flutter.plugin.filepicker.DataBinderMapperImpl());
        arrayList.add(new com.fenribex.ai.module.common.DataBinderMapperImpl());
        arrayList.add(new com.fenribex.ai.module.res.DataBinderMapperImpl());
        arrayList.add(new com.belmevan.audio_waveforms.DataBinderMapperImpl());
        arrayList.add(new com.tekartik.sqflite.DataBinderMapperImpl());
        arrayList.add(new com.tomoviee.ai.mainland.DataBinderMapperImpl());
        arrayList.add(new com.cydalin.drive.DataBinderMapperImpl());
        arrayList.add(new com.ws.libs.app.DataBinderMapperImpl());
        arrayList.add(new com.ws.libs.common.widget.DataBinderMapperImpl());
        arrayList.add(new com.ws.libs.media.DataBinderMapperImpl());
        arrayList.add(new com.ws.libs.utils.DataBinderMapperImpl());
        arrayList.add(new com.ws.thirds.common.DataBinderMapperImpl());
        arrayList.add(new com.ws.thirds.pay.common.DataBinderMapperImpl());
        arrayList.add(new com.ws.thirds.social.DataBinderMapperImpl());
        arrayList.add(new dev.brinolor.in_app_review.DataBinderMapperImpl());
        arrayList.add(new dev.fluttercommunity.plus.connectivity.DataBinderMapperImpl());
        arrayList.add(new dev.fluttercommunity.plus.device_info.DataBinderMapperImpl());
        arrayList.add(new dev.fluttercommunity.plus.packageinfo.DataBinderMapperImpl());
        arrayList.add(new dev.fluttercommunity.plus.wakelock.DataBinderMapperImpl());
        arrayList.add(new io.flutter.plugins.flutter_plugin_android_lifecycle.DataBinderMapperImpl());
        arrayList.add(new io.flutter.plugins.imagepicker.DataBinderMapperImpl());
        arrayList.add(new io.flutter.plugins.pathprovider.DataBinderMapperImpl());
        arrayList.add(new io.flutter.plugins.sharedpreferences.DataBinderMapperImpl());
        arrayList.add(new io.flutter.plugins.urllauncher.DataBinderMapperImpl());
        arrayList.add(new io.flutter.plugins.videoplayer.DataBinderMapperImpl());
        arrayList.add(new io.flutter.plugins.webviewflutter.DataBinderMapperImpl());
        arrayList.add(new studio.midoridesign.gal.DataBinderMapperImpl());
        arrayList.add(new xyz.lanreria.audioplayers.DataBinderMapperImpl());
        return arrayList;
    }

    @Override
    public int getLayoutId(String tag) {
        // Returns 0 for any tag, so no tag resolves to a layout through this mapper.
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Returns null for any localId, so this mapper supplies no names for ids.
        return null;
    }
}
