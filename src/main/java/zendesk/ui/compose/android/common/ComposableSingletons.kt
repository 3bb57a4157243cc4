/*
 * Holds ready-made composable lambdas that render fixed sample states of three widgets: a trimmed
 * text layout with one over-long word, an error block with a retry label in short and very long
 * wording, and a load-more row in failed and loading states. The lambdas come in pairs. The
 * odd-numbered one calls the widget with fixed arguments. The next one reads its partner from the
 * enclosing object only when it composes, not when it is created. Every lambda follows the same
 * order: decide whether to skip, open a trace section if tracing runs, emit its content, then
 * close the section. No lambda keeps state of its own; texts, callbacks and the remaining values
 * are literals or are read from the composer.
 */
package zendesk.ui.compose.android.common

import U.y0_2
import androidx.compose.material3.Surface
import androidx.compose.material3.q0_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.g_2
import androidx.compose.ui.text.font.l_2
import androidx.compose.ui.text.font.n_2
import z0.j_2
import z0.k_2
import z0.u_2
import zendesk.ui.compose.android.R
import zendesk.ui.compose.android.common.model.LoadMoreStatus

// Composable lambdas behind the previews of TrimmedText, RetryError and LoadMore;
// each even-numbered lambda wraps the preceding one in a Surface.
internal object ComposableSingletons {

    /**
     * Groups the trimmed-text pair; lambda_2 refers to lambda_1, and nothing in this object refers
     * to lambda_2.
     */
    object TrimmedTextKt {

