/*
 * Holds shared constants that other classes read by name: server base addresses, preference and
 * fragment keys, unit-of-measure labels and JSON parameter names.
 */
package com.bridabex.goops.subventory.utilities;

public interface UtilitiesParameters {
    //URLS-----------------------------------------------------------
    String DEV_URL="http://dev-orders.example/";
    String PRODUCTION_URL="https://orders.example/";
    // The production published spreadsheet key. The build holds none.
    String PRODUCTION_KEY = "";



    String ZERO = "0";
    String COUNT = "COUNT";
    /**
     * MINUS and PLUS are int codes 0 and 1, not signed amounts, so code should compare against
     * these names rather than do arithmetic with them.
     */
    int MINUS = 0;
    int PLUS = 1;
    boolean SUCCESS = true;
    boolean FAILURE = false;

    String BREAD_CABINET = "breadCabinet";
    String BREAD_LISTING_FRAGMENT = "BREAD_LISTING_FRAGMENT";
    String BREAD_LIST_PREF = "BREAD_LIST_PREF";
    String PAN_LIST_PREF = "PAN_LIST_PREF";
    String PAN = "PAN";
    /**
     * Unit labels are case-sensitive strings and differ from the uppercase PAN key above.
     */
    String BAG_PARAM = "Bag";
    String CASE_PARAM = "Case";
    String EACH_PARAM = "Each";
    String PAN_PARAM = "Pan";
    String COUNT_MEASURE_PARAM = "Count";
    String LOCATION_KEY = "location.key";
    String LOCATION_STORE_ID = "location.store.id";
    String APPLICATION_JSON = "application/json";


    //JSON parameter---
    String TIMEZONE_PARAM="timezone";
    /**
     * Keys used in JSON bodies; renaming one changes the data that is sent.
     */
    String PRODUCT_ID_PARAM = "productId";
    String PRODUCT_COUNT_ARRAY_PARAM = "productCountArray";
    String STORE_KEY_PARAM = "storeKey";
    String COUNT_PARAM = "count";
    String ID="id";


}
