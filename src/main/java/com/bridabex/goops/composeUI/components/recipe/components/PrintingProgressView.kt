/*
 * Shows a progress spinner in the primary color, with an optional bold caption, centred in a
 * transparent column that fills its parent. A paused view with no message draws nothing; otherwise
 * the spinner appears, and the caption appears only while showMessage is set and isDone is not.
 */
package com.bridabex.goops.composeUI.components.recipe.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.resources.ColorIds as AppResourceIds
import com.bridabex.goops.StringResources2

@Composable
fun PrintingProgressView(
  isDone: Boolean,
  isPaused: Boolean,
  showMessage: Boolean
) {
  // Early return emits no UI: isPaused true with showMessage false renders nothing, while isPaused
  // true with showMessage true still shows the spinner.
  if (isPaused && !showMessage) return

  Column(
    modifier = Modifier
      .background(Color.Transparent)
      .fillMaxSize(),
    verticalArrangement = Arrangement.Center,
    horizontalAlignment = Alignment.CenterHorizontally
  ) {
    CircularProgressIndicator(
      color = colorResource(AppResourceIds.colorPrimary),
      strokeWidth = 2.dp
    )

    // isDone only suppresses the caption, never the spinner, so with isDone true the spinner keeps
    // showing.
    if (showMessage && !isDone) {
      Spacer(modifier = Modifier.height(16.dp))

      Text(
        text = LocalContext.current.getString(StringResources2.printing_in_progress),
        style = TextStyle(
          color = colorResource(AppResourceIds.colorPrimary),
          fontSize = 12.sp,
          fontWeight = FontWeight.Bold
        )
      )
    }
  }
}
