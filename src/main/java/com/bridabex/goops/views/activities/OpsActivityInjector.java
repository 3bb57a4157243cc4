/*
 * Contract through which a generated component injects members into OpsBaseActivity.
 */
package com.bridabex.goops.views.activities;

public interface OpsActivityInjector
{
    void inject(OpsBaseActivity activity);

}
