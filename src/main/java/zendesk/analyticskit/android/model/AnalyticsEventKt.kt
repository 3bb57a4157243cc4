/*
 * Converts the public analytics model into the internal DTOs, walking down from the event to its
 * user action and then to its value. Only the event-level conversion is visible outside this
 * module; the user-action and value converters are private helpers reached through it. The value
 * converter picks the DTO fields from the concrete value type, so every event carries the shared
 * fields plus those of its own subtype.
 */
package zendesk.analyticskit.android.model

import zendesk.analyticskit.android.internal.model.AnalyticsEventDto
import zendesk.analyticskit.android.internal.model.UserActionDto
import zendesk.analyticskit.android.internal.model.ValueDto

/**
 * Arguments are passed by position, so their order must match the AnalyticsEventDto constructor;
 * swapping two String fields would still compile.
 */
internal fun AnalyticsEvent.toDto() = AnalyticsEventDto(
    buid, suid, uuid, version, channel, timestamp,
    language, userAction.toDto(),
)

/**
 * Copies category, action and label positionally and converts the nested value, which holds the
 * type-specific data.
 */
private fun UserAction.toDto() = UserActionDto(
    category, action, label, value.toDto()
)

/**
 * This when is an expression without an else, so every AnalyticsValueType case must be covered; a
 * new subtype fails to compile here until it gets a branch. Each branch copies the same nine
 * shared fields, renaming the conversation flags to the shorter DTO names, and passes its
 * valueType's serialized string.
 */
private fun Value.toDto(): ValueDto = when (valueType) {
    // Matched by equality rather than is, and passes no type-specific argument; the other branches
    // smart-cast valueType to read extras such as senderType or launchType and size.
    AnalyticsValueType.DefaultValueType -> ValueDto(
        valueType = valueType.toSerializedString(),
        operatingSystemVersion = operatingSystemVersion,
        channelName = channelName,
        multiConvoEnabled = multiConvoEnabled,
        canUserCreateMoreConvos = canUserCreateMoreConversations,
        canUserSeeConvosList = canUserSeeConversationList,
        device = device,
        userType = userType,
        source = source
    )

    is AnalyticsValueType.ArticleValueType -> ValueDto(
        valueType = valueType.toSerializedString(),
        operatingSystemVersion = operatingSystemVersion,
        channelName = channelName,
        multiConvoEnabled = multiConvoEnabled,
        canUserCreateMoreConvos = canUserCreateMoreConversations,
        canUserSeeConvosList = canUserSeeConversationList,
        device = device,
        userType = userType,
        source = source,
        senderType = this.valueType.senderType
    )

    is AnalyticsValueType.ConversationExtensionValueType -> ValueDto(
        valueType = valueType.toSerializedString(),
        operatingSystemVersion = operatingSystemVersion,
        channelName = channelName,
        multiConvoEnabled = multiConvoEnabled,
        canUserCreateMoreConvos = canUserCreateMoreConversations,
        canUserSeeConvosList = canUserSeeConversationList,
        device = device,
        userType = userType,
        source = source,
        launchType = this.valueType.launchType,
        size = this.valueType.size,
    )

    is AnalyticsValueType.CustomizedAPIValueType -> ValueDto(
        valueType = valueType.toSerializedString(),
        operatingSystemVersion = operatingSystemVersion,
        channelName = channelName,
        multiConvoEnabled = multiConvoEnabled,
        canUserCreateMoreConvos = canUserCreateMoreConversations,
        canUserSeeConvosList = canUserSeeConversationList,
        device = device,
        userType = userType,
        source = source,
        elementChanged = this.valueType.elementChanged
    )

    is AnalyticsValueType.MessagingScreenValueType -> ValueDto(
        valueType = valueType.toSerializedString(),
        operatingSystemVersion = operatingSystemVersion,
        channelName = channelName,
        multiConvoEnabled = multiConvoEnabled,
        canUserCreateMoreConvos = canUserCreateMoreConversations,
        canUserSeeConvosList = canUserSeeConversationList,
        device = device,
        userType = userType,
        source = source,
        exitAction = this.valueType.exitAction
    )
}
