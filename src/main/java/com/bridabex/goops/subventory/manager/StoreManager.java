package com.bridabex.goops.subventory.manager;

import app.database.migration.RealmService;
import app.model.Report;

import io.realm.RealmList;

import java.util.List;

public abstract class StoreManager {

    /**
     * Copies every stored Report into a new RealmList built with the plain constructor, which is
     * not managed by a Realm.
     */
    public static RealmList createStoreList() {
        RealmList<Report> realmList = new RealmList<Report>();
        List<Report> list = RealmService.getInstance().findAll(Report.class);
        realmList.addAll(list);
        return realmList;
    }

    public static Report findStore(String fieldName, String value) {
        return (Report) RealmService.getInstance().findFirstByStringField(fieldName, value, Report.class);
    }
}
