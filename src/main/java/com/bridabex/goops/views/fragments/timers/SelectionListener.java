package com.bridabex.goops.views.fragments.timers;

import java.util.Set;

public interface SelectionListener
{
    /**
     * Raw Set, so element types are unchecked and implementations must cast items themselves.
     */
    void onItemsSelected(Set items);
}