        /**
         * Key -910990189 is passed both here and to traceEventStart below, so the lambda and its
         * trace section share one identity. The field is a var, so assigning a new lambda here
         * changes what lambda_2 draws on its next composition.
         */
        internal var lambda_1: (Composer, Int) -> Any? =
            composableLambdaInstance(
                -910990189,
                false,
            ) { composer: Composer, i: Int ->
                if ((i and 0x000b) == 2 && composer.skipping) {
                    // Skips only when both conditions hold: the changed flags masked with 0x000b
                    // equal 2, and the composer allows skipping. For i = 2, 2 and 0xb is 2, so the
                    // previous output is reused. For i = 3 the mask gives 3, so the layout is
                    // emitted again.
                    composer.skipToGroupEnd()
                } else {
                    // Start and end are guarded separately, so nothing is recorded when no trace
                    // is running, and the end event is written only if tracing is still on after
                    // the content call.
                    if (isTraceInProgress()) {
                        // The label names this lambda and its source location, which is what a
                        // trace viewer lists for this section.
                        traceEventStart(
                            -910990189,
                            i,
                            -1,
                            "zendesk.ui.compose.android.common.ComposableSingletons\$TrimmedTextKt.lambda-1.<anonymous> (TrimmedText.kt:121)",
                        )
                    }
                    // The sentence ends in one unbroken, very long word, so the layout must handle
                    // a word wider than a line. The last argument, 10, has bits 1 and 3 set. These
                    // match the two null arguments in those positions, so under Compose's
                    // default-argument convention both slots take TrimmedTextLayout's own
                    // defaults.
                    TrimmedTextLayout(
                        "An example of a quick reply with long wooooooooooooooooord.",
                        null,
                        y0_2.b.f(),
                        null,
                        TrimmedTextConstants.MediumFontSize,
                        l_2.c(
                            l_2.b.a(),
                        ),
                        n_2.e.a(),
                        g_2.b.a(),
                        TrimmedTextConstants.Spacing,
                        k_2.b.d(),
                        j_2.h(
                            j_2.b.a(),
                        ),
                        TrimmedTextConstants.LineHeight,
                        u_2.a.a(),
                        true,
                        Integer.MAX_VALUE,
                        1,
                        composer,
                        907567494,
                        0x00036db0,
                        10,
                    )
                    // Pairs with the start above and runs only after TrimmedTextLayout has
                    // returned.
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }

        /**
         * Reads ComposableSingletons.TrimmedTextKt.lambda_1 inside its body rather than capturing
         * it at creation, so it draws whatever that var holds at composition time.
         */
        internal var lambda_2: (Composer, Int) -> Any? =
            composableLambdaInstance(
                752220408,
                false,
            ) { composer: Composer, i: Int ->
                if ((i and 0x000b) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            752220408,
                            i,
                            -1,
                            "zendesk.ui.compose.android.common.ComposableSingletons\$TrimmedTextKt.lambda-2.<anonymous> (TrimmedText.kt:120)",
                        )
                    }
                    // All seven arguments before the content lambda are null or zero, and the
                    // final 0x7f sets exactly the seven low bits. Each of those slots is therefore
                    // flagged as defaulted, and Surface supplies its own values; only the content
                    // lambda is given.
                    Surface(
                        null,
                        null,
                        0L,
                        0L,
                        0.0f,
                        0.0f,
                        null,
                        ComposableSingletons.TrimmedTextKt.lambda_1,
                        composer,
                        0x00c00000,
                        0x7f,
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
    }

    /**
     * Holds two retry-error samples, each with a Surface wrapper: lambda_1 and lambda_2 use short
     * text with a localized label, and lambda_3 and lambda_4 use very long literal text.
     */
    object RetryErrorKt {

        /**
         * The headline is a literal string, but the retry label comes from resources, so this
         * sample follows the current locale in that one place.
         */
        internal var lambda_1: (Composer, Int) -> Any? =
            composableLambdaInstance(
                509115367,
                false,
            ) { composer: Composer, i: Int ->
                if ((i and 0x000b) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            509115367,
                            i,
                            -1,
                            "zendesk.ui.compose.android.common.ComposableSingletons\$RetryErrorKt.lambda-1.<anonymous> (RetryError.kt:122)",
                        )
                    }
                    // The third to fifth arguments each receive q0_2.a.a(composer, q0_2.b).o(),
                    // evaluated separately for each. The sixth is an empty lambda, so anything
                    // RetryError invokes through it does nothing. Default mask 0x40 sets only bit
                    // 6, which matches the single null argument in that position.
                    RetryError(
                        "Messages failed to load",
                        stringResource(R.string.zuia_guide_article_view_tap_to_retry_label, composer, 0),
                        q0_2.a.a(composer, q0_2.b).o(),
                        q0_2.a.a(composer, q0_2.b).o(),
                        q0_2.a.a(composer, q0_2.b).o(),
                        {},
                        null,
                        composer,
                        0x00030006,
                        0x40,
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }

        /**
         * Has the same shape as the trimmed-text wrapper but points at RetryErrorKt.lambda_1. Its
         * key differs from every other key here, so this lambda keeps a separate identity and
         * trace section.
         */
        internal var lambda_2: (Composer, Int) -> Any? =
            composableLambdaInstance(
                486068108,
                false,
            ) { composer: Composer, i: Int ->
                if ((i and 0x000b) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            486068108,
                            i,
                            -1,
                            "zendesk.ui.compose.android.common.ComposableSingletons\$RetryErrorKt.lambda-2.<anonymous> (RetryError.kt:121)",
                        )
                    }
                    Surface(
                        null,
                        null,
                        0L,
                        0L,
                        0.0f,
                        0.0f,
                        null,
                        ComposableSingletons.RetryErrorKt.lambda_1,
                        composer,
                        0x00c00000,
                        0x7f,
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }

        /**
         * Tests wrapping: both texts are long runs of repeated words, and neither comes from
         * resources, so the output does not change with locale.
         */
        internal var lambda_3: (Composer, Int) -> Any? =
            composableLambdaInstance(
                -1833889165,
                false,
            ) { composer: Composer, i: Int ->
                if ((i and 0x000b) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1833889165,
                            i,
                            -1,
                            "zendesk.ui.compose.android.common.ComposableSingletons\$RetryErrorKt.lambda-3.<anonymous> (RetryError.kt:139)",
                        )
                    }
                    // Apart from the two texts and the changed flags, the arguments match
                    // lambda_1. The default mask stays 0x40, again for the null seventh argument.
                    RetryError(
                        "Messages failed to loadlong long long long long long long long long long long long long long long long longlong long long long long",
                        "Tap to retry long long long long long long long long long long long long long long",
                        q0_2.a.a(composer, q0_2.b).o(),
                        q0_2.a.a(composer, q0_2.b).o(),
                        q0_2.a.a(composer, q0_2.b).o(),
                        {},
                        null,
                        composer,
                        0x00030036,
                        0x40,
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }

        /**
         * Wraps the long-text sample, reading RetryErrorKt.lambda_3 at composition time like the
         * other wrappers.
         */
        internal var lambda_4: (Composer, Int) -> Any? =
            composableLambdaInstance(
                1259604078,
                false,
            ) { composer: Composer, i: Int ->
                if ((i and 0x000b) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1259604078,
                            i,
                            -1,
                            "zendesk.ui.compose.android.common.ComposableSingletons\$RetryErrorKt.lambda-4.<anonymous> (RetryError.kt:138)",
                        )
                    }
                    Surface(
                        null,
                        null,
                        0L,
                        0L,
                        0.0f,
                        0.0f,
                        null,
                        ComposableSingletons.RetryErrorKt.lambda_3,
                        composer,
                        0x00c00000,
                        0x7f,
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
    }

    /**
     * Holds three LoadMore samples, each paired with a Surface wrapper: failed with the localized
     * message (lambda_1 and lambda_2), failed with a long literal (lambda_3 and lambda_4), and
     * loading (lambda_5 and lambda_6).
     */
    object LoadMoreKt {

        internal var lambda_1: (Composer, Int) -> Any? =
            composableLambdaInstance(
                1996487732,
                false,
            ) { composer: Composer, i: Int ->
                if ((i and 0x000b) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1996487732,
                            i,
                            -1,
                            "zendesk.ui.compose.android.common.ComposableSingletons\$LoadMoreKt.lambda-1.<anonymous> (LoadMore.kt:146)",
                        )
                    }
                    // Passes status FAILED with the localized failure text. Default mask 192 is
                    // 0xC0, with bits 6 and 7 set. These match the null seventh argument and the
                    // 0.0f eighth argument, so both slots are flagged as defaulted.
                    LoadMore(
                        stringResource(
                            R.string.zuia_load_more_messages_failed_to_load,
                            composer,
                            0,
                        ),
                        LoadMoreStatus.FAILED,
                        q0_2.a.a(composer, q0_2.b).o(),
                        q0_2.a.a(composer, q0_2.b).o(),
                        q0_2.a.a(composer, q0_2.b).o(),
                        {},
                        null,
                        0.0f,
                        composer,
                        0x00030030,
                        192,
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }

        /**
         * Wraps the localized failed sample and reads LoadMoreKt.lambda_1 each time it composes.
         */
        internal var lambda_2: (Composer, Int) -> Any? =
            composableLambdaInstance(
                1322908313,
                false,
            ) { composer: Composer, i: Int ->
                if ((i and 0x000b) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1322908313,
                            i,
                            -1,
                            "zendesk.ui.compose.android.common.ComposableSingletons\$LoadMoreKt.lambda-2.<anonymous> (LoadMore.kt:145)",
                        )
                    }
                    Surface(
                        null,
                        null,
                        0L,
                        0L,
                        0.0f,
                        0.0f,
                        null,
                        ComposableSingletons.LoadMoreKt.lambda_1,
                        composer,
                        0x00c00000,
                        0x7f,
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }

        /**
         * The message is repeated words ending in a trailing space, and it reaches LoadMore
         * unchanged, so any trimming or wrapping is left to LoadMore.
         */
        internal var lambda_3: (Composer, Int) -> Any? =
            composableLambdaInstance(
                -627670549,
                false,
            ) { composer: Composer, i: Int ->
                if ((i and 0x000b) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -627670549,
                            i,
                            -1,
                            "zendesk.ui.compose.android.common.ComposableSingletons\$LoadMoreKt.lambda-3.<anonymous> (LoadMore.kt:163)",
                        )
                    }
                    // Apart from the literal message and its changed flags, the arguments match
                    // lambda_1, so the two failed samples differ only in their text.
                    LoadMore(
                        "Messages failed to load long long long long long long long long long long ",
                        LoadMoreStatus.FAILED,
                        q0_2.a.a(composer, q0_2.b).o(),
                        q0_2.a.a(composer, q0_2.b).o(),
                        q0_2.a.a(composer, q0_2.b).o(),
                        {},
                        null,
                        0.0f,
                        composer,
                        0x00030036,
                        192,
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }

        /**
         * Wraps the long failed sample, reading LoadMoreKt.lambda_3 at composition time.
         */
        internal var lambda_4: (Composer, Int) -> Any? =
            composableLambdaInstance(
                781339472,
                false,
            ) { composer: Composer, i: Int ->
                if ((i and 0x000b) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            781339472,
                            i,
                            -1,
                            "zendesk.ui.compose.android.common.ComposableSingletons\$LoadMoreKt.lambda-4.<anonymous> (LoadMore.kt:162)",
                        )
                    }
                    Surface(
                        null,
                        null,
                        0L,
                        0L,
                        0.0f,
                        0.0f,
                        null,
                        ComposableSingletons.LoadMoreKt.lambda_3,
                        composer,
                        0x00c00000,
                        0x7f,
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }

        /**
         * Uses the same failure text as lambda_1 but with status LOADING, so lambda_1 and lambda_5
         * differ only in status. How the text appears while loading is decided inside LoadMore.
         */
        internal var lambda_5: (Composer, Int) -> Any? =
            composableLambdaInstance(
                1306522465,
                false,
            ) { composer: Composer, i: Int ->
                if ((i and 0x000b) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1306522465,
                            i,
                            -1,
                            "zendesk.ui.compose.android.common.ComposableSingletons\$LoadMoreKt.lambda-5.<anonymous> (LoadMore.kt:180)",
                        )
                    }
                    LoadMore(
                        stringResource(
                            R.string.zuia_load_more_messages_failed_to_load,
                            composer,
                            0,
                        ),
                        LoadMoreStatus.LOADING,
                        q0_2.a.a(composer, q0_2.b).o(),
                        q0_2.a.a(composer, q0_2.b).o(),
                        q0_2.a.a(composer, q0_2.b).o(),
                        {},
                        null,
                        0.0f,
                        composer,
                        0x00030030,
                        192,
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }

        /**
         * The last wrapper reads LoadMoreKt.lambda_5, so its output follows the LOADING sample.
         */
        internal var lambda_6: (Composer, Int) -> Any? =
            composableLambdaInstance(
                1900396956,
                false,
            ) { composer: Composer, i: Int ->
                if ((i and 0x000b) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1900396956,
                            i,
                            -1,
                            "zendesk.ui.compose.android.common.ComposableSingletons\$LoadMoreKt.lambda-6.<anonymous> (LoadMore.kt:179)",
                        )
                    }
                    // Makes the same Surface call as the other five wrappers, with the same flags
                    // and defaults; only the content lambda differs.
                    Surface(
                        null,
                        null,
                        0L,
                        0L,
                        0.0f,
                        0.0f,
                        null,
                        ComposableSingletons.LoadMoreKt.lambda_5,
                        composer,
                        0x00c00000,
                        0x7f,
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
    }
}
