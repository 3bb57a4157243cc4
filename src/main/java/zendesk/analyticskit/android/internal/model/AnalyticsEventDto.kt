/*
 * Serializable record of one analytics event; each property uses its own name as the key, except
 * acceptLanguage, which is written as accept_language.
 */
package zendesk.analyticskit.android.internal.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class AnalyticsEventDto(
    public val buid: String,
    public val suid: String,
    public val uuid: String,
    public val version: String,
    public val channel: String,
    public val timestamp: String,
    @SerialName("accept_language")
    public val acceptLanguage: String,
    public val userAction: UserActionDto
)
