/*
 * Wraps PdfConverter.convert behind a builder. ConverterBuilder collects a Context, an HTML string
 * and a target File, build creates the HtmlConverter, and convert runs the conversion and reports
 * the outcome through a ConversionListener.
 */
package elroza

import android.content.Context
import htmltopdf.PdfConverter
import java.io.File

class HtmlConverter private constructor(
        private val context: Context,
        private val html: String,
        private val file: File
) {
    /**
     * Each call starts a new conversion of the same html into the same file, and the listener sees
     * only what PdfConverter reports through its callback.
     */
    fun convert(onCompleteConversion : ConversionListener) {
        // The converter's onSuccess is forwarded to onSuccess and its onFailure to onFailed.
        PdfConverter.convert(context, html, file, object : PdfConverter.Callback {
            override fun onSuccess() {
                onCompleteConversion.onSuccess()
            }

            override fun onFailure() {
                onCompleteConversion.onFailed()
            }

        })
    }

    companion object {
        class ConverterBuilder {
            private lateinit var context: Context
            private lateinit var html: String
            private lateinit var file: File

            fun setContext(context: Context): ConverterBuilder {
                this.context = context
                return this
            }

            fun setHtml(html: String): ConverterBuilder {
                this.html = html
                return this
            }

            fun setFile(file: File): ConverterBuilder {
                this.file = file
                return this
            }

            /**
             * All three setters must be called first, because reading an uninitialized lateinit
             * property here throws UninitializedPropertyAccessException.
             */
            fun build(): HtmlConverter {
                return HtmlConverter(context, html, file)
            }
        }
    }

    interface ConversionListener{
        fun onSuccess()
        fun onFailed()
    }

}
