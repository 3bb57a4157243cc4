/*
 * Parses a comma-separated update rule, optionally prefixed by slash-separated source measure
 * types and a colon, into string fields, then resolves those fields against the source product's
 * store to find a target product, numeric ratios and matching product measures.
 * updateRuleFromString must run first, because every validation path reads the fields it sets.
 * validateWithSourceProduct resolves measures from the products alone.
 * updateRuleForEvaluationFromString parses and then validates against a concrete source measure
 * and location, turning the ratios into unit-converted factors and locating the target
 * LocationItem. Failures fill the optional Error with code -1011 and yield false or null.
 */
package com.bridabex.goops.subventory.realm.pojos;

import android.content.Context;
import android.text.TextUtils;

import com.bridabex.goops.subventory.manager.LocationItemManager;
import com.bridabex.goops.subventory.manager.ProductManager;
import com.bridabex.goops.subventory.manager.ProductMeasureInfo;
import com.bridabex.goops.subventory.manager.ProductMeasureInfoManager;
import com.bridabex.goops.subventory.realm.RealmService;
import com.bridabex.goops.subventory.utilities.CollectionUtils;
import com.bridabex.goops.subventory.utilities.Utilities;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class UpdateRule
{
    public String sourceString;
    /**
     * Lowercased, trimmed types from before the colon, or null when the rule has no colon; null
     * makes allowedMeasureTypesWithList fall back to its default list.
     */
    public List<String> sourceMeasureTypes;
    public String sourceQuantityString;
    public String sourceMeasureName;
    /**
     * May carry a suffix after an underscore that names the target measure types, e.g.
     * "convert_case/inner".
     */
    public String actionName;

    public String targetQuantityString;
    public String targetMeasureName;
    public String targetProductKey;
    /**
     * Null unless actionName contains an underscore; a "source" or "same" suffix makes this the
     * very same list instance as sourceMeasureTypes.
     */
    public List<String> targetMeasureTypes;


    public double sourceQuantity;
    public ProductMeasure sourceProductMeasure;
    public double targetQuantity;
    public ProductMeasure targetProductMeasure;


    /**
     * Set from the parsed source quantity, then during evaluation replaced by the converted
     * measure factor divided by that quantity.
     */
    public float sourceRatio;
    public float targetRatio;
    /**
     * Both are filled by the validation methods, not by parsing.
     */
    public Product targetProduct;
    public LocationItem targetLocationItem;

    /**
     * The rule fields are overwritten only when the equation has at least six parts; on any
     * failure they keep earlier values and only the error is filled. Parts beyond the sixth are
     * ignored.
     */
    public void updateRuleFromString(String ruleString, com.bridabex.goops.subventory.utilities.Error error)
    {
        /*
        Format: [measureType/measureType:]sourceQty,sourceMeasure,action[_targetTypes],targetQty,targetMeasure,targetProductKey
         */

        if (Utilities.getInstance().isNotEmpty(ruleString))
        {
            // Example: "loose/case:1,each,convert_inner,12,each,ABC" splits into "loose/case" and
            // the equation; with more than one colon only the first two pieces are used.
            String[] parts = ruleString.trim().split(":");

            // A rule made only of colons splits into zero parts, since split drops trailing empty
            // strings.
            if (parts.length > 0)
            {
                List<String> measureTypes = null;
                int partNo = 0;

                if (parts.length >= 2)
                {
                    partNo = 1;

                    // Source types are lowercased with the default locale so later checks against
                    // lowercase type names can match.
                    measureTypes = trimStringArrayWithArray(parts[0].toLowerCase(Locale.getDefault()).split("/"));
                }

                // Example: "1,each,convert,12,each,ABC" gives six parts in the order source
                // quantity, source measure, action, target quantity, target measure, target
                // product key.
                List<String> equationParts = trimStringArrayWithArray(parts[partNo].split(","));
                if (equationParts.size() >= 6)
                {
                    {
                        sourceString = ruleString;
                        sourceMeasureTypes = measureTypes;
                        sourceQuantityString = equationParts.get(0);
                        sourceMeasureName = equationParts.get(1);
                        actionName = equationParts.get(2);
                        targetQuantityString = equationParts.get(3);
                        targetMeasureName = equationParts.get(4);
                        targetProductKey = equationParts.get(5);

                        targetMeasureTypes = null;
                        if (actionName.contains("_"))
                        {
                            // Only the text between the first and second underscore is used; the
                            // -1 limit keeps an empty suffix, so "convert_" yields a list holding
                            // one empty string.
                            String targetMeasureTypeString = actionName.split("_", -1)[1].toLowerCase(Locale.getDefault());

                            // Sharing the source list means a rule without source types also gives
                            // the target the default types.
                            if (targetMeasureTypeString.equalsIgnoreCase("source") || (targetMeasureTypeString.equalsIgnoreCase("same")))
                            {
                                targetMeasureTypes = sourceMeasureTypes;
                            }
                            else
                            {
                                targetMeasureTypes = trimStringArrayWithArray(targetMeasureTypeString.split("/"));
                            }
                        }

                    }

                }
                else
                {
                    if (error != null)
                    {
                        error.fillError(-1011, "Invalid number of parts for equation in update rule: " + ruleString);
                    }
                }
            }
            else
            {
                if (error != null)
                {
                    error.fillError(-1011, "Invalid number of parts for update rule: " + ruleString);
                }
            }

        }
        else
        {
            if (error != null)
            {
                error.fillError(-1011, "Invalid update rule: " + ruleString);
            }
        }

    }

    /**
     * Each piece is trimmed but empty pieces are kept, so list size always equals array length.
     */
    private List<String> trimStringArrayWithArray(String[] array)
    {
        List<String> returnArray = new ArrayList<>();

        for (String string : array)
        {
            returnArray.add(string.trim());
        }

        return returnArray;
    }

    /**
     * Target product and quantities are checked first, then the source measure; the result depends
     * only on finding the source measure, so targetProductMeasure may still be null when true is
     * returned. Both lookups pass no LocationItem, so measures come straight from the products.
     */
    public boolean validateWithSourceProduct(Product product, com.bridabex.goops.subventory.utilities.Error error)
    {
        // The && short-circuits, so quantities are not parsed when the target product is missing
        // and the ratios keep their previous values.
        boolean good = (validateTargetProductWithSourceProduct(product, error) && validateRuleQuantitiesWithSourceProduct(product, error));

        if (good)
        {
            sourceProductMeasure = findFirstAllowedProductMeasureForProduct(product, sourceMeasureName, allowedSourceMeasureTypes(), null, error);
            good = (sourceProductMeasure != null);

            if (good)
            {
                targetProductMeasure = findFirstAllowedProductMeasureForProduct(targetProduct, targetMeasureName, allowedTargetMeasureTypes(), null, error);
            }

        }

        return good;
    }

    private List<String> allowedSourceMeasureTypes()
    {
        return allowedMeasureTypesWithList(sourceMeasureTypes);
    }

    private List<String> allowedTargetMeasureTypes()
    {
        return allowedMeasureTypesWithList(targetMeasureTypes);
    }

    /**
     * The default order other, loose, inner, case sets the search priority, because the measure
     * lookup stops at the first match; a new list is built on each call.
     */
    private List<String> allowedMeasureTypesWithList(List<String> list)
    {
        if (list == null)
        {
            list = new ArrayList<>();

            list.add("other");
            list.add("loose");
            list.add("inner");
            list.add("case");
        }

        return list;
    }

    private boolean validateTargetProductWithSourceProduct(Product product, com.bridabex.goops.subventory.utilities.Error error)
    {
        boolean good = true;
        // Scans the source product's store in its own order and keeps the first match.
        targetProduct = (Product) CollectionUtils.findFirst(product.getStore().getProducts(), new CollectionUtils.Predicate2()
        {
            @Override
            public boolean matches(Object someObject)
            {
                Product otherProduct = (Product) someObject;
                String key = targetProductKey;

                if (key == null)
                {
                    return false;
                }

                // A key without "@" is matched as a prefix before "@", e.g. "ABC" becomes "ABC@"
                // and matches "ABC@12"; since contains is used, "XABC@1" would match too.
                if (!key.contains("@"))
                {
                    key = targetProductKey + "@";
                }

                return otherProduct.getKey().contains(key);
            }
        });


        if (targetProduct == null)
        {
            good = false;

            if (error != null)
            {
                error.fillError(-1011, "Unable to find target product (" + targetProductKey + ") for update rule for product: " + product.getName());
            }
        }

        return good;
    }

    private boolean validateRuleQuantitiesWithSourceProduct(Product product, com.bridabex.goops.subventory.utilities.Error error)
    {
        boolean good = true;
        // A NaN result from the parser is the invalid-number signal here.
        sourceRatio = Utilities.getInstance().parseFloat(sourceQuantityString);
        if (Float.isNaN(sourceRatio))
        {
            if (error != null)
            {
                error.fillError(-1011, "Invalid source quantity (" + sourceQuantityString + ") in update rule for product: " + product.getName());
            }

            // Returning early leaves targetRatio unparsed, holding whatever value it had before.
            return false;
        }
        targetRatio = Utilities.getInstance().parseFloat(targetQuantityString);
        if (Float.isNaN(targetRatio))
        {
            good = false;

            if (error != null)
            {
                error.fillError(-1011, "Invalid target quantity (" + targetQuantityString + ") in update rule for product: " + product.getName());
            }
        }
        return good;
    }

    /**
     * Rebuilds rule text from the fields; target types stay inside actionName, source types come
     * back lowercased and whitespace is not restored, e.g.
     * "loose/case:1,each,convert_inner,12,each,ABC".
     */
    public String stringValue()
    {
        String measurePartString = TextUtils.join(",", new String[] {sourceQuantityString, sourceMeasureName, actionName, targetQuantityString, targetMeasureName, targetProductKey});

        if (sourceMeasureTypes != null)
        {
            return TextUtils.join(":", new String[] {TextUtils.join("/", sourceMeasureTypes), measurePartString});
        }
        else
        {
            return measurePartString;
        }
    }

    /**
     * Tries each measure type in list order and returns the first candidate whose unit-of-measure
     * type matches the named conversion's type. With a LocationItem, candidates come from its
     * measure infos and must be flagged allowed; without one, they come from the product directly.
     */
    private ProductMeasure findFirstAllowedProductMeasureForProduct(Product product, String uomName, final List<String> measureTypes, LocationItem locationItem, com.bridabex.goops.subventory.utilities.Error error)
    {
        ProductMeasure returnMeasure = null;
        // Without a conversion of this name in the store there is nothing to compare against, so
        // no types are searched.
        UOMConversion uomConversion = ProductManager.uomConversionForStore(product.getStore(), uomName);

        if (uomConversion != null)
        {
            List<ProductMeasureInfo> productMeasureInfos = null;

            if (locationItem != null)
            {
                productMeasureInfos = ProductMeasureInfoManager.productMeasureInfoArray(locationItem);
            }


            for (String measureType : measureTypes)
            {
                final String finalMeasureType = measureType;
                ProductMeasure candidateMeasure = null;
               if  (productMeasureInfos != null)
               {
                   ProductMeasureInfo productMeasureInfo = (ProductMeasureInfo) CollectionUtils.findFirst(productMeasureInfos, new CollectionUtils.Predicate2()
                   {
                       @Override
                       public boolean matches(Object someObject)
                       {
                           ProductMeasureInfo probang = (ProductMeasureInfo) someObject;

                           // Type comparison here is case-sensitive, unlike the UOM type check
                           // below.
                           return probang.productMeasure.getType().equals(finalMeasureType);
                       }
                   });

                   // A type that exists but is not allowed at this location is skipped, with no
                   // fallback to the product's own measure.
                   if ((productMeasureInfo != null) && (productMeasureInfo.measureAllowed))
                   {
                       candidateMeasure = productMeasureInfo.productMeasure;
                   }
               }
               else
               {
                   candidateMeasure = ProductManager.productMeasureForProduct(product, measureType);
               }


                // only a measure whose UOM type matches the conversion is accepted
                if (candidateMeasure != null)
                {
                    // Example: a "weight" conversion accepts a measure whose UOM type is "Weight"
                    // but skips a "volume" one and moves on to the next type.
                    if (uomConversion.getType().equalsIgnoreCase(candidateMeasure.getUnitOfMeasure().getType()))
                    {
                        returnMeasure = candidateMeasure;
                        break;
                    }
                }

            }

            // The error is filled once, after every type has been tried.
            if (returnMeasure == null)
            {
                if (error != null)
                {
                    error.fillError(-1011, "No measure type to satisfy update rule with matching UOM type product " + product.getName());
                }
            }
        }
        else
        {
            if (error != null)
            {
                error.fillError(-1011, "Invalid measure name (" + uomName + ") in update rule for product: " + product.getName());
            }
        }

        return returnMeasure;
    }

    /**
     * Validation runs after parsing whether or not parsing filled the error, and the return value
     * comes from validation alone.
     */
    public boolean updateRuleForEvaluationFromString(Context context, String ruleString, ProductMeasure productMeasure, Location location, com.bridabex.goops.subventory.utilities.Error error)
    {
        boolean good = true;

        updateRuleFromString(ruleString, error);

        good = validateForEvaluationWithSourceProductMeasure(context, productMeasure, location, error);

        return good;
    }

    /**
     * Checks run in order: the source measure's type is allowed, the target product exists, both
     * quantities parse, both measures convert, and a target LocationItem and allowed target
     * measure exist at the given location. Each step needs fields set by the one before.
     */
    private boolean validateForEvaluationWithSourceProductMeasure(Context context, ProductMeasure productMeasure, Location location, com.bridabex.goops.subventory.utilities.Error error)
    {
        boolean good = true;
        /*
        looking for:
        Product
        SourceQuantity
        SourceMeasure
        TargetQuantity
        TargetMeasure
         */
        Product product = productMeasure.getProduct();

        List<String> allowedTypes = allowedSourceMeasureTypes();
        // The allowed entries are lowercase, so the measure's type must match them exactly in
        // case.
        if (!allowedTypes.contains(productMeasure.getType()))
        {
            if (error != null)
            {
                error.fillError(-1011, "Source measure type (" + productMeasure.getType() + ") does not match a type for update rule for product: " + product.getName());
            }

            return false;
        }

        good = validateTargetProductWithSourceProduct(product, error);
        //now we have a target product.  Now find a matching LocationItem.

        if (good)
        {
            good = validateRuleQuantitiesWithSourceProduct(product, error);
            if (good)
            {
                // Example: a source measure with base factor 12 and a conversion factor of 1 gives
                // 12; with rule quantity 2, sourceRatio becomes 12 / 2 = 6.
                float sourceActualRatio = adjustConversionFactorForProductMeasure(context, productMeasure, sourceMeasureName, error);

                if (!Float.isNaN(sourceActualRatio))
                {
                    sourceRatio = (sourceActualRatio / sourceRatio);
                }
                else
                {
                    good = false;
                }

                if (good)
                {
                    // All LocationItems for the target product are loaded and the one at the
                    // source's location is kept, so location must not be null.
                    RealmResults<LocationItem> targetLocationItems = RealmService.getInstance().findAll("productId", Integer.valueOf(targetProduct.getId()), LocationItem.class);
                    targetLocationItem = LocationItemManager.findFirstByLocationId(targetLocationItems, location.getId());

                    if (targetLocationItem != null)
                    {
                        // Passing the LocationItem restricts candidates to measures allowed at
                        // that location.
                        targetProductMeasure = findFirstAllowedProductMeasureForProduct(targetProduct, targetMeasureName, allowedTargetMeasureTypes(), targetLocationItem, error);
                        if (targetProductMeasure != null)
                        {
                            float actualRatio = adjustConversionFactorForProductMeasure(context, targetProductMeasure, targetMeasureName, error);
                            if (actualRatio != 0)
                            {
                                // Example: actual factor 24 and rule quantity 4 give targetRatio
                                // 6.
                                targetRatio = (actualRatio / targetRatio);
                            }
                            else
                            {
                                good = false;
                            }
                        }
                        else
                        {
                            if (error != null)
                            {
                                error.fillError(-1011, "No allowed target product measure for source measure in update rule for product: " + product.getName());
                            }

                            good = false;
                        }
                    }
                    else
                    {
                        if (error != null)
                        {
                            error.fillError(-1011, "No matching target product in same location as source product in update rule for product: " + product.getName());
                        }

                        good = false;
                    }
                }
            }
        }

        return good;
    }

    /**
     * Returns the measure's UOM base conversion factor divided by the named conversion's factor,
     * e.g. 24 / 12 = 2, or NaN when the conversion is missing or the UOM types differ (compared
     * case-insensitively).
     */
    private float adjustConversionFactorForProductMeasure(Context context, ProductMeasure productMeasure, String uomName, com.bridabex.goops.subventory.utilities.Error error)
    {
        //get uom conversion for name
        UOMConversion uomConversion = ProductManager.uomConversionForStore(productMeasure.getProduct().getStore(), uomName);
        float returnValue = Float.NaN;

        if (uomConversion != null)
        {
            if (uomConversion.getType().equalsIgnoreCase(productMeasure.getUnitOfMeasure().getType()))
            {
                //convert the measure value to the output of the conversion
                returnValue = (float) (productMeasure.getUnitOfMeasure().getBaseConvFactor() / uomConversion.getFactor());
            }
            else
            {
                if (error != null)
                {
                    error.fillError(-1011, "UOM type mismatch (PM:" + productMeasure.getUnitOfMeasure().getType() + ", UOM:" + uomConversion.getType() + " in update rule");
                }
            }

        }
        else
        {
            if (error != null)
            {
                error.fillError(-1011, "Unable to find UOM Conversion (" + uomName + ") for update rule");
            }
        }

        return returnValue;
    }
}
