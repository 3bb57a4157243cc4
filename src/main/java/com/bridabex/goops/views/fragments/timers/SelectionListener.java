package com.bridabex.goops.views.fragments.timers;

import java.util.Set;

public interface SelectionListener
{
    /**
     * Receives the selected option names.
     */
    void onItemsSelected(Set<String> items);
}
