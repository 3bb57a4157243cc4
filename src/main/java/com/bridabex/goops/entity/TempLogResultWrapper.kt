/*
 * Wraps a list of TempLogFileModel entries so they pass as one object.
 */
package com.bridabex.goops.entity

import com.bridabex.goops.database.entity.TempLogFileModel

data class TempLogResultWrapper(
    var templogs: List<TempLogFileModel>
)
