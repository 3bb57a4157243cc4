/*
 * Builds the labelled, ordered rows shown for a priced product, and derives the error, caption and
 * barcode texts for the product title section from a UI state. pricingProductUIFields reads the
 * product's first price entry, formats its amounts with NumberFormatter, and checks the attribute
 * settings through findAttribute for each built-in field to decide whether the row is hidden and
 * where it sorts. Custom fields are added last, typed through getCustomFieldType, and the whole
 * list is sorted by display order and then label. Both public functions resolve string resources,
 * so they must run inside composition.
 */
package com.bridabex.goops.pricing.layout.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import app.printing.ui.UiState
import com.bridabex.goops.database.entity.sync.pricing.AttributeId
import com.bridabex.goops.database.settings.result.ProductAttributeResult
import com.bridabex.goops.R
import com.bridabex.goops.pricing.PricingGate
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.utilities.NumberFormatter
import com.bridabex.goops.utilities.formatDateInLocale
import com.bridabex.pricing.database.entities.products.PricingProduct
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences

@Composable
fun pricingProductUIFields(
    product: PricingProduct?,
    attributes: List<ProductAttributeResult>,
    minFieldCount: Int,
    showBestPrice: Boolean? = false,
    showOutletPrice: Boolean? = false
): List<PricingProductUI> {

    val fields = mutableListOf<PricingProductUI>()
    // Only the first price entry is read. A null product or an empty price list leaves this null,
    // so every price value below falls back to "-".
    val priceData = product?.prices?.firstOrNull()

    val getOriginalPriceValue =
        priceData?.originalPrice?.let {
            NumberFormatter.formatForSavedLocale(
                it,
                priceData.currencyId
            )
        } ?: "-"
    val getCurrentPriceValue =
        priceData?.currentPrice?.let {
            NumberFormatter.formatForSavedLocale(
                it,
                priceData.currencyId
            )
        } ?: "-"
    val getBestPriceValue =
        priceData?.bestPrice?.let {
            NumberFormatter.formatForSavedLocale(
                it,
                priceData.currencyId
            )
        } ?: "-"
    val getOutletPriceValue =
        priceData?.outletPrice?.let {
            NumberFormatter.formatForSavedLocale(
                it,
                priceData.currencyId
            )
        } ?: "-"
    // The rate is truncated rather than rounded, so 12.9 becomes "12%". It stays null when there
    // is no price entry or no rate, which the discount-rate block relies on.
    val getDiscountRate = priceData?.discountRate?.let { "${it.toInt()}%" }

    // Original Price
    val originalPriceSetting = findAttribute(attributes, AttributeId.ORIGINAL_PRICE.value)
    // Only an explicit hidden = true hides a row. With no matching setting the row is shown and
    // sorts last through Int.MAX_VALUE.
    if (originalPriceSetting?.hidden != true) {
        fields.add(
            PricingProductUI(
                stringResource(
                    R.string.original_price
                ),
                getOriginalPriceValue,
                originalPriceSetting?.displayOrder ?: Int.MAX_VALUE
            )
        )
    }

    // Current Price
    val currentPriceSetting = findAttribute(attributes, AttributeId.CURRENT_PRICE.value)
    if (currentPriceSetting?.hidden != true) {
        fields.add(
            PricingProductUI(
                stringResource(
                    R.string.current_price
                ),
                getCurrentPriceValue,
                currentPriceSetting?.displayOrder ?: Int.MAX_VALUE
            )
        )
    }

    // Best Price
    val bestPriceSetting = findAttribute(attributes, AttributeId.BEST_PRICE.value)
    if (bestPriceSetting?.hidden != true) {
        // Best price needs both a visible setting and the caller's flag. A null flag counts as
        // false.
        if (showBestPrice == true) {
            fields.add(
                PricingProductUI(
                    stringResource(
                        R.string.best_price
                    ),
                    getBestPriceValue,
                    bestPriceSetting?.displayOrder ?: Int.MAX_VALUE
                )
            )
        }
    }

    // Outlet Price
    val outletPriceSetting = findAttribute(attributes, AttributeId.OUTLET_PRICE.value)
    if (outletPriceSetting?.hidden != true) {
        if (showOutletPrice == true) {
            fields.add(
                PricingProductUI(
                    stringResource(
                        R.string.outlet_price
                    ),
                    getOutletPriceValue,
                    outletPriceSetting?.displayOrder ?: Int.MAX_VALUE
                )
            )
        }
    }

    // SKU
    val skuSetting = findAttribute(attributes, AttributeId.SKU.value)
    // When a product exists, or enough rows are already present, only real non-blank values are
    // added. Otherwise, with a null product and fewer than minFieldCount rows, a "-" placeholder
    // is added. fields.size is re-read in each later block, so placeholders stop once the count is
    // reached. For example, with a null product, minFieldCount 4 and best and outlet price off:
    // original and current price give 2 rows, SKU and size placeholders raise it to 4, and the
    // color block and all later blocks add nothing.
    if (product != null || fields.size >= minFieldCount) {
        val sku = product?.sku
        if (sku != null) {
            if (skuSetting?.hidden != true) {
                if (sku.isNotBlank()) {
                    fields.add(
                        PricingProductUI(
                            stringResource(
                                R.string.sku
                            ),
                            sku,
                            skuSetting?.displayOrder ?: Int.MAX_VALUE
                        )
                    )
                }
            }
        }
    } else if (skuSetting?.hidden != true) {
        // A hidden setting skips the placeholder, and the row then does not count toward
        // minFieldCount.
        fields.add(
            PricingProductUI(
                stringResource(
                    R.string.sku
                ),
                "-",
                skuSetting?.displayOrder ?: Int.MAX_VALUE
            )
        )
    }

    val sizeSetting = findAttribute(attributes, AttributeId.SIZE.value)

    // Same rule as SKU, judged against the row count after the SKU block.
    if (product != null || fields.size >= minFieldCount) {
        val size = product?.size
        if (size != null) {
            if (sizeSetting?.hidden != true) {
                if (size.isNotBlank()) {
                    fields.add(
                        PricingProductUI(
                            stringResource(
                                R.string.size
                            ),
                            size,
                            sizeSetting?.displayOrder ?: Int.MAX_VALUE
                        )
                    )
                }
            }
        }
    } else if (sizeSetting?.hidden != true) {
        fields.add(
            PricingProductUI(
                stringResource(
                    R.string.size
                ),
                "-",
                sizeSetting?.displayOrder ?: Int.MAX_VALUE
            )
        )
    }

    val colorSetting = findAttribute(attributes, AttributeId.COLOR.value)
    if (product != null || fields.size >= minFieldCount) {
        val color = product?.color
        if (color != null) {
            if (colorSetting?.hidden != true) {
                if (color.isNotBlank()) {
                    fields.add(
                        PricingProductUI(
                            stringResource(
                                R.string.color
                            ),
                            color,
                            colorSetting?.displayOrder ?: Int.MAX_VALUE
                        )
                    )
                }
            }
        }
    } else if (colorSetting?.hidden != true) {
        fields.add(
            PricingProductUI(
                stringResource(
                    R.string.color
                ),
                "-",
                colorSetting?.displayOrder ?: Int.MAX_VALUE
            )
        )
    }

    val descriptionSetting = findAttribute(attributes, AttributeId.DESCRIPTION.value)
    if (product != null || fields.size >= minFieldCount) {
        val description = product?.description
        if (description != null) {
            if (descriptionSetting?.hidden != true) {
                if (description.isNotBlank()) {
                    fields.add(
                        PricingProductUI(
                            stringResource(
                                R.string.description
                            ),
                            description,
                            descriptionSetting?.displayOrder ?: Int.MAX_VALUE
                        )
                    )
                }
            }
        }
    } else if (descriptionSetting?.hidden != true) {
        fields.add(
            PricingProductUI(
                stringResource(
                    R.string.description
                ),
                "-",
                descriptionSetting?.displayOrder ?: Int.MAX_VALUE
            )
        )
    }

    val departmentSetting = findAttribute(attributes, AttributeId.DEPARTMENT.value)
    if (product != null || fields.size >= minFieldCount) {
        val department = product?.department
        if (department != null) {
            if (departmentSetting?.hidden != true) {
                if (department.isNotBlank()) {
                    fields.add(
                        PricingProductUI(
                            stringResource(
                                R.string.department
                            ),
                            department,
                            departmentSetting?.displayOrder ?: Int.MAX_VALUE
                        )
                    )
                }
            }
        }
    } else if (departmentSetting?.hidden != true) {
        fields.add(
            PricingProductUI(
                stringResource(
                    R.string.department
                ),
                "-",
                departmentSetting?.displayOrder ?: Int.MAX_VALUE
            )
        )
    }

    val discountRateSetting = findAttribute(attributes, AttributeId.DISCOUNT_RATE.value)
    if (product != null || fields.size >= minFieldCount) {
        // The rate string is built from a number, so unlike the text fields it has no blank check.
        if (getDiscountRate != null) {
            if (discountRateSetting?.hidden != true) {
                fields.add(
                    PricingProductUI(
                        stringResource(
                            R.string.discount_rate
                        ),
                        getDiscountRate,
                        discountRateSetting?.displayOrder ?: Int.MAX_VALUE
                    )
                )
            }
        }
    } else if (discountRateSetting?.hidden != true) {
        fields.add(
            PricingProductUI(
                stringResource(
                    R.string.discount_rate
                ),
                "-",
                discountRateSetting?.displayOrder ?: Int.MAX_VALUE
            )
        )
    }

    val startDateSetting = findAttribute(attributes, AttributeId.START_DATE.value)
    if (product != null || fields.size >= minFieldCount) {
        // An empty date string is treated the same as a missing one.
        val startDate = priceData?.startDate?.takeIf { it.isNotEmpty() }
        // This check keeps priceData non-null for the currencyId passed to formatDateInLocale
        // below.
        if (priceData != null) {
            if (startDate != null) {
                if (startDateSetting?.hidden != true) {
                    val formattedDate = formatDateInLocale(startDate, priceData.currencyId)
                    fields.add(
                        PricingProductUI(
                            stringResource(
                                R.string.start_date
                            ),
                            formattedDate,
                            startDateSetting?.displayOrder ?: Int.MAX_VALUE
                        )
                    )
                }
            }
        }
    } else if (startDateSetting?.hidden != true) {
        fields.add(
            PricingProductUI(
                stringResource(
                    R.string.start_date
                ),
                "-",
                startDateSetting?.displayOrder ?: Int.MAX_VALUE
            )
        )
    }

    val endDateSetting = findAttribute(attributes, AttributeId.END_DATE.value)
    if (product != null || fields.size >= minFieldCount) {
        // Same handling as the start date, including the fallback to a "-" placeholder.
        val endDate = priceData?.endDate?.takeIf { it.isNotEmpty() }
        if (priceData != null) {
            if (endDate != null) {
                if (endDateSetting?.hidden != true) {

                    val formattedDate = formatDateInLocale(endDate, priceData.currencyId)

                    fields.add(
                        PricingProductUI(
                            stringResource(
                                R.string.end_date
                            ),
                            formattedDate,
                            endDateSetting?.displayOrder ?: Int.MAX_VALUE
                        )
                    )
                }
            }
        }
    } else if (endDateSetting?.hidden != true) {
        fields.add(
            PricingProductUI(
                stringResource(
                    R.string.end_date
                ),
                "-",
                endDateSetting?.displayOrder ?: Int.MAX_VALUE
            )
        )
    }

    // The currency starts as the pricing location default from shared preferences. A currency on
    // the price entry replaces it. It is used only to format type 7 custom fields.
    val pricingLocationSetting = AppSharedPreferences.get(SubWayApplication.getAppContext())
    var currencyCode = pricingLocationSetting.getPricingLocationDefaultCurrency()


    if (priceData != null) {
        if (priceData.currencyId != null) {
            currencyCode = priceData.currencyId
        }
    }

    // Custom fields
    product?.customFields?.forEach { customField ->

        val customFieldKey = customField.key ?: ""

        // A null key is looked up as "", so it only matches a setting whose value is empty.
        val setting = findAttribute(
            attributes,
            customFieldKey
        )

        // The original, possibly null key is passed here, and a null key yields a null type, which
        // is not skipped.
        val type = getCustomFieldType(
            customField.key
        )

        // custom fields of type 4 and 8 are not listed
        if (type == 4 || type == 8) return@forEach

        val value = customField.value

        if (value != null) {
            if (setting?.hidden != true) {
                if (value.isNotBlank()) {

                    // values of type 7 are formatted as amounts in the currency
                    val finalValue = if (type == 7) {
                        // A value that does not parse as a float, or a missing currency, leaves
                        // the raw text. For example, "12.5" becomes a formatted amount, while
                        // "n/a" is shown as is.
                        val number = value.toFloatOrNull()
                        if (number != null && currencyCode != null) {
                            NumberFormatter.formatForSavedLocale(number, currencyCode)
                        } else value
                    } else value

                    // A nameless custom field is labelled "-". Custom rows without a setting sort
                    // last with the other unordered rows.
                    fields.add(
                        PricingProductUI(
                            customField.name ?: "-",
                            finalValue ?: "",
                            setting?.displayOrder ?: Int.MAX_VALUE
                        )
                    )
                }
            }
        }
    }

    // Ties in sortOrder, including every row at Int.MAX_VALUE, are ordered alphabetically by
    // label, so unconfigured fields appear in name order after the configured ones.
    return fields.toMutableList().sortedWith(compareBy({ it.sortOrder }, { it.fieldName }))
}

