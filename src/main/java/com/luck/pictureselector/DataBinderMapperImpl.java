/*
 * Registers this module with the data binding runtime as a mapper that binds no layouts itself.
 * Instead it gives the runtime a fixed list of dependency mappers to search. The binder lookups
 * consult tagRequirements, which has no entries, so every lookup returns null and every ID or
 * string query gets a default answer. The actual bindings come from the mappers that
 * collectDependencies returns.
 */
package com.luck.pictureselector;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Maps a layout ID to a count above zero when the root view of that layout must carry a tag;
     * the static block leaves it with no entries.
     */
    public static final SparseIntArray tagRequirements;

    static {
        // Capacity zero and no put calls, so get returns the SparseIntArray default of 0 for every
        // layout ID.
        tagRequirements = new SparseIntArray(0);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 39 equals the number of mappers added below, so the list never grows while it
        // is filled. Each call builds a new list and new mapper instances.
        ArrayList arrayList = new ArrayList(39);
        // The list holds one mapper per dependency module, in this order. The runtime can ask each
        // of them about layouts that this class does not know.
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
        arrayList.add(new com.fenribex.ai.module.character.DataBinderMapperImpl());
        arrayList.add(new com.fenribex.ai.module.common.DataBinderMapperImpl());
        arrayList.add(new com.fenribex.ai.module.res.DataBinderMapperImpl());
        arrayList.add(new com.fenribex.ai.module.task.DataBinderMapperImpl());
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
        arrayList.add(new com.yalantis.ucrop.DataBinderMapperImpl());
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
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // The table is empty, so get returns 0 and this branch is never entered. A layout listed
        // in the table would need a view with a non-null tag, or a RuntimeException is thrown.
        if (tagRequirements.get(layoutId) > 0) {
            if (view.getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // Null reports that this mapper has no binding for the layout, whatever layoutId is
        // passed.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {

        // A null or empty array returns null before views[0] is read, so this method cannot fail
        // on an index or null access here.
        if (views == null || views.length == 0) {
            return null;
        }
        // Only the first view in the array is checked for a tag, and the empty table keeps this
        // branch from running.
        if (tagRequirements.get(layoutId) > 0) {
            if (views[0].getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Returns 0 for any tag, including null. 0 is not a valid resource ID, so no tag maps to a
        // layout through this mapper.
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Returns null for every BR id, since this mapper names no binding variables.
        return null;
    }
}
