/*
 * Parses, holds and resolves a text rule that relates a quantity of one measure of a product to a
 * quantity of a measure of a target product. parse splits the text into public string fields, and
 * serialize joins them back. resolve then finds the target product, turns both quantity strings
 * into floats and finds matching Contact measures, filling the remaining public fields. parse must
 * run before resolve, since resolve reads the fields parse sets. Failures show up as a false
 * result, a null measure or fields left unchanged.
 */
package app.model;

import android.text.TextUtils;

import com.bridabex.goops.subventory.manager.ItemSelection;
import com.bridabex.goops.subventory.manager.ItemSelections;
import com.bridabex.goops.subventory.manager.ProductStockHelper;
import com.bridabex.goops.subventory.utilities.CollectionUtils;
import com.bridabex.goops.subventory.utilities.ServiceException;
import com.bridabex.goops.subventory.utilities.Utilities;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class UpdateRule
{
    /**
     * Text fields filled by parse, each trimmed; rule keeps the raw input, and only after a parse
     * that found six parts.
     */
    public String rule, sourceQuantity, sourceMeasureName, sourceSpec,
            targetQuantity, targetMeasureName, targetProductKey;
    /**
     * Float forms of the two quantity strings, set by parseQuantities during resolve.
     */
    public float sourceQuantityValue, targetQuantityValue;
    /**
     * Set by resolve; targetMeasure can be null even when resolve returns true.
     */
    public Contact sourceMeasure, targetMeasure;
    public Product targetProduct;
    /**
     * Lowercased type names: sourceTypes comes from the rule's prefix and targetTypes from the
     * qualifier in sourceSpec; null means none were given, and the getters below widen that to the
     * default four.
     */
    public List sourceTypes, targetTypes;

    private List getSourceTypes()
    {
        return withDefaultTypes(sourceTypes);
    }

    private List getTargetTypes()
    {
        return withDefaultTypes(targetTypes);
    }

    // falls back to every measure type when none was given
    private List withDefaultTypes(List list)
    {
        if (list == null)
        {
            // A fresh list on each call that is not stored back, so sourceTypes stays null and
            // serialize still writes no type prefix.
            list = new ArrayList<>();
            // Order matters: findMeasure takes the first type that yields a match, so other is
            // tried before loose, inner and case.
            list.add("other");
            list.add("loose");
            list.add("inner");
            list.add("case");
        }
        return list;
    }

    /**
     * Looks up the unit named measureName in the product's store, then walks the types in order
     * and returns the first candidate whose conversion notes equal the unit's description,
     * ignoring case. Returns null when the name is unknown or no type matches. With a non-null
     * offer only types whose ItemSelection is selected are tried; resolve passes null in both
     * calls, so it always asks findMeasureByType.
     */
    private Contact findMeasure(Product product, final String measureName,
            final List types, Assignment offer, ServiceException error)
    {
        final MeasureUnit unit = ProductStockHelper.findConversion(
                product.getStore(), measureName);
        Contact measure = null;
        if (unit != null)
        {
            final List selections = offer != null ?
                    ItemSelections.buildSelections(offer) : null;
            for (final String type: (List<String>)types)
            {
                Contact candidate;
                if (selections != null)
                {
                    final ItemSelection selection = (ItemSelection)CollectionUtils.findFirst(selections, new CollectionUtils.Predicate2() {
                        @Override public boolean matches(Object obj) {
                            // Matches a selection when its item's note value equals the type name
                            // exactly, with case counting.
                            return ((ItemSelection)obj).item.getNoteValue().equals(type);
                        }
                    });
                    if ((selection == null) || !selection.selected)
                    {
                        continue;
                    }
                    candidate = selection.item;
                }
                else
                {
                    candidate = ProductStockHelper.findMeasureByType(product, type);
                }
                // the measure's conversion has to match the unit's description
                if ((candidate != null) && unit.getDescription().equalsIgnoreCase(candidate.getConversionValue().getNotes()))
                {
                    measure = candidate;
                    break;
                }
            }

            if ((measure == null) && (null != error))
            {
                new ServiceException(-1011, "No measure type to satisfy update rule with matching UOM type product " + product.getName());
            }
            return measure;
        }
        if (null != error)
        {
            new ServiceException(-1011, "Invalid measure name (" + measureName + ") in update rule for product: " + product.getName());
        }
        return null;
    }

    /**
     * Trims each piece so " case " becomes "case"; empty pieces stay as empty strings in the list.
     */
    private List trimAll(String[] parts)
    {
        final List list = new ArrayList<>();
        for (String part: parts)
        {
            list.add(part.trim());
        }
        return list;
    }

    /**
     * Treats NaN from Utilities.parseFloat as unreadable and stops at the first one, so a bad
     * source quantity leaves targetQuantityValue at its previous value.
     */
    private boolean parseQuantities(Product product, ServiceException error)
    {
        sourceQuantityValue = Utilities.getInstance().parseFloat(sourceQuantity);
        if (Float.isNaN(sourceQuantityValue))
        {
            if (null != error)
            {
                new ServiceException(-1011, "Invalid source quantity (" + sourceQuantity + ") in update rule for product: " + product.getName());
            }
            return false;
        }
        targetQuantityValue = Utilities.getInstance().parseFloat(targetQuantity);
        if (Float.isNaN(targetQuantityValue))
        {
            if (null != error)
            {
                new ServiceException(-1011, "Invalid target quantity (" + targetQuantity + ") in update rule for product: " + product.getName());
            }
            return false;
        }
        return true;
    }

    private boolean findTargetProduct(Product product, ServiceException error)
    {
        // Takes the first product in the store's list whose key matches, and overwrites
        // targetProduct with null when none does.
        targetProduct = (Product)CollectionUtils.findFirst(product.getStore().fetchProductList(), new CollectionUtils.Predicate2() {
            @Override public boolean matches(Object obj) {
                Product product = (Product)obj;
                // A key without '@' gets one appended, so "abc" matches keys containing "abc@"
                // rather than any key containing "abc". A rule that parse could not read has no
                // key and matches no product.
                if (targetProductKey == null) return false;
                final String targetKey = !targetProductKey.contains("@")
                        ? targetProductKey + "@" : targetProductKey;
                return product.getKey().contains(targetKey);
            }
        });
        if (targetProduct == null)
        {
            if (null != error)
            {
                new ServiceException(-1011, "Unable to find target product (" + targetProductKey + ") for update rule for product: " + product.getName());
            }
            return false;
        }
        return true;
    }

    /**
     * Rebuilds rule text from the parsed fields, e.g. types [loose, case] with parts 1, each,
     * x_source, 12, case, abc give "loose/case:1,each,x_source,12,case,abc". targetTypes is not
     * written out; the next parse recovers it from the qualifier inside sourceSpec.
     */
    public String serialize()
    {
        final String equation = TextUtils.join(",", new String[] {
                sourceQuantity, sourceMeasureName, sourceSpec, targetQuantity,
                targetMeasureName, targetProductKey});
        return sourceTypes != null ?
                TextUtils.join(":", new String[] {
                        TextUtils.join("/", sourceTypes), equation}) : equation;
    }

    /**
     * Expects an optional slash-separated type list, a colon, then six comma-separated parts;
     * sections after the second colon and parts past the sixth are ignored, and fewer than six
     * parts leaves every field as it was.
     */
    public void parse(String rule, ServiceException error)
    {
        if (Utilities.getInstance().isNotEmpty(rule))
        {
            // A rule made only of colons, such as ":", splits into an empty array, which is the
            // zero-length case below.
            final String[] exprParts = rule.trim().split(":");
            if (exprParts.length > 0)
            {
                List types = null;
                int i = 0;
                // With one section there is no type prefix and types stays null; with two or more,
                // the first section is the type list.
                if (exprParts.length >= 2)
                {
                    // Example: " Loose/CASE " becomes [loose, case].
                    types = trimAll(exprParts[i++].toLowerCase(Locale.getDefault()).split("/"));
                }
                final List parts = trimAll(exprParts[i].split(","));
                if (parts.size() >= 6)
                {
                    this.rule = rule;
                    sourceTypes = types;
                    sourceQuantity = (String)parts.get(0);
                    sourceMeasureName = (String)parts.get(1);
                    sourceSpec = (String)parts.get(2);
                    targetQuantity = (String)parts.get(3);
                    targetMeasureName = (String)parts.get(4);
                    targetProductKey = (String)parts.get(5);
                    // Reset so target types from an earlier parse do not carry over when
                    // sourceSpec has no qualifier.
                    targetTypes = null;
                    // The text after the first underscore picks the target types: x_source or
                    // x_same reuse the source types, x_inner/case gives [inner, case], and in
                    // a_b_c only b counts.
                    if (sourceSpec.contains("_"))
                    {
                        // The -1 limit keeps a trailing empty piece, so x_ gives an empty
                        // qualifier and target types become a one-element list holding the empty
                        // string.
                        final String qualifier = sourceSpec.split("_", -1)[1].toLowerCase(Locale.getDefault());
                        if (qualifier.equalsIgnoreCase("source") ||
                            qualifier.equalsIgnoreCase("same"))
                        {
                            targetTypes = sourceTypes;
                        }
                        else
                        {
                            targetTypes = trimAll(qualifier.split("/"));
                        }
                    }
                }
                else if (null != error)
                {
                    new ServiceException(-1011, "Invalid number of parts for equation in update rule: " + rule);
                }
            }
            else if (null != error)
            {
                new ServiceException(-1011, "Invalid number of parts for update rule: " + rule);
            }
        }
        else if (null != error)
        {
            new ServiceException(-1011, "Invalid update rule: " + rule);
        }
    }

    /**
     * Runs the lookups in a fixed order inside do/while(false) so break can stop at the first
     * failure: target product, then quantities, then source measure, then target measure. Returns
     * false when any of the first three fails; the target measure lookup does not change the
     * result.
     */
    public boolean resolve(Product product, ServiceException error)
    {
        boolean result;
        do
        {
            result = findTargetProduct(product, error);
            if (!result) break;
            result = parseQuantities(product, error);
            if (!result) break;
            // The source measure comes from the rule's own product, with getSourceTypes supplying
            // the default types when none were parsed.
            sourceMeasure = findMeasure(product, sourceMeasureName, getSourceTypes(), null, error);
            if (sourceMeasure == null)
            {
                result = false;
                break;
            }
            // The target measure is searched in targetProduct's store and measures, not in those
            // of the original product.
            targetMeasure = findMeasure(targetProduct, targetMeasureName, getTargetTypes(), null, error);
        } while(false);

        return result;
    }
}
