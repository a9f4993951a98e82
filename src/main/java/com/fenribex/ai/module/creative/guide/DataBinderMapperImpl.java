/*
 * Supplies the data-binding mapper for this module. collectDependencies returns one mapper
 * instance per dependent module so that lookups can be spread across them, while this class itself
 * resolves no layouts. Both getDataBinder overloads only check a per-layout tag requirement and
 * then return null. getLayoutId and convertBrIdToString return 0 and null, so every query counts
 * as unhandled here. The shared static tagRequirements table is the only state the methods read.
 */
package com.fenribex.ai.module.creative.guide;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Maps a layout id to a positive value when views of that layout must carry a tag. It is
     * created with capacity 0 and no entries, so get returns its default 0 for every layout id
     * unless something adds a key.
     */
    public static final SparseIntArray tagRequirements = new SparseIntArray(0);

    @Override  // androidx.databinding.DataBinderMapper
    public List collectDependencies() {
        // Capacity 0x24 is 36, the exact number of mappers added below, so the list never has to
        // grow while it is filled.
        ArrayList dependencies = new ArrayList(0x24);
        dependencies.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        dependencies.add(new com.aboutyou.dart_packages.sign_in_with_apple.DataBinderMapperImpl());
        dependencies.add(new com.alfanthariq.mobile_device_identifier.DataBinderMapperImpl());
        dependencies.add(new com.baseflow.permissionhandler.DataBinderMapperImpl());
        dependencies.add(new com.crazecoder.flutterbugly.DataBinderMapperImpl());
        dependencies.add(new com.flutterandies.photo_manager.DataBinderMapperImpl());
        dependencies.add(new com.idlefish.flutterboost.DataBinderMapperImpl());
        dependencies.add(new com.selrinor.app_links.DataBinderMapperImpl());
        dependencies.add(new com.luck.picture.lib.DataBinderMapperImpl());
        dependencies.add(new com.mr.flutter.plugin.filepicker.DataBinderMapperImpl());
        dependencies.add(new com.fenribex.ai.module.common.DataBinderMapperImpl());
        dependencies.add(new com.fenribex.ai.module.res.DataBinderMapperImpl());
        dependencies.add(new com.belmevan.audio_waveforms.DataBinderMapperImpl());
        dependencies.add(new com.tekartik.sqflite.DataBinderMapperImpl());
        dependencies.add(new com.tomoviee.ai.mainland.DataBinderMapperImpl());
        dependencies.add(new com.cydalin.drive.DataBinderMapperImpl());
        dependencies.add(new com.ws.libs.app.DataBinderMapperImpl());
        dependencies.add(new com.ws.libs.common.widget.DataBinderMapperImpl());
        dependencies.add(new com.ws.libs.media.DataBinderMapperImpl());
        dependencies.add(new com.ws.libs.utils.DataBinderMapperImpl());
        dependencies.add(new com.ws.thirds.common.DataBinderMapperImpl());
        dependencies.add(new com.ws.thirds.pay.common.DataBinderMapperImpl());
        dependencies.add(new com.ws.thirds.social.DataBinderMapperImpl());
        dependencies.add(new dev.fluttercommunity.plus.connectivity.DataBinderMapperImpl());
        dependencies.add(new dev.fluttercommunity.plus.device_info.DataBinderMapperImpl());
        dependencies.add(new dev.fluttercommunity.plus.packageinfo.DataBinderMapperImpl());
        dependencies.add(new dev.fluttercommunity.plus.wakelock.DataBinderMapperImpl());
        dependencies.add(new io.flutter.plugins.flutter_plugin_android_lifecycle.DataBinderMapperImpl());
        dependencies.add(new io.flutter.plugins.imagepicker.DataBinderMapperImpl());
        dependencies.add(new io.flutter.plugins.pathprovider.DataBinderMapperImpl());
        dependencies.add(new io.flutter.plugins.sharedpreferences.DataBinderMapperImpl());
        dependencies.add(new io.flutter.plugins.urllauncher.DataBinderMapperImpl());
        dependencies.add(new io.flutter.plugins.videoplayer.DataBinderMapperImpl());
        dependencies.add(new io.flutter.plugins.webviewflutter.DataBinderMapperImpl());
        dependencies.add(new studio.midoridesign.gal.DataBinderMapperImpl());
        dependencies.add(new xyz.lanreria.audioplayers.DataBinderMapperImpl());
        return dependencies;
    }

    @Override  // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Throws only when the layout is marked in tagRequirements and the root view has no tag.
        // With the table empty, get yields 0, the test is false and null is returned.
        if(DataBinderMapperImpl.tagRequirements.get(layoutId) > 0 && view.getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override  // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array skips the check entirely. Otherwise only the first view's tag is
        // inspected, the same rule the single-view overload applies to its root.
        if(views != null && views.length != 0 && DataBinderMapperImpl.tagRequirements.get(layoutId) > 0) {
            View firstView = views[0];
            if(firstView.getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Returns 0 for every tag, meaning this mapper knows no layout id for it.
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Returns null for every id because this mapper has no binding-variable names to report.
        return null;
    }
}
