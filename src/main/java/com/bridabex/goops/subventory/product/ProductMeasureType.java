/*
 * Maps measure type strings such as "case" to enum constants, parsing them case-insensitively. It
 * also gives each type its position and a display name read from the application's string
 * resources.
 */
package com.bridabex.goops.subventory.product;

import android.content.Context;
import android.text.TextUtils;

import com.bridabex.goops.R;
import com.bridabex.goops.subventory.SubWayApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * An enum with the types of product measures and their type values.
 * Each ProductMeasure refers to one of these types.
 */
public enum ProductMeasureType {

    Case("case"),
    Inner("inner"),
    Loose("loose"),
    Other("other");

    public String value;

    ProductMeasureType(String value) {
        this.value = value;
    }

    public String getProductMeasureTypeValue() {
        return this.value;
    }

    /**
     * Returns null for null or empty input and for unknown strings; matching ignores case, so
     * "CASE" and "Case" both give Case.
     */
    public static ProductMeasureType getEnumFromValue(String value) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        for (ProductMeasureType distributorPermissionsRoles : ProductMeasureType.values()) {
            if (distributorPermissionsRoles.value.equalsIgnoreCase(value)) {
                return distributorPermissionsRoles;
            }
        }
        return null;
    }

    /**
     * Unknown and empty strings are dropped while order and duplicates are kept, so {"Loose", "x",
     * "loose"} gives [Loose, Loose]. The array itself must not be null, or the loop throws
     * NullPointerException.
     */
    public static List<ProductMeasureType> productMeasureTypesFromStrings(String[] values) {
        List<ProductMeasureType> types = new ArrayList<>();
        for (String value : values) {
            ProductMeasureType type = ProductMeasureType.getEnumFromValue(value);
            if (type != null) {
                types.add(type);
            }
        }
        return types;
    }

    /**
     * Each constant maps to the position of the same name; null would come back only for a
     * constant the switch does not list.
     */
    public ProductMeasurePosition position() {
        ProductMeasurePosition position = null;
        switch (this) {
            case Case:
                position = ProductMeasurePosition.Case;
                break;
            case Inner:
                position = ProductMeasurePosition.Inner;
                break;
            case Loose:
                position = ProductMeasurePosition.Loose;
                break;
            case Other:
                position = ProductMeasurePosition.Other;
                break;
        }
        return position;
    }
        

    /**
     * Reads the string through the application context, so the name follows the device's current
     * locale.
     */
    public String defaultName() {
        Context context = SubWayApplication.getAppContext();
        String str = "";
        switch (this) {
            case Case:
                str = context.getString(R.string.str_case);
                break;
            case Inner:
                str = context.getString(R.string.inner);
                break;
            case Loose:
                str = context.getString(R.string.loose);
                break;
            case Other:
                str = context.getString(R.string.other);
                break;
        }
        return str;
    }
}
