/*
 * Abstract class with an empty body and nothing to inherit.
 */
package com.bridabex.goops.views.fragments.newsettings;

     public abstract class NewSettingsBase
     {
     }
