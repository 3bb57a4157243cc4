/*
 * Converts one deserialized brand entry into the public Brand model, keeping channel, subdomain
 * and host mapping but dropping the numeric id.
 */
package zendesk.guidekit.android.internal.data.mapper

import zendesk.guidekit.android.internal.rest.model.BrandDto
import zendesk.guidekit.android.model.Brand

internal fun BrandDto.toBrand(): Brand = Brand(
    channelId = channelId,
    subdomain = subdomain,
    hostMapping = hostMapping
)
