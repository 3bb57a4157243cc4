/*
 * Holds one catalog item's selection state inside a category. It also keeps two counts, copied
 * from the item and the category when the entry is built, and the measure mode used to enter the
 * item, which refreshMode recomputes from the selection.
 */
package com.bridabex.goops.subventory.manager;

import app.model.Assignment;
import app.model.Contact;

import com.bridabex.goops.subventory.product.ProductMeasureEntry;

public class ItemSelection {
	public Contact item;
	public Assignment group;
	public boolean selected;
	public int itemCount;
	public int groupSize;
	public ProductMeasureEntry selectionMode;
	
	/**
	 * Defaults the mode to Quantity. buildCandidates then calls refreshMode to set the actual
	 * mode.
	 */
	public ItemSelection(Contact catalogItem, Assignment category, boolean isSelected) {
		this(catalogItem, category, isSelected, ProductMeasureEntry.Quantity);
	}
	
	public ItemSelection(Contact catalogItem, Assignment category, boolean isSelected, ProductMeasureEntry selectionMode) {
		this.item = catalogItem;
		// Both counts are read once here and are not refreshed if the item or category changes
		// later.
		this.itemCount = catalogItem.getIdValue();
		this.group = category;
		this.groupSize = category.fetchQuantity();
		this.selected = isSelected;
		this.selectionMode = selectionMode;
	}

	/**
	 * A dirty or unselected entry gets None. Otherwise it gets Weights only when getOptionalValue() is
	 * non-null and true, so a null counts as Quantity.
	 */
	public void refreshMode(boolean isDirty) {
		if (this.selected && (! isDirty)) {
			this.selectionMode = (this.item.getOptionalValue() != null && this.item.getOptionalValue()) ? ProductMeasureEntry.Weights : ProductMeasureEntry.Quantity;
		} else {
			this.selectionMode = ProductMeasureEntry.None;
		}
	}
}
