package pricing.schema;

import com.bridabex.pricing.database.entities.labeling.PricingLabelFontInfo;
import com.bridabex.pricing.database.entities.labeling.PricingLabelSizeInfo;
import com.bridabex.pricing.database.entities.labeling.PricingLabelTemplateInfo;
import com.bridabex.pricing.database.entities.products.PricingCustomFieldEntityInfo;
import com.bridabex.pricing.database.entities.products.PricingPriceEntityInfo;
import com.bridabex.pricing.database.entities.products.PricingProductCustomFieldEntityInfo;
import com.bridabex.pricing.database.entities.products.PricingProductEntityInfo;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

/**
 * Builds the ObjectBox model for seven pricing entities. Each entity and property carries a number
 * paired with a long literal. Some pairs appear twice below, and both copies must change together.
 */
public abstract class PricingEntitySchema {
    private static void defineCustomFieldEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder customFieldEntity = modelBuilder.e("PricingCustomField");
        // In every entity the pair given to .i repeats the .f pair of its highest-numbered
        // property. Here that is metadata, number 8. A new higher-numbered property leaves .i out
        // of step with this rule.
        customFieldEntity
                .h(8, 276164248999025217L)
                .i(8, 5729213140951424270L);
        customFieldEntity
                .j("obId", 6).f(5, 6942113962414572783L).e(1);
        customFieldEntity
                .j("key", 9).f(2, 288263898732092625L).e(34848)
                .g(10, 8581337333034580412L);
        customFieldEntity
                .j("name", 9).f(3, 8800335351146369037L);
        customFieldEntity
                .j("typeId", 5).f(4, 1200094258601513113L).e(2);
        customFieldEntity
                .j("isRemoved", 1).f(6, 2085752406650768548L).e(2);
        customFieldEntity
                .j("metadata", 9).f(8, 5729213140951424270L).e(2);
        // Each entity block ends with .e() on its own builder before the next modelBuilder.e(name)
        // starts another, so blocks never nest.
        customFieldEntity.e();
    }

    private static void defineLabelFontEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder labelFontEntity = modelBuilder.e("PricingLabelFont");
        // The .i pair matches displayName, which has the highest number (23) although it is listed
        // third.
        labelFontEntity
                .h(9, 6459329782054099247L)
                .i(23, 3439549879218893925L);
        // The one-argument .g(1) appears only on PricingLabelFont, PricingLabelSize and
        // PricingProduct.
        labelFontEntity
                .g(1);
        labelFontEntity
                .j("obId", 6).f(14, 1125036827630907339L).e(1);
        labelFontEntity
                .j("key", 9).f(2, 7880559336347475398L).e(34848)
                .g(11, 4724318045007180988L);
        // This pair is repeated in .i above. Changing the number or literal in one place alone
        // breaks the match every entity keeps.
        labelFontEntity
                .j("displayName", 9).f(23, 3439549879218893925L);
        labelFontEntity
                .j("regularFontName", 9).f(4, 8932735364491990543L);
        labelFontEntity
                .j("regularFontURL", 9).f(5, 1023399697844237901L);
        labelFontEntity
                .j("boldFontName", 9).f(6, 3943650243919100100L);
        labelFontEntity
                .j("boldFontURL", 9).f(7, 3632028764187062288L);
        labelFontEntity
                .j("italicFontName", 9).f(8, 2111659489494734338L);
        labelFontEntity
                .j("italicFontURL", 9).f(9, 1819889110353129791L);
        labelFontEntity
                .j("boldItalicFontName", 9).f(10, 7428426066744489919L);
        labelFontEntity
                .j("boldItalicFontURL", 9).f(11, 4044592229658336454L);
        // In this entity obId alone carries .e(1). The settings, count and boolean fields carry
        // .e(2), and the other strings carry none.
        labelFontEntity
                .j("androidSettings", 9).f(13, 8380572962018895682L).e(2);
        labelFontEntity
                .j("regularNumberOfAttempts", 5).f(15, 6241092190956359788L).e(2);
        labelFontEntity
                .j("italicNumberOfAttempts", 5).f(16, 3593240649787760805L).e(2);
        labelFontEntity
                .j("boldItalicNumberOfAttempts", 5).f(17, 2113815681980426325L).e(2);
        labelFontEntity
                .j("boldNumberOfAttempts", 5).f(18, 1760930418782119400L).e(2);
        labelFontEntity
                .j("isRegularDownloaded", 1).f(19, 312488060747681122L).e(2);
        labelFontEntity
                .j("isItalicDownloaded", 1).f(20, 600075478064668055L).e(2);
        labelFontEntity
                .j("isBoldItalicDownloaded", 1).f(21, 9032136970643049460L).e(2);
        labelFontEntity
                .j("isBoldDownloaded", 1).f(22, 2748967712700735388L).e(2);
        labelFontEntity.e();
    }

    private static void defineLabelSizeEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder labelSizeEntity = modelBuilder.e("PricingLabelSize");
        // The .i pair repeats tenantId's pair (16), the last property listed.
        labelSizeEntity
                .h(10, 5162485381693101061L)
                .i(16, 7649173484569507800L);
        labelSizeEntity
                .g(1);
        labelSizeEntity
                .j("obId", 6).f(14, 1555400353133331775L).e(1);
        labelSizeEntity
                .j("key", 9).f(2, 56956956180102361L).e(34848)
                .g(12, 7111437232682840952L);
        labelSizeEntity
                .j("name", 9).f(3, 1118952356036610622L);
        labelSizeEntity
                .j("displayNameMm", 9).f(4, 5139196938017919387L);
        labelSizeEntity
                .j("displayWidthMm", 7).f(5, 8613473708394514894L).e(2);
        labelSizeEntity
                .j("displayHeightMm", 7).f(6, 7238000464652359448L).e(2);
        labelSizeEntity
                .j("width", 7).f(7, 570534636400548883L).e(2);
        labelSizeEntity
                .j("height", 7).f(8, 8697501688527563417L).e(2);
        labelSizeEntity
                .j("displayWidth", 7).f(9, 1537356938174699129L).e(2);
        labelSizeEntity
                .j("displayHeight", 7).f(10, 8803407299259071958L).e(2);
        labelSizeEntity
                .j("type", 5).f(11, 8342219503742466708L).e(2);
        labelSizeEntity
                .j("isRfid", 1).f(12, 7419309106948614695L).e(2);
        labelSizeEntity
                .j("isRemoved", 1).f(13, 1447315314579305408L).e(2);
        labelSizeEntity
                .j("storeNumber", 9).f(15, 5792485422715917600L);
        labelSizeEntity
                .j("tenantId", 9).f(16, 7649173484569507800L);
        labelSizeEntity.e();
    }

    private static void defineLabelTemplateEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder labelTemplateEntity = modelBuilder.e("PricingLabelTemplate");
        labelTemplateEntity
                .h(11, 1195460396992186339L)
                .i(16, 7073951987645650148L);
        labelTemplateEntity
                .j("obId", 6).f(10, 2737358380232251469L).e(1);
        labelTemplateEntity
                .j("key", 9).f(2, 2066851691153759096L).e(34848)
                .g(13, 7133455801892786105L);
        labelTemplateEntity
                .j("name", 9).f(3, 4719933337813061596L);
        labelTemplateEntity
                .j("url", 9).f(14, 7199606476096472754L);
        labelTemplateEntity
                .j("imageUrl", 9).f(16, 7073951987645650148L);
        labelTemplateEntity
                .j("labelSizeKey", 9).f(5, 1405437347228789732L);
        labelTemplateEntity
                .j("isContinuous", 1).f(6, 6864209334977319827L).e(2);
        labelTemplateEntity
                .j("isAvailableForRemotePrinting", 1).f(7, 6127802069968453147L).e(2);
        labelTemplateEntity
                .j("commissionRFID", 1).f(8, 3892631422167926296L).e(2);
        labelTemplateEntity
                .j("isRemoved", 1).f(15, 6265897454946322878L).e(2);
        labelTemplateEntity
                .j("rfidSettings", 9).f(9, 5118779861137519785L).e(2);
        labelTemplateEntity
                .j("numberOfAttempts", 5).f(11, 9132606975582651019L).e(2);
        labelTemplateEntity
                .j("isLabelDownloaded", 1).f(12, 4897930820107226108L).e(2);
        labelTemplateEntity
                .j("json", 9).f(13, 8749176379087443099L);
        labelTemplateEntity.e();
    }

    private static void definePriceEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder priceEntity = modelBuilder.e("PricingPrice");
        priceEntity
                .h(12, 2153897876776774299L)
                .i(17, 5816619313787846958L);
        priceEntity
                .j("obId", 6).f(13, 8053774798028722863L).e(1);
        priceEntity
                .j("productKey", 9).f(14, 4276403766961603748L).e(2048)
                .g(17, 3222529394408811429L);
        priceEntity
                .j("originalPrice", 7).f(3, 6944907870215089262L).e(2);
        priceEntity
                .j("currentPrice", 7).f(5, 7713542112176644676L).e(2);
        priceEntity
                .j("currencyId", 9).f(15, 7697371843126550010L);
        priceEntity
                .j("discountRate", 7).f(7, 1835189942167989685L).e(2);
        priceEntity
                .j("startDate", 9).f(8, 3298067208119044047L);
        priceEntity
                .j("endDate", 9).f(9, 5148521861409078768L);
        priceEntity
                .j("order", 5).f(10, 3599398585230970898L).e(2);
        priceEntity
                .j("printLabel", 1).f(11, 6432870785504621965L).e(2);
        priceEntity
                .j("labelTemplateKey", 9).f(12, 8890139588063280778L);
        priceEntity
                .j("bestPrice", 7).f(16, 4415569070791343739L).e(2);
        priceEntity
                .j("outletPrice", 7).f(17, 5816619313787846958L).e(2);
        priceEntity.e();
    }

    private static void defineProductEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder productEntity = modelBuilder.e("PricingProduct");
        productEntity
                .h(13, 8514873484905531912L)
                .i(11, 6826274118636197116L);
        productEntity
                .g(1);
        productEntity
                .j("obId", 6).f(10, 675913933556009436L).e(1);
        productEntity
                .j("key", 9).f(2, 4101901378544620341L).e(34848)
                .g(15, 8732667036834071175L);
        productEntity
                .j("isRemoved", 1).f(11, 6826274118636197116L).e(2);
        productEntity
                .j("caption", 9).f(3, 1539475807609998237L);
        productEntity
                .j("description", 9).f(4, 3640066615309274551L);
        productEntity
                .j("department", 9).f(5, 2367154584545488313L);
        productEntity
                .j("barcode", 9).f(6, 2248583098853760905L);
        productEntity
                .j("sku", 9).f(7, 8068388810013960971L);
        productEntity
                .j("size", 9).f(8, 245519245493951345L);
        productEntity
                .j("color", 9).f(9, 1602395445481913638L);
        productEntity.e();
    }

    private static void defineProductCustomFieldEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder productCustomFieldEntity = modelBuilder.e("PricingProductCustomField");
        productCustomFieldEntity
                .h(14, 7957797899902964117L)
                .i(7, 949316780588472703L);
        productCustomFieldEntity
                .j("obId", 6).f(5, 2215667815193400444L).e(1);
        productCustomFieldEntity
                .j("productKey", 9).f(6, 6161143681677952738L).e(2048)
                .g(18, 5522523445575383460L);
        productCustomFieldEntity
                .j("key", 9).f(3, 5301026661967457082L);
        productCustomFieldEntity
                .j("value", 9).f(4, 2378910946190814541L);
        productCustomFieldEntity
                .j("name", 9).f(7, 949316780588472703L);
        productCustomFieldEntity.e();
    }

    public static BoxStoreBuilder createModel() {
        // The model bytes are built first and passed to the constructor. The seven .f
        // registrations then follow the same entity order as buildModelBytes.
        BoxStoreBuilder model = new BoxStoreBuilder(buildModelBytes());
        model.f(PricingCustomFieldEntityInfo.__INSTANCE);
        model.f(PricingLabelFontInfo.__INSTANCE);
        model.f(PricingLabelSizeInfo.__INSTANCE);
        model.f(PricingLabelTemplateInfo.__INSTANCE);
        model.f(PricingPriceEntityInfo.__INSTANCE);
        model.f(PricingProductEntityInfo.__INSTANCE);
        model.f(PricingProductCustomFieldEntityInfo.__INSTANCE);
        return model;
    }

    private static byte[] buildModelBytes() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // These three pairs are set before any entity is defined. Their numbers (15, 19, 1) do not
        // equal the top .h number (14) or the top .g number (18).
        modelBuilder.f(15, 3166868938303268611L);
        modelBuilder.g(19, 5154670772140576714L);
        modelBuilder.h(1, 5015709855603617045L);
        // Entities are defined in ascending .h number, 8 through 14, matching the order in which
        // createModel registers their info classes.
        defineCustomFieldEntity(modelBuilder);
        defineLabelFontEntity(modelBuilder);
        defineLabelSizeEntity(modelBuilder);
        defineLabelTemplateEntity(modelBuilder);
        definePriceEntity(modelBuilder);
        defineProductEntity(modelBuilder);
        defineProductCustomFieldEntity(modelBuilder);
        // .c() yields the byte[] that createModel passes to BoxStoreBuilder.
        return modelBuilder.c();
    }
}
