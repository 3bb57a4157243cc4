package com.bridabex.goops.viewmodel.data

import com.bridabex.goops.database.entity.sync.PreppingThawingItem

/**
 * Encapsulates the result of a operation for the view;
 *  includes the prepping/thawing list or an error
 */
data class PreppingThawingList(

        var preppingThawingList: List<PreppingThawingItem>?,

        val error: Throwable? = null

)
