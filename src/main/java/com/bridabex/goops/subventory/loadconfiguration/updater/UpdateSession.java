/*
 * Holds barcode lookups shared by the updaters that are given the same session, one keyed by POS
 * key and one by key string.
 */
package com.bridabex.goops.subventory.loadconfiguration.updater;

import android.annotation.SuppressLint;

import androidx.collection.ArrayMap;

import com.bridabex.goops.subventory.realm.pojos.Barcode;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("UseSparseArrays")
public class UpdateSession {
    Map<Integer, List<Object>> posKeyToBarcodeSetLookup = new HashMap<>();
    ArrayMap<String, List<Barcode>> zyInvKeyToBarcodeSetLookup = new ArrayMap<>();
}
