/*
 * Fills the type-to-renderer table of MapperRegistry with the renderer for each label element
 * type, all at construction. Most types, including item, extra, prepping, timer and RFID fields,
 * go to one shared RichTextElementFactory. The rest go to renderers that are given the
 * repositories they need for images, logos and day-of-week pictures. Later lookups go through
 * getMapper, which returns the registered renderer, or a fresh RichTextElementFactory for any type
 * not listed here.
 */
package app.labeling

import app.label2.Base64ImageRenderer
import app.label2.DayOfWeekImageRenderer
import app.label2.ImageOrTextRenderer
import app.label2.ItemListRenderer
import app.label2.LabelRenderer
import app.label2.LineRenderer
import app.label2.LogoRenderer
import app.label2.PlainTextRenderer
import app.label2.RectangleElementFactory
import app.label2.RichTextElementFactory
import app.label2.TextElementFactory
import logging.Logger2
import app.repository.Base64Repository
import app.repository.DayOfWeekImagesRepository
import app.repository.ImageFileRepository
import app.repository.LabelingLogoRepository

/**
 * The repositories are only handed on to renderers built in init and are not kept as properties;
 * the logger also goes to the base class for its fallback renderer.
 */
class LabelMapperRegistry(
    dayOfWeekImagesRepository: DayOfWeekImagesRepository,
    labelingLogoRepository: LabelingLogoRepository,
    imageFileRepository: ImageFileRepository,
    base64Repository: Base64Repository,
    logger: Logger2
) : MapperRegistry(logger) {
    /**
     * Each call stores into the base class's map, so a type registered twice keeps the renderer
     * from the later call; as the lists stand, no type string appears in more than one call.
     */
    init {
        // All these strings map to a single RichTextElementFactory built once here, not the new
        // one getMapper would create per lookup for an unlisted type. Keys match exactly, so
        // "NomeItem.barcode" here is distinct from the "barcode" type sent to LabelRenderer below.
        registerMappers(listOf(
            "label",
            "loggedInUser",
            "checkbox",
            "date",
            "list",
            "storeNumber",
            "storeNumberPrepping",
            "storeNumberTimer",
            "storeName",
            "storeAddress",
            "addressLine1",
            "addressLine2",
            "city",
            "country",
            "region",
            "state",
            "zipCode",
            "storeEmail",
            "storePhone",
            "phoneNumber",
            "managerOnDuty",
            "employeeName",
            "employeeId",
            "shelfLife",
            "preppingThawing",

            "NomeItem.ID",
            "NomeItem.printName",
            "NomeItem.secPrintName",
            "NomeItem.itemCode",
            "NomeItem.displayName",
            "NomeItem.secDisplayName",
            "NomeItem.netWeightValue",
            "NomeItem.price",
            "NomeItem.shelfLifeHours",
            "NomeItem.variantParentName",
            "NomeItem.secVariantParentName",
            "NomeItem.category",
            "NomeItem.secCategory",
            "NomeItem.barcode",
            "NomeItem.barcodeValue",
            "NomeItem.description",
            "NomeItem.secDescription",
            "NomeItem.prepDescription",
            "NomeItem.useByDescription",

            "NomeExtra.ID",
            "NomeExtra.printName",
            "NomeExtra.secPrintName",
            "NomeExtra.code",
            "NomeExtra.displayName",
            "NomeExtra.secDisplayName",
            "NomeExtra.netWeightValue",
            "NomeExtra.price",
            "NomeExtra.shelfLifeHours",
            "NomeExtra.barcode",

            "addonCompositeFieldCaption",
            "currentDay",
            "killDate",
            "discardDate",
            "referenceDiscardDate",
            "thawingDate",
            "heatingDate",
            "customDate",
            "defrostDate",
            "ingredients",
            "allergens",
            "recipesField",
            "groupTags",
            "calculatedField",
            "newCalculatedField",
            "NomeExtra.calculatedField",
            "conditionalLabel",
            "equals",
            "like",
            "between",
            "pricePerWeight",
            "NomeItem.scaleWeight",

            "NomeItem.tareWeightValue",
            "NomeItem.centerCheckDigit",
            "PreppingThawing.preppedThawedKey",
            "PreppingThawing.employeeKey",
            "PreppingThawing.firstDateKey",
            "PreppingThawing.secondDateKey",
            "PreppingThawing.preppedThawedValue",
            "PreppingThawing.employeeValue",
            "PreppingThawing.firstDateValue",
            "PreppingThawing.secondDateValue",
            "PreppingThawing.dayOfWeek",
            "PreppingThawing.subTitle",
            "PreppingThawing.preppingBarcode",
            "Timers.employeeKey",
            "Timers.employeeValue",
            "Timers.firstDateKey",
            "Timers.secondDateKey",
            "Timers.firstDateValue",
            "Timers.secondDateValue",
            "Timers.dayOfWeek",
            "startDate",
            "endDate",
            "timerName",
            "batchCount",

            "RFID.EPC"
        ), RichTextElementFactory(logger))

        // Only this key gets a renderer backed by the image file repository.
        registerMapper("NomeItem.CustomField", ImageOrTextRenderer(imageFileRepository, logger))
        // Both composite types share one ItemListRenderer instance; "addonCompositeFieldCaption"
        // is a separate key handled by the rich text factory.
        registerMappers(listOf("compositeField", "addonCompositeField"), ItemListRenderer(logger))
        // The Base64 repository is passed to this renderer only.
        registerMapper("image", Base64ImageRenderer(logger, base64Repository))
        // Both barcode types share one LabelRenderer, while item and extra barcode fields stay
        // with the rich text factory above.
        registerMappers(listOf("barcode", "newBarcode"), LabelRenderer(logger))
        registerMapper("line", LineRenderer(logger))
        registerMapper("rectangle", RectangleElementFactory(logger))

        // "dayOfWeek" and "dynamic_dayOfWeek" are separate keys: this one gets a PlainTextRenderer
        // with only the logger, the next a renderer given the day-of-week images repository.
        registerMapper("dayOfWeek", PlainTextRenderer(logger))
        registerMapper("dynamic_dayOfWeek", DayOfWeekImageRenderer(dayOfWeekImagesRepository, logger))
        // Both logo slots share one LogoRenderer backed by the labeling logo repository.
        registerMappers(listOf("labelingLogo1", "labelingLogo2"), LogoRenderer(labelingLogoRepository, logger))
        // The voice pick types share one TextElementFactory, separate from the rich text factory
        // registered above.
        registerMappers(listOf(
                "voicePickHigh",
                "voicePickLow"
        ), TextElementFactory(logger))
    }
}
