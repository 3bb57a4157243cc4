package com.bridabex.goops.subventory.ingredient;

import com.bridabex.goops.subventory.realm.pojos.Product;

import java.util.Comparator;

/**
 * Orders a combo's component products as ProductUpdater orders a parent's children: by position,
 * truncated to a whole number, then by name ignoring case.
 */
public class IngredientComparator implements Comparator<Product> {

    @Override
    public int compare(Product a, Product b) {
        int aPos = (int) a.getPosition();
        int bPos = (int) b.getPosition();
        if (aPos == bPos)
            return a.getName().compareToIgnoreCase(b.getName());
        return aPos - bPos;
    }
}
