/*
 * Groups a list of TempLogFileModel entries under one non-null week string.
 */
package com.bridabex.goops.entity

import com.bridabex.goops.database.entity.TempLogFileModel
import java.util.ArrayList

class TemporaryTempLog(var week: String, var files: ArrayList<TempLogFileModel>)
