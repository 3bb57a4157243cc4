package com.bridabex.goops.viewmodel.data

import com.bridabex.goops.database.entity.sync.RetardersItem

/**
 * Encapsulates the result of a operation for the view;
 *  includes the retarders item list or an error
 */
data class RetarderItemList(

        var retardersItemList: List<RetardersItem>?,

        val error: Throwable? = null

)
