package com.bridabex.goops.database.kiosk

import com.bridabex.goops.labelling.viewmodels.LabellingViewModel

/**
 * A null model skips the fetch, so the call returns null.
 */
suspend fun loadMenuItem(model: LabellingViewModel?, menuId: String?, item: NomeItem) =
    model?.getMenuItemPrice(menuId, item.id, item.variantParentId)
