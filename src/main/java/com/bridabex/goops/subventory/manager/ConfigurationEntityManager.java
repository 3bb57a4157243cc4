/*
 * Static helpers that pass ConfigurationEntity lookups and deletes through to RealmService.
 */
package com.bridabex.goops.subventory.manager;

import com.bridabex.goops.subventory.realm.RealmService;
import com.bridabex.goops.subventory.realm.pojos.ConfigurationEntity;

import io.realm.RealmList;

import java.util.List;

public class ConfigurationEntityManager {

    public static void delete(final ConfigurationEntity configurationEntity)
    {
        RealmService.getInstance().delete(configurationEntity);
    }
    public static RealmList<ConfigurationEntity> findAll() {
        // Copies the results into a new RealmList, whereas allConfigs returns RealmService's list
        // as it is.
        RealmList<ConfigurationEntity> listItems = new RealmList<>();
        listItems.addAll( RealmService.getInstance().findAll(ConfigurationEntity.class));
        return listItems;
    }

    public static ConfigurationEntity findFirstByAttribute(String columnName, String value) {
        return RealmService.getInstance().find(columnName, value, ConfigurationEntity.class);
    }

    public static List<ConfigurationEntity> allConfigs()
    {
        return  RealmService.getInstance().findAll(ConfigurationEntity.class);
    }
}
