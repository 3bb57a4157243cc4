/*
 * Builds a data-binding mapper that records LayoutIds.application_info under internal index 1 in a
 * static lookup. collectDependencies returns three more mappers, one from the base adapters
 * library and one each from the checklist and inventory packages, as its dependencies.
 */
package com.bridabex.goops;

import androidx.databinding.DataBinderMapper;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  private static final int LAYOUT_APPLICATIONINFO = 1;

  private static final android.util.SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new android.util.SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bridabex.goops.LayoutIds.application_info, LAYOUT_APPLICATIONINFO);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 3 matches the three mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.bridabex.checklist.DataBinderMapperImpl());
    result.add(new com.bridabex.inventory.DataBinderMapperImpl());
    return result;
  }
}