/**
 * Matches a setting by its value against the attribute id or custom field key. If several settings
 * share a key, the first one wins.
 */
private fun findAttribute(attributes: List<ProductAttributeResult>, key: String): ProductAttributeResult? {
    return attributes.find { it.value == key }
}

/**
 * Returns null when there is no pricing session, no repository, or no custom field stored under
 * the key. Callers then treat the field as a listed, unformatted value.
 */
private fun getCustomFieldType(key: String?): Int? {
    return if (key != null) {
        PricingGate.getPricingSession()?.scanJobRepository?.getCustomFieldByKey(
            key
        )?.typeId
    } else null
}

@Composable
fun processProductDetailsTitleSection(uiState: State<UiState?>?): Triple<String?, String, String> {

    // Codes 3, 4 and a missing state give no error text. Code 2 uses the item-not-found string, -2
    // and -1 pass through the state's own message, which may be null, and any other code gets the
    // generic error string.
    val errorMsg = when (uiState?.value?.errorCode) {
        2 -> {
            stringResource(
                R.string.item_not_found
            )
        }

        -2, -1 -> uiState?.value?.errorMessage

        3, 4, null -> {
            null
        }

        else -> {
            stringResource(
                R.string.something_went_wrong
            )
        }
    }

    // A caption from product info always wins. Without one, codes -2 and 2 give an empty caption,
    // and any other state shows the caption label string.
    val caption = uiState?.value?.productInfo?.caption ?: if (uiState?.value?.errorCode == -2 || uiState?.value?.errorCode == 2) {
        ""
    } else {
        stringResource(
            R.string.caption
        )
    }

    // The barcode is shown unless the code is -2 and the extracted barcode is empty, missing or
    // equal to "NR", in which case it is blank. A shown barcode that is empty or null falls back
    // to the barcode label, so with code 3 and an empty barcode the label appears.
    val barcodeStr = if (uiState?.value?.errorCode != -2 || (uiState?.value?.extractedBarcode?.isNotEmpty() == true && uiState.value?.extractedBarcode != "NR")) {
        uiState?.value?.extractedBarcode?.ifEmpty {
            stringResource(
                R.string.barcode
            )
        } ?: stringResource(
            R.string.barcode
        )
    } else {
        ""
    }

    // The order of the Triple is error message, caption, barcode. Only the error message can be
    // null.
    return Triple(
        errorMsg,
        caption,
        barcodeStr
    )
}
