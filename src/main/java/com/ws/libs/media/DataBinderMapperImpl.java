/*
 * Serves as the data-binding mapper for this module but binds no layouts itself: both
 * getDataBinder methods return null unless they throw, getLayoutId returns 0, and
 * convertBrIdToString returns null. collectDependencies supplies three other mappers.
 */
package com.ws.libs.media;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"RedundantSuppression", "unused"})
public class DataBinderMapperImpl extends DataBinderMapper {
    // While this is empty, SparseIntArray.get returns 0 for every id, so the tag checks below do
    // not throw.
    public static final SparseIntArray layoutIds = new SparseIntArray(0);

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutIds.get(layoutId) > 0 && view.getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns null before views[0] is read; only a registered layout
        // whose first view has no tag reaches the throw.
        if (views == null || views.length == 0 || layoutIds.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<>(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.ws.libs.app.DataBinderMapperImpl());
        result.add(new com.ws.libs.utils.DataBinderMapperImpl());
        return result;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
