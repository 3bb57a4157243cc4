/*
 * Turns each AnalyticsValueType subtype into a fixed serialized label.
 */
package zendesk.analyticskit.android.model

internal fun AnalyticsValueType.toSerializedString(): String {
    // With no else branch, every new subtype needs a case here; labels differ from names, e.g.
    // MessagingScreenValueType gives "ShowMessaging".
    return when (this) {
        is AnalyticsValueType.DefaultValueType -> "Default"
        is AnalyticsValueType.ConversationExtensionValueType -> "ConversationExtension"
        is AnalyticsValueType.ArticleValueType -> "Article"
        is AnalyticsValueType.CustomizedAPIValueType -> "CustomizationAPI"
        is AnalyticsValueType.MessagingScreenValueType -> "ShowMessaging"
    }
}
