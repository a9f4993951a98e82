/*
 * Binds no layouts of its own: the data binding framework is handed two dependency mappers, and
 * this class's own lookups resolve nothing. The shared viewTagRequirements table starts empty, so
 * while it has no entries both getDataBinder overloads return null rather than a binding. Only a
 * layout id with a positive entry combined with an untagged view makes them throw.
 */
package com.ws.libs.app;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Keyed by layout id; SparseIntArray.get returns 0 for an absent key, so any id not stored
     * here fails the positive test and leads to a null result.
     */
    public static final SparseIntArray viewTagRequirements = new SparseIntArray(0);

    @Override // androidx.databinding.DataBinderMapper
    public List<DataBinderMapper> collectDependencies() {
        // The capacity of 2 matches the two mappers added next.
        ArrayList arrayList = new ArrayList(2);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new com.ws.libs.utils.DataBinderMapperImpl());
        return arrayList;
    }

    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int layoutId) {
        // A non-null tag also returns null; throwing needs both a stored value above 0 and a view
        // whose getTag() is null.
        if (viewTagRequirements.get(layoutId) <= 0 || view.getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] views, int layoutId) {
        // The null and length checks must stay ahead of views[0], so a null or empty array
        // returns null rather than throwing.
        if (views == null || views.length == 0 || viewTagRequirements.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public int getLayoutId(String tag) {
        // 0 reports that this mapper recognises no layout tag.
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Returns no name for any binding-resource id.
        return null;
    }
}
