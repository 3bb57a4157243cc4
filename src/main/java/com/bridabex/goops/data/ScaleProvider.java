/*
 * Declares a single accessor that returns a Scale.
 */
package com.bridabex.goops.data;

import com.bridabex.goops.scale.entities.Scale;

public interface ScaleProvider {
     Scale getScale();
}
