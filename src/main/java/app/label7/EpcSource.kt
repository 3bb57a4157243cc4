/*
 * Two ways to give an EPC: a GTIN string or Sgtin96Components.
 */
package app.label7

sealed class EpcSource {
    class GtinSource(
        private val gtin: String,
    ) : EpcSource()

    class ComponentsSource(
        private val components: Sgtin96Components,
    ) : EpcSource()
}
