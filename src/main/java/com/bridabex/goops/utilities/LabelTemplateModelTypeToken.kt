/*
 * Gson type token that captures the LabelTemplateModel type for deserialization.
 */
package com.bridabex.goops.utilities

import com.google.gson.reflect.TypeToken
import com.bridabex.goops.entity.customlabel.LabelTemplateModel

class LabelTemplateModelTypeToken : TypeToken<LabelTemplateModel>()
