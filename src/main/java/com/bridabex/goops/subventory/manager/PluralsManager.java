/*
 * Pluralizes words using per-store format strings from the current store's Tag3 records. The
 * strings are cached in a static map that loads on first need and is emptied by clearPlurals, and
 * words without a format get a plain s appended.
 */
package com.bridabex.goops.subventory.manager;

import app.model.Store2;
import app.model.Tag3;

import android.content.Context;
import android.text.TextUtils;

import io.realm.RealmList;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public abstract class PluralsManager {

    private static Map<String, String> plurals = new HashMap<>();

    private static void loadPlurals(Store2 myStore) {
        plurals = buildPluralMap(myStore);
    }

    public static  String pluralize(Context context, String word) {

        // A store without tags leaves the map empty, so the reload repeats on every call.
        if(plurals.isEmpty()) {
            Store2 myStore = StoreManager2.getCurrentStore(context);
            if(myStore != null) {
                loadPlurals(myStore);
            }
        }

        if(!TextUtils.isEmpty(plurals.get(word))) {
            String specialFormat = plurals.get(word);
            return String.format(Locale.getDefault(), specialFormat.replace("%@", "%s"), word);
        }

        if(!TextUtils.isEmpty(plurals.get(word.toLowerCase()))) {
            String specialFormat = plurals.get(word.toLowerCase());
            return String.format(Locale.getDefault(), specialFormat.replace("%@", "%s"), word);
        }

        return word + "s";
    }

    /**
     * Tags with a null key are skipped, and a null label falls through to the plain s ending.
     */
    public static Map buildPluralMap(Store2 myStore) {
        Map<String, String> map = new HashMap<>();
        RealmList<Tag3> tags = myStore.fetchTag3List();
        for(Tag3 tag : tags) {
            String key = tag.getKey();
            if(key != null) {
                map.put(key, tag.fetchLabel());
            }
        }

        return map;
    }

    public static void clearPlurals() {
        plurals.clear();
    }
}
