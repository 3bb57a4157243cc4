/*
 * Wraps a header string as a SizeIdPair whose second argument is always "-1".
 */
package com.bridabex.goops.adapters

class HeaderItem(header: String) : SizeIdPair(header, "-1")
