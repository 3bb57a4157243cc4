/*
 * Holds XPath-style expressions for picking the dates, times, time values and from/to header out
 * of an HTML usage table page.
 */
package com.bridabex.goops.utilities

enum class JsoupQuery(value: String) {

    Dates(value="table[@class=‘bread-usage medium-text’]/thead/tr/th[@colspan=‘3’]"),

    Times(value="//table[@class=‘bread-usage medium-text’]/tbody/tr/td[@class=‘no-bottom-border no-top-border’]"),

    AllTimeValues(value="//table[@class=‘bread-usage medium-text’]/tbody/tr/td[@class=‘no-bottom-border no-top-border text-left no-border’ or @class=‘no-bottom-border no-top-border text-left no-left-border’]"),

    FromTo(value="//table[@id=‘breadUsageHeader’]/tbody/tr/td[@class=‘outerTable’]/b");

}
