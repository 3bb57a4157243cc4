/*
 * Provides small helpers that build, search and regroup lists of EpcElement values.
 */
package epc

import gs1.AppId
import gs1.date.EncodingType

internal fun appendElement(
	list: ArrayList<EpcElement>,
	appId: AppId,
	value: String,
	position: EpcElement.Position = EpcElement.Position.IN_SCHEME,
	encoding: EncodingType? = null
) {
	list.add(EpcElement(appId, value, position, encoding))
}

internal fun findElement(list: ArrayList<EpcElement>, appId: AppId): EpcElement? {
	// A list can hold several elements with the same identifier, so only the earliest one added is
	// found.
	return list.firstOrNull { it.appId == appId }
}

/**
 * Orders elements by position group and keeps insertion order inside each group; positions missing
 * from positionOrder are dropped, and positions listed twice repeat their elements.
 */
internal fun filterByPositions(
	list: ArrayList<EpcElement>,
	positionOrder: List<EpcElement.Position> = listOf(
		EpcElement.Position.IN_SCHEME,
		EpcElement.Position.OPTION,
		EpcElement.Position.AIDC_PLUS
	)
): ArrayList<EpcElement> {
	val result: ArrayList<EpcElement> = ArrayList()
	for (position in positionOrder) {
		val filtered = list.filter { it.position == position }
		result += filtered
	}
	return result
}

internal fun findValue(list: ArrayList<EpcElement>, appId: AppId): String? {
	val epcElement = findElement(list, appId)
	return epcElement?.value
}
