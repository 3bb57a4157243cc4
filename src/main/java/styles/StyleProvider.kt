package styles

import android.content.Context
import app.fontspan.FontModel
import app.fontspan.FontRequest
import app.logging.CrashlyticsLogger
import com.bridabex.goops.manager.FileBitmapDecoder
import com.bridabex.goops.manager.LabelingLogoProvider
import com.bridabex.goops.manager.OpsDayOfWeekImagesRepository
import com.bridabex.goops.manager.ReportImageResolver
import fontrepository.FontRepository

/**
 * The label renderer's styles: the fonts it draws text with and the image sources (day-of-week
 * images, labelling logos, image files, stored base64 images) it draws pictures from. The
 * application sets it up once at start; the renderer reads it through getInstance.
 */
class StyleProvider private constructor(
    val context: Context,
    fontRepository: FontRepository,
    val dayOfWeekImages: OpsDayOfWeekImagesRepository,
    val labelingLogos: LabelingLogoProvider,
    val imageFiles: FileBitmapDecoder,
    val base64Images: ReportImageResolver,
    val logger: CrashlyticsLogger
) {
    private val resolver = FontResolver(fontRepository)
    private val cache = FontCache(resolver)

    fun fontResolver(): FontResolver = resolver

    fun fontCache(): FontCache = cache

    /** Resolves every request afresh. */
    class FontResolver(private val fontRepository: FontRepository) {
        fun resolve(request: FontRequest): FontModel = fontRepository.resolveFont(request)
    }

    /** Resolves each distinct style once and keeps its model for the later texts in that style. */
    class FontCache(private val resolver: FontResolver) {
        private val models = HashMap<FontRequest, FontModel>()

        @Synchronized
        fun fontModelFor(style: FontRequest): FontModel = models.getOrPut(style) { resolver.resolve(style) }
    }

    companion object {
        private var instance: StyleProvider? = null

        @JvmStatic
        fun initialize(
            context: Context,
            fontRepository: FontRepository,
            dayOfWeekImages: OpsDayOfWeekImagesRepository,
            labelingLogos: LabelingLogoProvider,
            imageFiles: FileBitmapDecoder,
            base64Images: ReportImageResolver,
            logger: CrashlyticsLogger
        ) {
            instance = StyleProvider(context, fontRepository, dayOfWeekImages, labelingLogos, imageFiles, base64Images, logger)
        }

        /** Throws when the application has not set the styles up yet. */
        @JvmStatic
        fun getInstance(): StyleProvider = instance ?: throw IllegalStateException("StyleProvider is not initialized")

        @JvmStatic
        fun defaultInstance(): StyleProvider = getInstance()
    }
}
