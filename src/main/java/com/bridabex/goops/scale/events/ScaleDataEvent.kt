package com.bridabex.goops.scale.events

import com.bridabex.goops.entity.customlabel.ScaleData

/** A scale reading posted on the main bus; the recipe screen hands it to its scale view model. */
class ScaleDataEvent(val data: ScaleData?)
