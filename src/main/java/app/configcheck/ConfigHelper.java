package app.configcheck;

import app.database.migration.RealmService;
import app.model.Category2;
import app.model.Report;
import app.model.Store2;

import android.content.Context;
import android.text.TextUtils;

import com.bridabex.goops.subventory.loadconfiguration.ConfigCommon;
import com.bridabex.goops.subventory.utilities.JSONHelper;
import com.bridabex.goops.subventory.utilities.LogWriter;
import com.bridabex.goops.subventory.utilities.ServiceException;

import org.json.JSONObject;

import java.util.Date;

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

    /** The key of a sheet's configuration: its code and name joined, as for a SheetInfo. */
    public static String getPairKey(RepoSpec spec) {
        return joinKeys(spec.name, spec.path);
    }

    /** The key of the store's POS configuration, e.g. store number 123 gives "123_SubwayPOS". */
    public static String getSubwayPosKey(Store2 store) {
        return String.format("%s_SubwayPOS", store.getNumber());
    }

    /**
     * Saves the data as the configuration model under the key, created on first save. As in
     * ConfigCommon.updateLocalConfigurationWithKey: the label holds the update token, the title
     * the data, the note the type, the code where it was loaded from, the timestamp the data
     * length and the creation date the load time. The stored model is returned.
     */
    public static Report saveLocalConfigModel(Context context, final String key, final String name, final String type,
                                              final String loadedFrom, final String data, final String updateToken,
                                              ServiceException[] error) {
        final Report[] saved = {findConfigModelByKey(key)};
        final int id = saved[0] == null ? RealmService.getInstance().nextPrimaryKey(Report.class) : saved[0].getIdCopy();
        RealmService.getInstance().runTransactionBatch(realm -> {
            if (saved[0] == null) {
                saved[0] = RealmService.getInstance().createObjectWithRetry(Report.Stored.class, id);
                saved[0].setKey(key);
            }
            Report model = saved[0];
            model.setName(name);
            model.applyNote(type);
            model.applyLabel(updateToken);
            model.applyTitle(data);
            model.applyTimestamp(data.length());
            model.applyCreatedAt(new Date());
            model.applyCode(loadedFrom);
        });
        return RealmService.getInstance().findFirstByIntField("id", saved[0].getIdCopy(), Report.class);
    }

    public static Report saveLocalConfigModelFromJson(Context context, String key, String name, String type, String loadedFrom,
                                                      JSONObject json, String updateToken, ServiceException[] error) {
        return saveLocalConfigModel(context, key, name, type, loadedFrom, json.toString(), updateToken, error);
    }

    /** The model's data as JSON; null when there is no model, no data, or the data does not parse. */
    public static JSONObject loadConfigDictionary(Report config, LogWriter log) {
        if (config == null) {
            return null;
        }
        if (config.getTitleCopy() == null) {
            log.error("ConfigurationModel data missing! key: " + config.getKey());
            return null;
        }
        JSONObject json = JSONHelper.objectFromJSONString(config.getTitleCopy());
        if (json == null) {
            log.error("JsonObject is null");
        }
        return json;
    }

    /**
     * Clears the store's configurations and their update tokens, with every assigned configuration
     * link of the store, as ConfigCommon.resetConfigsForStore does.
     */
    public static void clearStoreData(final Store2 store) {
        RealmService.getInstance().runTransactionBatch(realm -> {
            store.setNext(null);
            store.setKind(null);
            store.setModel(null);
            store.setParent(null);
            store.setTag(null);
            store.setLinkedItem(null);
            store.setLabel(null);
            store.setPrevious(null);
            store.setUomConfigLabel(null);
        });
        RealmService.getInstance().deleteWhere("store.id", store.getId(), Category2.class);
    }
}
