package com.bridabex.goops.database.kiosk

import com.bridabex.goops.labelling.viewmodels.LabellingViewModel

/**
 * The item's menu on the view model, as the recipe screen sets it (its boxes and their prices read it), and the item's
 * price on that menu. A null model skips both, so the call returns null.
 */
suspend fun loadMenuItem(model: LabellingViewModel?, menuId: String?, item: NomeItem) =
    model?.run {
        setMenuId(menuId)
        getMenuItemPrice(menuId, item.id, item.variantParentId)
    }
