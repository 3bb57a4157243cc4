package zendesk.analyticskit.android.internal.model

import zendesk.analyticskit.android.model.AnalyticsEvent
import zendesk.analyticskit.android.model.AnalyticsValueType
import zendesk.analyticskit.android.model.UserAction
import zendesk.analyticskit.android.model.Value

/**
 * Maps source to causeOfInteraction and multiConvoEnabled to hasMultipleConversations; for
 * example, valueType "Article" with a null senderType yields ArticleValueType with an empty
 * messageSenderType.
 */
private fun ValueDto.toDomain() = Value(
    operatingSystemVersion = operatingSystemVersion,
    channelName = channelName,
    hasMultipleConversations = multiConvoEnabled,
    canUserCreateMoreConversations = canUserCreateMoreConversations,
    canUserSeeConversationList = canUserSeeConversationList,
    device = device,
    userType = userType,
    causeOfInteraction = source,
    analyticsValueType = mapValueData()
)

// Unknown value types fall back to the default type.
private fun ValueDto.mapValueData() = when (valueType) {
    "ShowMessaging" -> AnalyticsValueType.MessagingScreenValueType(
        messageScreenMetaData = exitAction.orEmpty()
    )

    "Default" -> AnalyticsValueType.DefaultValueType

    "ConversationExtension" -> AnalyticsValueType.ConversationExtensionValueType(
        launchType = launchType.orEmpty(),
        size = size.orEmpty()
    )

    "Article" -> AnalyticsValueType.ArticleValueType(
        messageSenderType = senderType.orEmpty()
    )

    "CustomizationAPI" -> AnalyticsValueType.CustomizedAPIValueType(
        elementChanged = elementChanged.orEmpty()
    )

    else -> AnalyticsValueType.DefaultValueType
}

private fun UserActionDto.toDomain() = UserAction(
    category = category,
    action = action,
    label = label,
    value = value.toDomain()
)

/**
 * Only uuid is renamed, to universalUniqueIdentifier; the other fields are passed across
 * unchanged.
 */
public fun AnalyticsEventDto.toDomain(): AnalyticsEvent = AnalyticsEvent(
    buid = buid,
    suid = suid,
    universalUniqueIdentifier = uuid,
    version = version,
    channel = channel,
    timestamp = timestamp,
    acceptLanguage = acceptLanguage,
    userAction = userAction.toDomain()
)
