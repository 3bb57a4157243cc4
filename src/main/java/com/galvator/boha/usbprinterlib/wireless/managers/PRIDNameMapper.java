/*
 * Gives each printer service name a small numeric id and persists the pairs in SharedPreferences,
 * so a printer keeps its id across restarts. Generated ids are multiples of 8 starting at 0x10,
 * which leaves the low three bits free; NetServiceManager masks these off as port bits. loadItems
 * reads and repairs the stored set, generateId looks up or allocates ids, updateId refreshes an
 * item's last-seen time, and save writes back only items seen within 30 days.
 */
package com.galvator.boha.usbprinterlib.wireless.managers;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

public class PRIDNameMapper {

    private static int debugLevel;

    static final String PREFS = "NameMapper.Prefs";

    /**
     * Process-wide instance; getInstance keeps the Context from the first call and ignores the
     * contexts of later calls.
     */
    private static PRIDNameMapper singleton;
    private static Object lock = new Object();
    private final SharedPreferences prefs;

    final Context cx;

    // id-> Item
    final HashMap<Integer,Item> allItems = new HashMap<>();


    private PRIDNameMapper(Context cx) {
        this.cx = cx;
        prefs = cx.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static PRIDNameMapper getInstance(Context cx) {
        synchronized (lock) {
            if(singleton == null) {
                singleton = new PRIDNameMapper(cx);
            }
            return singleton;
        }
    }

    /**
     * Linear search by name; a null or unknown name gives null.
     */
    private Item getItem(String name) {
        if(name == null) {
            return null;
        }
        for(Item item: allItems.values()) {
            if(name.contentEquals(item.name)) {
                return item;
            }
        }
        return null;
    }

    private Item getItem(int id) {
        return allItems.get(id);
    }

    private static void log(String message) {
        if(debugLevel > 0) {
            Log.d("PRIDNameMapper", message);
        }
    }

    // get id by serviceName
    private static final int idGenInitVal = 0x10;
    private static final int idGenStep = 8;

    /**
     * Example: with ids 0x10 and 0x20 taken, the loop tries 0x10 and then 0x18, which is free. An
     * existing name keeps its id, and its timestamp is not refreshed here; callers use updateId
     * for that.
     */
    public int generateId(String serviceName) {

        // Synchronized on the instance, so two concurrent callers cannot be given the same new id.
        synchronized (this) {
            Item item = getItem(serviceName);
            if (item != null) {
                log("genId: #" + item.id + "> " + item.name);
            } else {
                Set<Integer> ids = allItems.keySet();
                int idGen = idGenInitVal;
                while (ids.contains(idGen)) {
                    idGen += idGenStep;
                }

                item = new Item(idGen, serviceName);
                allItems.put(item.id, item);
                log("genId: #" + item.id + "> " + item.name);
            }
            return item.id;
        }
    }

    public void loadItems() {

        // With nothing stored, the in-memory items are left as they are.
        Set<String> list = prefs.getStringSet("items", null);
        if(list == null) {
            log("loadItems: no items loaded");
            return;
        }

        allItems.clear();
        List<Item> regenerated = new ArrayList<>();

        for(String s: list) {
            Item item = Item.fromJson(s);
            if(item == null) {
                log("error: cannot init Item from js: " + s);
                continue;
            }

            // Duplicate names among kept items: the lower id wins; for example, stored ids 0x18
            // and 0x10 for one name leave 0x10.
            Item e = getItem(item.name);
            if(e != null) {
                // fix items list (remove duplicate record)
                log("fix dbl item: " + e.id + ":" + item.id + ": > " + item.name);
                if(e.id <= item.id) {
                    continue;    // keep e
                }
                // else e.id > item.id: keep item with the lower id
                allItems.remove(e.id);
            }
            // Ids whose low three bits are zero, which includes every generated one, are kept as
            // stored. Any other id is replaced by generateId, which gives the lowest free slot,
            // once every kept id is in place; the stored timestamp is kept.
            if((item.id & 0x7) != 0) {
                regenerated.add(item);
            } else {
                allItems.put(item.id, item);
            }
        }
        // Runs after all kept ids are in place, so new ids avoid them; if a kept item has the same
        // name, generateId returns that id and this entry replaces it, bringing its stored
        // timestamp.
        for(Item item: regenerated) {
            // assign a freshly generated id
            int cur_id = generateId(item.name);
            Item e = new Item(cur_id, item.name, item.timestamp);
            allItems.put(e.id, e);
        }

        if(debugLevel > 0) {
            StringBuilder sb = new StringBuilder();
            sb.append("loadItems:[" + allItems.size() + "]\n");
            for (Item item : allItems.values()) {
                sb.append(String.format("\t%04x:'%s'\n", item.id, item.name));
            }
            log(sb.toString());
        }
    }


    /**
     * 24 hours in milliseconds, 86,400,000; thirty of these, 2,592,000,000 ms, form the retention
     * window in save.
     */
    static final long ONE_DAY = 24 * 3600 * 1000L;
    public void save() {

        Set<String> ids = new HashSet<>();

        // keep only items seen within the last 30 days
        long t_min = System.currentTimeMillis() - 30 * ONE_DAY;
        for (Item item : allItems.values()) {
            // Must be strictly newer than the cutoff; older items are left out of the stored set
            // but stay in memory.
            if(t_min < item.timestamp) {
                ids.add(item.toJson());
            }
        }

        SharedPreferences.Editor pe = prefs.edit();
        if(pe == null) {
            log("error: cannot save items");
            return;
        }

        pe.putStringSet("items", ids);
        // apply updates the in-memory preferences at once and writes to disk asynchronously, so
        // the read below already sees the new set.
        pe.apply();

        // verify
        ids = prefs.getStringSet("items", null);
        log("check: " + ids.size() + " items saved");
    }

    /**
     * Marks the item as seen now, which restarts its 30-day retention; an unknown id is only
     * logged.
     */
    public void updateId(int id) {
        Item item = getItem(id);
        if(item == null) {
            log("updateId: error, item not found #" + id);
        } else {
            item.update();
            log("updId: #" + item.id + "> " + item.name);
        }
    }

    /*************************** STATIC *********************************/
    private static class Item {
        final int id;
        final String name;
        /**
         * Last time the name was seen, in epoch milliseconds; save drops items older than 30 days.
         */
        long timestamp;

        Item(int id, String name) {
            this.id = id;
            this.name = name;
            this.timestamp = System.currentTimeMillis();
        }

        Item(int id, String name, long timestamp) {
            this.id = id;
            this.name = name;
            this.timestamp = timestamp;
        }

        /**
         * Returns null if building the JSONObject throws.
         */
        public String toJson() {
            JSONObject jso;
            try {
                jso = new JSONObject();
                jso.put("id", id);
                jso.put("name", name);
                jso.put("timestamp", timestamp);

                return jso.toString();
            } catch (Exception ex) {
                return null;
            }
        }

        /**
         * All three keys are required; a missing key or malformed JSON gives null, which loadItems
         * logs and skips.
         */
        public static Item fromJson(String json) {
            if(json == null) {
                log("cannot init Item from null json");
                return null;
            }
            JSONObject jso;
            try {
                jso = new JSONObject(json);
                return new Item(
                        jso.getInt("id"),
                        jso.getString("name"),
                        jso.getLong("timestamp")
                );
            } catch (Exception ex) {
                log("cannot init Item from json: '" + json + "'");
                ex.printStackTrace();
            }
            return null;
        }

        void update() {
            this.timestamp = System.currentTimeMillis();
        }
    }
}
