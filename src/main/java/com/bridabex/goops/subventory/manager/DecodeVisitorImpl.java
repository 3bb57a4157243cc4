/*
 * Copies one location's JSON description onto a Location inside a Realm update. A non-empty key
 * and a position are required; otherwise decode throws before any write. Custom locations take
 * every field, including a default name, image, POS keys and flags. Other locations take only the
 * key, position and category lists, and a name when one is given.
 */
package com.bridabex.goops.subventory.manager;

import android.text.TextUtils;

import com.bridabex.goops.R;
import com.bridabex.goops.subventory.SubWayApplication;
import com.bridabex.goops.subventory.realm.RealmService;
import com.bridabex.goops.subventory.realm.pojos.Location;

import io.realm.Realm;

import org.json.JSONObject;

class DecodeVisitorImpl implements DecodeVisitor
    {
    private JSONObject jsonDict;

    DecodeVisitorImpl(JSONObject jsonDict) {
        this.jsonDict = jsonDict;
    }
        @Override
        public void decode(final Location location) throws Exception {

            final String keyValue = jsonDict.optString("key", null);
            // -1 marks a missing position, so a JSON position of -1 is rejected as well.
            final int positionValue = jsonDict.optInt("position", -1);
            if(TextUtils.isEmpty(keyValue))
            {
                throw new Exception("location key missing");
            }
            if(positionValue == -1){
                throw new Exception("location position missing");
            }

            RealmService.getInstance().update(new RealmService.OnTransaction() {
                        @Override
                        public void onTransactionBody(Realm realm) {

                            location.setKey(keyValue);
                            location.setPosition(positionValue);
                            // optString without a fallback gives "" when the field is absent, so
                            // missing category lists are stored as empty strings.
                            location.setCaseCategoryKeys(jsonDict.optString("caseCategoryKeys"));
                            location.setInnerCategoryKeys(jsonDict.optString("innerCategoryKeys"));
                            location.setLooseCategoryKeys(jsonDict.optString("looseCategoryKeys"));
                            location.setOtherCategoryKeys(jsonDict.optString("otherCategoryKeys"));
                            String locationName = jsonDict.optString("name", null);
                            if(location.isCustom()){
                                // A custom location with no name gets the app's "Location" string
                                // resource.
                                location.setName(locationName ==null ? SubWayApplication.getAppContext().getString(R.string.Location) : locationName);
                                location.setImageName(jsonDict.optString("imageName", null));

                                // An absent posKey is stored as null, which clears any earlier
                                // value; the same applies to exportPOSKey below.
                                Integer posKey = jsonDict.has("posKey") ? jsonDict.optInt("posKey") : null;
                                location.setPosKey(posKey);

                                Integer exportPosKey = jsonDict.has("exportPOSKey") ? jsonDict.optInt("exportPOSKey") : null;
                                location.setExportPOSKey(exportPosKey);

                                location.setFlags(jsonDict.optString("flags", null));

                            }else if (!TextUtils.isEmpty(locationName)){
                                location.setName(locationName);
                            }

                        }
                    }
            );


        }
    }
