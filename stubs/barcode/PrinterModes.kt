/*
 * Stand-in for the AD label-printer SDK's sound and button modes (a device's SDK, not served): the constants
 * the app names when it plays a check sound or sets the scan trigger and the feed button.
 */
package barcode

/** The sound a printer plays after a price check: pass or fail. */
enum class LookSound { LookPass, LookFail }

/** What the printer's scan trigger does. */
enum class TriggerMode { SCAN, FORWARD }

/** What the printer's feed button does. */
enum class FeedButtonMode { FEED, FORWARD }
