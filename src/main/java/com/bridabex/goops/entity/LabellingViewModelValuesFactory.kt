/*
 * Builds the data for a custom label. It creates a LabellingViewModel from the app database and
 * the application, lets the given item load itself into it, then loads extras and media. Finally
 * it copies the resulting view-model values into a new LabelCustomData. Nothing is kept between
 * calls, because each call constructs its own repositories and view model.
 */
package com.bridabex.goops.entity

import android.content.Context
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.kiosk.NomeItem
import com.bridabex.goops.entity.customlabel.LabelCustomData
import com.bridabex.goops.entity.nutritionInfo.NutritionalFacts
import com.bridabex.goops.helpers.NutritionalFactsHelper
import com.bridabex.goops.labelling.viewmodels.LabellingViewModel
import com.bridabex.goops.subventory.SubWayApplication
import app.data.KioskRepository
import app.data.MediaCategoryRepository

class LabellingViewModelValuesFactory {

    companion object {


        /**
         * nomeItemAssociated may be null; every item-dependent call is then skipped or given null
         * ids, and the result holds whatever the fresh view model starts with.
         */
        fun initLabelingViewModelGetValues(context : Context, nomeItemAssociated : NomeItem?, nomeItemRecipeSizeKey : String? = null) : LabelCustomData {
            val appDatabase = AppDatabase.getAppDatabase(context)
            val application = SubWayApplication.subWayApplication
            val kioskRepository = KioskRepository(appDatabase)
            val mediaCategoryRepository = MediaCategoryRepository(appDatabase)
            val nomeItemTimerDetailsRepository = SubWayApplication.injectNomeItemTimerDetailsRepository()

            val viewModel =
                LabellingViewModel(
                    application,
                    kioskRepository,
                    mediaCategoryRepository,
                    nomeItemTimerDetailsRepository
                )

            // The optional size key, null by default, is looked up through the DAO and handed to
            // the item so that a specific recipe size can be applied.
            val itemRecipeSizeAssoc = appDatabase.nomeItemRecipeSizeAssocDao().getItemRecipeSizeAssocById(nomeItemRecipeSizeKey)

            var nutritionFacts: NutritionalFacts? = null


            // Runs before the nutrition check and the loads below, which read view-model state
            // such as quantity, units, scale factor and size.
            nomeItemAssociated?.getDataFromViewModel(viewModel, null, nomeItemRecipeSizeAssoc = itemRecipeSizeAssoc)

            // Nutrition facts are built only when the view model reports a variant parent for the
            // item; otherwise factValues stays null on the returned data.
            if(viewModel.hasVariantParent(nomeItemAssociated?.variantParentId)){
                nutritionFacts = NutritionalFactsHelper.buildNutritionalFacts(
                    context = context,
                    itemNutritionFacts = viewModel.collectNutritionFacts(collectedFacts = arrayListOf()),
                    itemQuantity = viewModel.quantity.toString(),
                    uom = viewModel.netWeightUom,
                    yieldScale = viewModel.scaleFactor,
                    sizeUom = viewModel.sizeResult?.size?.uom
                )
            }

            viewModel.loadOptionalExtras(nomeItemAssociated?.variantParentId)

            viewModel.loadMedias(nomeItemAssociated?.id, nomeItemAssociated?.variantParentId)

            // Formatted after the loads above, so the net weight reflects the quantity held at
            // that point.
            val itemCustomNetWeight = viewModel.formatQuantity()

            val labelCustomData = LabelCustomData()

            labelCustomData.factValues = nutritionFacts

            labelCustomData.itemCustomPrice = viewModel.itemCustomPrice

            labelCustomData.customIngredients = viewModel.customIngredients

            labelCustomData.customAllergens = viewModel.customAllergens

            labelCustomData.itemRecipeResult = viewModel.recipeResult

            labelCustomData.itemCustomNetWeight = itemCustomNetWeight

            // extras fills the full group-tag set and rollItems the filtered set.
            labelCustomData.allGroupTags = viewModel.extras

            labelCustomData.filteredGroupTags = viewModel.rollItems

            labelCustomData.recipeSizeResult = viewModel.sizeResult

            labelCustomData.priceResult = viewModel.priceResult

            labelCustomData.printableRecipes = viewModel.printableRecipes

            return labelCustomData

        }

    }
}
