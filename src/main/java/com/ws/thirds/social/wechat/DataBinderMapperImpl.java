/*
 * Lists the five data-binding mappers this module relies on, ending with the social module's
 * mapper, and supplies no bindings of its own. collectDependencies builds that list anew on each
 * call. The getDataBinder overloads first consult the static tagRequirements table, empty at
 * creation, and throw only when a listed layout's view has no tag; otherwise they return null.
 * getLayoutId gives 0 and convertBrIdToString gives null for any argument.
 */
package com.ws.thirds.social.wechat;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class DataBinderMapperImpl extends DataBinderMapper {
    public static final SparseIntArray tagRequirements = new SparseIntArray(0);
    @Override
    public List<DataBinderMapper> collectDependencies(
            ) {
        // The initial capacity of 5 matches the add calls, so the backing array is not grown.
        ArrayList<DataBinderMapper> result = new ArrayList<>(5);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.ws.libs.app.DataBinderMapperImpl());
        result.add(new com.ws.libs.utils.DataBinderMapperImpl());
        result.add(new com.ws.thirds.common.DataBinderMapperImpl());
        result.add(new com.ws.thirds.social.DataBinderMapperImpl());
        return result;
    }
    @Override
    public  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
        int layoutId) {
        int localizedLayoutId = tagRequirements.get(layoutId);
        // A positive value means the layout demands a tagged view; an unlisted layoutId reads 0
        // and goes straight to the null return.
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }
    @Override
    public  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
            View[] views, int layoutId) {
        // Checked first because the tag test below reads views[0].
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = tagRequirements.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Returns 0, meaning no layout, for any tag, including null.
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
