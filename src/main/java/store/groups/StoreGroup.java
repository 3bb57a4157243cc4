/*
 * Maps five store group ids to text names and back, and tracks a set of member group ids plus one
 * primary id. A set can come from a delimited name string, a given HashSet, a single id (where the
 * all id expands to every concrete group) or a single name, and can be joined back into delimited
 * text.
 */
package store.groups;

import android.text.TextUtils;

import java.util.HashSet;

public class StoreGroup {
    public static final int containerBottles = 1;
    public static final int inventoryItems = 0;
    public static final int suggestiveOrdering = 2;
    public static final int storeGeneral = 3;
    public static final int accountGeneral = 4;
    public static final int all = 5;
    /**
     * Member ids as boxed Integers; getGroups returns this same set, so changes made by callers
     * show here.
     */
    private HashSet groups;
    /**
     * Primary id; starts as inventoryItems (0) and is changed only by the int and single-name
     * constructors.
     */
    private int groupId;
    /**
     * Every concrete id except all; the join methods test only these, so other ids in a set
     * produce no name.
     */
    private static final int[] allGroups = { inventoryItems, containerBottles, suggestiveOrdering, storeGeneral, accountGeneral };

    /**
     * String.split treats delimiter as a regex; unknown names are skipped and groupId stays 0,
     * e.g. "ordering,foo" with "," gives the set {2}.
     */
    public StoreGroup(final String joinedGroups, final String delimiter) {
        this.groups = new HashSet();
        this.groupId = inventoryItems;
        final String[] names = joinedGroups.split(delimiter);

        for(final String name : names) {
            final StoreGroup group = fromName(name);
            if(group != null)
                groups.add(group.getGroupId());
        }
    }

    /**
     * Keeps the given set itself rather than a copy, so later changes through either reference are
     * shared.
     */
    public StoreGroup(final HashSet groups) {
        this.groups = new HashSet();
        this.groupId = inventoryItems;
        this.groups = groups;
    }

    /**
     * E.g. new StoreGroup(5) gets groupId 5 and the set {0,1,2,3,4}; ids outside 0..5 leave the
     * set empty.
     */
    public StoreGroup(final int groupId) {
        this.groups = new HashSet();
        this.groupId = inventoryItems;
        this.groupId = groupId;
        addGroup(groupId);
    }

    /**
     * An unknown name leaves groupId 0 and an empty set; a known name takes both from the
     * single-id group that fromName builds.
     */
    public StoreGroup(final String name) {
        this.groups = new HashSet();
        this.groupId = inventoryItems;
        final StoreGroup group = fromName(name);
        if(group != null) {
            this.groupId = group.getGroupId();
            this.groups = group.getGroups();
        }
    }

    public StoreGroup() {
        this.groups = new HashSet();
        this.groupId = inventoryItems;
    }

    /**
     * Each concrete id adds itself, all adds the five concrete ids, and any other value adds
     * nothing; the all case is last, so control leaves the switch without a break.
     */
    private void addGroup(final int groupId) {
        switch(groupId) {
            case inventoryItems: {
                groups.add(inventoryItems);
                break;
            }
            case containerBottles: {
                groups.add(containerBottles);
                break;
            }
            case suggestiveOrdering: {
                groups.add(suggestiveOrdering);
                break;
            }
            case storeGeneral: {
                groups.add(storeGeneral);
                break;
            }
            case accountGeneral: {
                groups.add(accountGeneral);
                break;
            }
            case all: {
                groups.add(inventoryItems);
                groups.add(containerBottles);
                groups.add(suggestiveOrdering);
                groups.add(storeGeneral);
                groups.add(accountGeneral);
            }
        }
    }

    /**
     * suggestiveOrdering is named "ordering" to match fromName; unknown ids give an empty string.
     */
    private static String nameOf(final int groupId) {
        switch(groupId) {
            case inventoryItems: {
                return "inventoryItems";
            }
            case containerBottles: {
                return "containerBottles";
            }
            case suggestiveOrdering: {
                return "ordering";
            }
            case storeGeneral: {
                return "storeGeneral";
            }
            case accountGeneral: {
                return "accountGeneral";
            }
            default: {
                return "";
            }
        }
    }

    /**
     * Names are collected in a HashSet, so output order follows hash iteration rather than
     * allGroups, and an empty input set yields an empty string.
     */
    public static String joinGroupNames(final HashSet groups, final String delimiter) {
        final HashSet textValues = new HashSet();
        for(final int id : allGroups) {
            if(groups.contains(id))
                textValues.add(nameOf(id));
        }
        return TextUtils.join(delimiter, textValues);
    }

    /**
     * Exact, case-sensitive match through a String switch; a null name throws
     * NullPointerException, and "all" or any unknown name returns null.
     */
    public static StoreGroup fromName(final String name) {
        switch(name) {
            case "inventoryItems": {
                return new StoreGroup(inventoryItems);
            }
            case "containerBottles": {
                return new StoreGroup(containerBottles);
            }
            case "ordering": {
                return new StoreGroup(suggestiveOrdering);
            }
            case "storeGeneral": {
                return new StoreGroup(storeGeneral);
            }
            case "accountGeneral": {
                return new StoreGroup(accountGeneral);
            }
            default: {
                return null;
            }
        }
    }

    /**
     * Same joining as joinGroupNames, applied to this instance's set.
     */
    public String joinOwnGroupNames(final String delimiter) {
        final HashSet textValues = new HashSet();
        for(final int id : allGroups) {
            if(groups.contains(id))
                textValues.add(nameOf(id));
        }
        return TextUtils.join(delimiter, textValues);
    }

    /**
     * Names only groupId, not the set; e.g. a group built from id 5 returns "".
     */
    public String getName() {
        switch(groupId) {
            case inventoryItems: {
                return "inventoryItems";
            }
            case containerBottles: {
                return "containerBottles";
            }
            case suggestiveOrdering: {
                return "ordering";
            }
            case storeGeneral: {
                return "storeGeneral";
            }
            case accountGeneral: {
                return "accountGeneral";
            }
            default: {
                return "";
            }
        }
    }

    public HashSet getGroups() {
        return this.groups;
    }

    public int getGroupId() {
        return this.groupId;
    }
}
