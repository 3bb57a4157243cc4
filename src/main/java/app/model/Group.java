package app.model;

import io.realm.RealmObject;

/**
 * The group that an item-group link's proxy returns beside its item.
 */
public class Group extends RealmObject
{
}
