/*
 * Gathers Hilt's fragment component interface and fragment view-model factory entry point with the
 * app's injector interfaces for pricing, timer, media-module and general fragments, plus the other
 * listed interfaces, into one abstract type that declares nothing itself. A concrete subclass must
 * implement the abstract methods of all of them, so adding an interface here adds to what that
 * subclass must provide.
 */
package com.bridabex.goops.subventory;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedComponent;
import app.media.MediaDelegate;
import app.media.MediaListener;
import app.salesreports.ui.InventoryItem;
import app.salesreports.ui.ScaleViewModel;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import com.bridabex.goops.FragmentInjector;
import com.bridabex.goops.nomeMediaModule.MediaModuleMainFragmentInjector;
import com.bridabex.goops.pricing.PricingFormatDialogInjector;
import com.bridabex.goops.pricing.PricingFragmentInjector;
import com.bridabex.goops.pricing.PricingSecondaryInjector;
import com.bridabex.goops.pricing.PricingSubInjector;
import com.bridabex.goops.views.fragments.timers.TimerFormatInjector;
import com.bridabex.goops.views.fragments.timers.TimerFragmentInjector;
import com.bridabex.goops.views.fragments.timers.TimerRingInjector;

public abstract class FragmentHostBase implements FragmentInjector,
        MediaModuleMainFragmentInjector,
        PricingFormatDialogInjector,
        PricingFragmentInjector,
        PricingSubInjector,
        PricingSecondaryInjector,
        InventoryItem, ScaleViewModel,
        TimerFragmentInjector, TimerRingInjector, TimerFormatInjector,
        MediaDelegate, MediaListener,
        FragmentComponent,
        DefaultViewModelFactories.FragmentEntryPoint,
        GeneratedComponent {}
