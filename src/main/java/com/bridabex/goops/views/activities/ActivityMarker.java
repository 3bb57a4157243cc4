package com.bridabex.goops.views.activities;

/**
 * Holds no members at all; being abstract, it is never instantiated itself.
 */
public abstract class ActivityMarker {
}
