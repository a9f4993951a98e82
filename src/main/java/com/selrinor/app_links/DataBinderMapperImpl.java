/*
 * Maps layout ids to data binding classes for this module, which declares none. Both getDataBinder
 * methods return null after an optional tag check, and lookups by tag or by BR id give 0 or null.
 * collectDependencies lists the base adapters mapper as the only dependency.
 */
package com.selrinor.app_links;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  // Layout ids whose root views must carry a tag; this module has none.
  public static final SparseIntArray viewTagRequirements = new SparseIntArray(0);

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    // SparseIntArray.get returns 0 for a key that is absent, and the array is empty, so this tag
    // check is skipped for every layoutId.
    if (viewTagRequirements.get(layoutId) > 0) {
      if (view.getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Null or empty input returns here, before views[0] is read.
    if (views == null || views.length == 0) {
      return null;
    }
    if (viewTagRequirements.get(layoutId) > 0) {
      if (views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    java.util.ArrayList<androidx.databinding.DataBinderMapper> result = new java.util.ArrayList<androidx.databinding.DataBinderMapper>(1);
    // A new base adapters mapper is created on each call, so the list always holds exactly one
    // element.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public int getLayoutId(String tag) {
    // Every tag yields 0, whatever string is passed.
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Every localId yields null.
    return null;
  }
}
