/*
 * Models one settings group, or a combination of them, as small int codes. The codes can be turned
 * into and parsed from stable string names and localized labels. A single code is held in value,
 * while groupSettings holds the set of single-group codes; the all code expands into all five.
 * Name lists join or split those string names with a separator, so a set of groups can be stored
 * as one string and read back.
 */
package com.bridabex.goops.subventory.settings.selectivegroups;

import android.content.Context;
import android.text.TextUtils;

import com.bridabex.goops.R;

import java.util.HashSet;

public class SettingsGroup
{
    /**
     * Codes 0 to 4 each stand for one group; 5 (all) stands for every group, and initGroupSet
     * expands it.
     */
    public static final int inventoryItems = 0;
    public static final int containerBottles = 1;
    public static final int suggestiveOrdering = 2;
    public static final int storeGeneral = 3;
    public static final int accountGeneral = 4;
    public static final int all = 5;

    // The names SettingsManager reads the groups under; MISC is the store's general (other) settings
    public static final int SETTINGS_GROUP_INVENTORY = inventoryItems;
    public static final int SETTINGS_GROUP_CONTAINERS = containerBottles;
    public static final int SETTINGS_GROUP_SUGGESTED_ORDER = suggestiveOrdering;
    public static final int SETTINGS_GROUP_MISC = storeGeneral;
    public static final int SETTINGS_GROUP_ACCOUNT = accountGeneral;
    public static final int SETTINGS_GROUP_AGGR = all;
    /** Separates the group names of a stored name list. */
    public static final String GROUP_NAME_LIST_SEP = ",";

    /**
     * Lists the single groups, leaving out all, so name lists are built only from real group
     * names.
     */
    private final static int[] allGroups =
    {
        inventoryItems,
        containerBottles,
        suggestiveOrdering,
        storeGeneral,
        accountGeneral
    };

    /**
     * Holds single-group codes only. The set-taking constructor and setter store the caller's set
     * object itself, so later changes to it show here.
     */
    private HashSet<Integer> groupSettings = new HashSet<>();
    private int value;

    /**
     * Leaves value at 0 and the group set empty.
     */
    public SettingsGroup() {}

    public SettingsGroup(int value)
    {
        this.value = value;
        initGroupSet(value);
    }

    public SettingsGroup(String name)
    {
        // An unknown name makes group return null, which leaves value at 0 and the set empty.
        SettingsGroup temp = SettingsGroup.group(name);
        if (temp != null)
        {
            value = temp.getValue();
            groupSettings = temp.getGroupSettings();
        }
    }

    public SettingsGroup(String nameList, String separator)
    {
        // String.split treats the separator as a regular expression. Only groupSettings is filled;
        // value keeps its default 0. For example, "inventoryItems,ordering" with "," gives the set
        // {0, 2}.
        String[] listItems = nameList.split(separator);

        for (String item : listItems)
        {
            SettingsGroup temp = SettingsGroup.group(item);
            if (temp != null)
                groupSettings.add(temp.getValue());
        }
    }

    public SettingsGroup(HashSet<Integer> groupSettings)
    {
        this.groupSettings = groupSettings;
    }

    /**
     * Codes outside 0 to 5 add nothing, which leaves the set empty.
     */
    private void initGroupSet(int value)
    {
        switch (value)
        {
            case accountGeneral:
                groupSettings.add(accountGeneral);
                break;
            case inventoryItems:
                groupSettings.add(inventoryItems);
                break;
            case storeGeneral:
                groupSettings.add(storeGeneral);
                break;
            case suggestiveOrdering:
                groupSettings.add(suggestiveOrdering);
                break;
            case containerBottles:
                groupSettings.add(containerBottles);
                break;
            case all:
                groupSettings.add(inventoryItems);
                groupSettings.add(containerBottles);
                groupSettings.add(suggestiveOrdering);
                groupSettings.add(storeGeneral);
                groupSettings.add(accountGeneral);
                break;
            default:
                break;
        }
    }

    /**
     * Maps a stored name to a new single-group instance, or to null for any other name, including
     * one for all. Suggestive ordering is stored as "ordering", the same string name() returns, so
     * the two round-trip. A null name throws, since switch on a String dereferences it.
     */
    public static SettingsGroup group(String name)
    {
        int value;
        switch (name) {
            case "accountGeneral":
                value = accountGeneral;
                break;
            case "inventoryItems":
                value = inventoryItems;
                break;
            case "storeGeneral":
                value = storeGeneral;
                break;
            case "ordering":
                value = suggestiveOrdering;
                break;
            case "containerBottles":
                value = containerBottles;
                break;
            default:
                value = -1;
                break;
        }

        switch (value)
        {
            case accountGeneral:
                return new SettingsGroup(accountGeneral);
            case inventoryItems:
                return new SettingsGroup(inventoryItems);
            case storeGeneral:
                return new SettingsGroup(storeGeneral);
            case suggestiveOrdering:
                return new SettingsGroup(suggestiveOrdering);
            case containerBottles:
                return new SettingsGroup(containerBottles);
            default:
                break;
        }

        return null;
    }

    public String groupNameList(String separator)
    {
        // Names are collected in a HashSet, so the joined order follows hash iteration, not
        // allGroups order.
        HashSet<String> names = new HashSet<>();

        for (int group : allGroups)
        {
            if (groupSettings.contains(group))
                names.add(name(group));
        }

        return TextUtils.join(separator, names);
    }

    /**
     * Same join as groupNameList, but for a set the caller supplies; a null set throws.
     */
    public static String getGroupNameList(HashSet<Integer> groups, String separator)
    {
        HashSet<String> names = new HashSet<>();

        for (int group : allGroups)
        {
            if (groups.contains(group))
                names.add(name(group));
        }

        return TextUtils.join(separator, names);
    }

    public String name()
    {
        return name(value);
    }

    /**
     * Returns an empty string for all and for unknown codes, so these never appear in stored name
     * lists.
     */
    private static String name(int value)
    {
        switch (value)
        {
            case accountGeneral:
                return "accountGeneral";
            case inventoryItems:
                return "inventoryItems";
            case storeGeneral:
                return "storeGeneral";
            case suggestiveOrdering:
                return "ordering";
            case containerBottles:
                return "containerBottles";
            default:
                break;
        }

        return "";
    }

    public String localizedDescription(Context context)
    {
        switch (value)
        {
            case accountGeneral:
                return context.getString(R.string.account_general_settings);
            case inventoryItems:
                return context.getString(R.string.inventory_items);
            case storeGeneral:
                return context.getString(R.string.store_general_settings);
            case suggestiveOrdering:
                return context.getString(R.string.ordering);
            case containerBottles:
                return context.getString(R.string.containers_bottles_settings);
            case all:
                return context.getString(R.string.all_settings);
            default:
                break;
        }

        // Values outside 0 to 5 fall back to the localized Unknown label.
        return context.getString(R.string.Unknown);
    }

    public int getValue()
    {
        return this.value;
    }

    public void setValue(int value)
    {
        this.value = value;
    }

    public HashSet<Integer> getGroupSettings()
    {
        return this.groupSettings;
    }

    public void setGroupSettings(HashSet<Integer> groupSettings)
    {
        this.groupSettings = groupSettings;
    }
}
