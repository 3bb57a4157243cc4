/*
 * Splits a location's allowed-measure entries into four category sets, one each for case, inner,
 * loose and other measures. Only categories that are also in the given sorted set count. A
 * category can land in several sets or in none. The sets are filled once, by the constructor.
 */
package com.bridabex.goops.subventory.settings.locations;

import com.bridabex.goops.subventory.realm.pojos.AllowedMeasures;
import com.bridabex.goops.subventory.realm.pojos.Category;
import com.bridabex.goops.subventory.realm.pojos.Location;

import java.util.HashSet;
import java.util.Set;
import java.util.SortedSet;

public class AllowedMeasureCategorySets
{
    /**
     * Public and mutable; callers read the sets directly after construction.
     */
    public Set<Category> caseCategorySet;
    public Set<Category> innerCategorySet;
    public Set<Category> looseCategorySet;
    public Set<Category> otherCategorySet;

    public AllowedMeasureCategorySets(Location location, SortedSet<Category> categories)
    {
        this.caseCategorySet = new HashSet<>();
        this.innerCategorySet = new HashSet<>();
        this.looseCategorySet = new HashSet<>();
        this.otherCategorySet = new HashSet<>();

        updateSets(location, categories);
    }

    private void updateSets(Location location, SortedSet<Category> categories)
    {
        for (AllowedMeasures allowedMeasures : location.getAllowedMeasures())
        {
            Category category = allowedMeasures.getCategory();
            // Entries without a category are skipped, and so are those outside the filter set,
            // whose contains check follows the SortedSet's own ordering. Because the targets are
            // sets, repeated entries for one category collapse.
            if (category == null || !categories.contains(category))
                continue;

            if (allowedMeasures.isCaseAllowed())
                caseCategorySet.add(category);

            if (allowedMeasures.isInnerAllowed())
                innerCategorySet.add(category);

            if (allowedMeasures.isLooseAllowed())
                looseCategorySet.add(category);

            if (allowedMeasures.isOtherAllowed())
                otherCategorySet.add(category);
        }
    }
}
