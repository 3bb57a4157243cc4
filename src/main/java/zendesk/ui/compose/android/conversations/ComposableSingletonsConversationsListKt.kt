/*
 * Provides fixed pieces for a conversations list screen: a navigation toolbar with a set title and
 * two theme colors, and a padded full-width button. The button's text is a separate RowScope
 * lambda passed to Button as its content. All handlers are empty lambdas, so these pieces only
 * render.
 */
package zendesk.ui.compose.android.conversations

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import zendesk.ui.compose.android.R
import zendesk.ui.compose.android.conversation.NavigationToolbar

internal object `ComposableSingletons$ConversationsListKt` {
  internal val lambda_1: @Composable () -> Unit = {
    NavigationToolbar(
      "Acme Help",
      MaterialTheme.colorScheme.r(),
      MaterialTheme.colorScheme.B(),
      {},
    )
  }

  /**
   * Has a RowScope receiver because Button lays out its content in a row, and it must be declared
   * before lambda_3, which reads it during initialization.
   */
  internal val lambda_2: @Composable RowScope.() -> Unit = {
    Text("New conversation", color = MaterialTheme.colorScheme.r())
  }

  // Full-width "New conversation" button with horizontal spacing.
  internal val lambda_3: @Composable () -> Unit = {
    val modifier = Modifier
      .padding(
        start = dimensionResource(R.dimen.zuic_spacing_large),
        end = dimensionResource(R.dimen.zuic_spacing_large),
      )
      .fillMaxWidth()
    val colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.E())
    Button(
      onClick = {},
      modifier = modifier,
      colors = colors,
      content = lambda_2,
    )
  }
}
