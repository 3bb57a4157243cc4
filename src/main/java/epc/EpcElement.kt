/*
 * Holds one decoded value keyed by an application identifier, together with where it came from and
 * an optional encoding.
 */
package epc

import gs1.AppId
import gs1.date.EncodingType

class EpcElement(
	val appId: AppId,
	val value: String,
	val position: Position,
	val encoding: EncodingType?
) {

	enum class Position {
		IN_SCHEME, OPTION, AIDC_PLUS
	}

	/**
	 * Two elements are equal only when all four fields match.
	 */
	override fun equals(other: Any?): Boolean {
		if (this === other) {
			return true
		}
		if (other !is EpcElement) {
			return false
		}

		if (appId != other.appId) {
			return false
		}
		if (value != other.value) {
			return false
		}
		if (position != other.position) {
			return false
		}
		return encoding == other.encoding
	}

	/**
	 * Combines the same four fields as equals with the usual 31 multiplier, so equal elements hash
	 * alike; a null encoding contributes zero.
	 */
	override fun hashCode(): Int {
		var result = appId.hashCode()
		result = 31 * result + value.hashCode()
		result = 31 * result + position.hashCode()
		result = 31 * result + (encoding?.hashCode() ?: 0)
		return result
	}

	override fun toString(): String {
		return "EPCElement(appId=$appId, value=$value, position=$position, encoding=$encoding)"
	}
}
