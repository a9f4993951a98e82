/*
 * Declares a data binding mapper that contributes no bindings itself and names two other mappers
 * as dependencies for the framework to consult. Both getDataBinder overloads read the static
 * viewTagRequirements table. It is created empty, so until an entry is added they give null. They
 * throw only for a layout id stored with a positive value whose root view has no tag.
 */
package com.ws.libs.common.widget;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * A layout id missing from this table reads as 0 and is treated as needing no tag check.
     */
    public static final SparseIntArray viewTagRequirements = new SparseIntArray(0);

    @Override // androidx.databinding.DataBinderMapper
    public List<DataBinderMapper> collectDependencies() {
        // Sized for exactly the two dependency mappers that follow.
        ArrayList arrayList = new ArrayList(2);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new com.ws.libs.utils.DataBinderMapperImpl());
        return arrayList;
    }

    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int layoutId) {
        // For example, an id stored with value 1 and a view whose tag is null reaches the throw,
        // while a stored id with a tagged view still returns null.
        if (viewTagRequirements.get(layoutId) <= 0 || view.getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] views, int layoutId) {
        // Keep the null and length tests before views[0]; reordering them would make an empty or
        // null array throw instead of returning null.
        if (views == null || views.length == 0 || viewTagRequirements.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public int getLayoutId(String tag) {
        // Every tag string maps to 0, meaning no known layout.
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // No id is translated to a name here.
        return null;
    }
}
