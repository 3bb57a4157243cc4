/*
 * When invoked, makes add-ons visible through the recipe fragment's labelling view model.
 */
package com.bridabex.goops.labelling

internal class MarkLabellingReadyAction(
    private val fragment: RecipeFragment
) : Function0<Unit> {
    override fun invoke() {
        fragment.labellingViewModel.setAddOnsVisible(true)
    }
}
