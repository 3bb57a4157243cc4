/*
 * Defines a callback that receives a raw, untyped list of loaded media items.
 */
package com.bridabex.goops.nomeMediaModule;

import java.util.ArrayList;

public interface MediaListCallback {
    void onMediaListLoaded(ArrayList mediaList);

}
