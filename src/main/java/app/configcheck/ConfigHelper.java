package app.configcheck;

import app.database.migration.RealmService;
import app.model.Report;
import app.model.Store2;

import android.text.TextUtils;

import com.bridabex.goops.subventory.loadconfiguration.ConfigCommon;

/**
 * The configuration keys of the store layer's ConfigCommon for the app.model stores, and the
 * lookup of their stored configuration models.
 */
public class ConfigHelper {

    public static String getSubwayPosMasterKey() {
        return ConfigCommon.configKeyForSubwayPOSMaster();
    }

    public static String getSubShopMasterKey() {
        return ConfigCommon.configKeyForSubShopMaster();
    }

    /** The sheet code and name joined as ConfigCommon.configKeyForSheetCode joins them. */
    public static String joinKeys(String code, String name) {
        return ConfigCommon.configKeyForSheetCode(code, name);
    }

    /**
     * The store's sub shop UOM sheet name, as ConfigCommon.uomSheetNameForStore builds it: the
     * prefix, the store's UOM system (US when it has none), then its UOM region when it has one.
     */
    public static String getSubShopUomKey(Store2 store) {
        String system = TextUtils.isEmpty(store.fetchPath2()) ? ConfigCommon.SIUOMSystemDefault : store.fetchPath2();
        String key = ConfigCommon.SISubShopUOMSheetNamePrefix + "_" + system;
        return TextUtils.isEmpty(store.fetchTarget()) ? key : key + "_" + store.fetchTarget();
    }

    public static Report findConfigModelByKey(String key) {
        return RealmService.getInstance().findFirstByStringField("key", key, Report.class);
    }
}
