/*
 * Gives the data binding library this module's mapper, which binds no layouts of its own and
 * instead lists 36 other mappers to consult. Both getDataBinder overloads decide per layout id
 * from viewTagFlags. With that array empty, as created, every lookup returns 0, so both overloads
 * return null. getLayoutId and convertBrIdToString return fixed values, 0 and null, for any input.
 */
package com.fenribex.ai.module.mine;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Public and static, so entries can be added from elsewhere. A positive value for a layout id
     * makes getDataBinder demand a tag on the view.
     */
    public static final SparseIntArray viewTagFlags = new SparseIntArray(0);

    @Override // androidx.databinding.DataBinderMapper
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 36 equals the number of mappers added below, so the list never has to grow. The
        // list keeps this insertion order.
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

    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // SparseIntArray.get returns 0 for an absent key, so an unlisted layout id yields null. A
        // listed id yields null only when the view carries a tag, and otherwise throws.
        if (viewTagFlags.get(layoutId) <= 0 || view.getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
        // Null and empty arrays are checked first, so view[0] is read only when it exists. Only
        // the first view's tag is examined.
        if (view == null || view.length == 0 || viewTagFlags.get(layoutId) <= 0 || view[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public int getLayoutId(String tag) {
        // Returns 0 for every tag, including null, because no tag string is mapped here.
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Returns null for every id, so this mapper gives no name for any binding-resource id.
        return null;
    }
}
