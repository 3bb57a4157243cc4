package com.bridabex.goops.database.kiosk

import com.bridabex.goops.labelling.viewmodels.LabellingViewModel

// The second parameter of dialogState is left at its default value.
suspend fun resetDialog(model: LabellingViewModel?, item: NomeItem) =
    model?.dialogState(item, show = false, items = arrayListOf())
