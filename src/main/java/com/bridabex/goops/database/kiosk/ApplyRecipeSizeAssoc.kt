/*
 * Calls selectSize with the association; a null model yields null instead.
 */
package com.bridabex.goops.database.kiosk

import com.bridabex.goops.labelling.viewmodels.LabellingViewModel

suspend fun applyRecipeSizeAssoc(model: LabellingViewModel?, assoc: NomeItemRecipeSizeAssoc?) =
    model?.selectSize(assoc)
