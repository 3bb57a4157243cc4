/*
 * Holds sample conversation list cells built from fixed texts and from colors read from the
 * current MaterialTheme color scheme when each lambda runs. The timestamp color takes its alpha
 * from a dimension resource. Two lambdas build the cells, and two more wrap each cell in a Surface
 * so it draws over a themed background. The two samples differ only in text length, showing the
 * normal layout and the overflowing one.
 */
package zendesk.ui.compose.android.conversations

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import zendesk.ui.compose.android.R
import zendesk.ui.compose.android.utils.floatResources

internal object `ComposableSingletons$ConversationListCellKt` {
  // Sample conversation list cell with short texts.
  internal val lambda_1: @Composable () -> Unit = {
    val titleColor = MaterialTheme.colorScheme.o()
    val messageColor = MaterialTheme.colorScheme.o()
    val timestampColor = MaterialTheme.colorScheme.o()
      .copy(alpha = floatResources(R.dimen.zuic_conversation_list_cell_timestamp_alpha))
    ConversationListCell(
      "",
      "Alex",
      "What can I help you with",
      "Just now",
      100,
      titleColor,
      messageColor,
      timestampColor,
      Color.i(),
      Color.f(),
      {},
    )
  }

  /**
   * Object properties initialize in declaration order, so lambda_1 must stay above this line or
   * the Surface would receive an uninitialized value.
   */
  internal val lambda_2: @Composable () -> Unit = {
    Surface(content = lambda_1)
  }

  // Sample conversation list cell with texts too long to fit.
  internal val lambda_3: @Composable () -> Unit = {
    val titleColor = MaterialTheme.colorScheme.o()
    val messageColor = MaterialTheme.colorScheme.o()
    val timestampColor = MaterialTheme.colorScheme.o()
      .copy(alpha = floatResources(R.dimen.zuic_conversation_list_cell_timestamp_alpha))
    ConversationListCell(
      "",
      "Alex has this super long name that never will be shown",
      "What can I help you with long long long long long long long longlong long long long long long long",
      "Just now",
      100,
      titleColor,
      messageColor,
      timestampColor,
      Color.i(),
      Color.f(),
      {},
    )
  }

  /**
   * Wraps the long-text sample the same way and depends on lambda_3 being declared first.
   */
  internal val lambda_4: @Composable () -> Unit = {
    Surface(content = lambda_3)
  }
}
