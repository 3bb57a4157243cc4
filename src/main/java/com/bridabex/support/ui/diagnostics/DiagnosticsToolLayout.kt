/*
 * Builds the diagnostics screen as a view factory. The screen shows a status message, a list of
 * connection-check rows and a send-logs button, and it turns user actions into DiagnosticToolFlow
 * events. DiagnosticToolLayout wraps a Compose content lambda in a LayoutBinding.Factory, which
 * inflates a ComposeBinding, routes back presses from the root view to the compose view, and binds
 * the content. The content picks one of two action bars from screen.showTitle and draws each row
 * with ConnectionRow. Cancel, Refresh, system back and the button all report through onEvent.
 * AutoFitText is a standalone single-line text that shrinks its font until it fits.
 */
package com.bridabex.support.ui.diagnostics

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.booleanResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import bindingfactory.LayoutBinding
import com.bridabex.sysaLorUtils.compose.bindComposeContent
import com.bridabex.sysaLorUtils.compose.databinding.ComposeBinding
import com.bridabex.ui.widgets.compose.PrimaryButton
import com.bridabex.ui.widgets.compose.ScreenHeader
import com.bridabex.ui.widgets.compose.ZYActionBar
import com.bridabex.ui.widgets.compose.ZYActionBarStyle
import com.bridabex.ui.widgets.compose.ZYActionBarText
import com.bridabex.ui.widgets.compose.colorFromAttr
import com.bridabex.ui.widgets.compose.conditional
import commonres.R as CommonR
import supportres.R as SupportR
import supporttheme.SupportTheme
import viewfactory.BackPressHandler
import viewfactory.ViewFactory

/**
 * showDivider is handed to SupportTheme and also decides whether a Divider is drawn under
 * whichever action bar is chosen.
 */
fun DiagnosticToolLayout(showDivider: Boolean): ViewFactory<DiagnosticToolScreen> {
	// The lambda receives the screen model and the callback through which every user action leaves
	// this layout.
	val content: @Composable (DiagnosticToolScreen, (DiagnosticToolFlow.Event) -> Unit) -> Unit = { screen, onEvent ->
		val isTablet = booleanResource(SupportR.bool.isTablet)
		SupportTheme(showDivider) {
			// Used only for the tablet cap. For example, an 800dp-tall screen limits the column to
			// 720dp.
			val screenHeight = LocalConfiguration.current.screenHeightDp.dp
			// Phones fill the height; tablets wrap the content, capped at 90% of the screen height.
			Column(
				modifier = Modifier
					.conditional(!isTablet) { fillMaxHeight() }
					.conditional(isTablet) { height(IntrinsicSize.Min).heightIn(max = screenHeight * 0.9f) },
			) {
				// When showTitle is true, the action bar carries screen.title and the tool title
				// moves into a ScreenHeader below it. Otherwise the tool title sits in the action
				// bar's center slot.
				if (screen.showTitle) {
					TitledActionBar(screen.title, onEvent)
					if (showDivider) {
						Divider()
					}
					ScreenHeader(stringResource(SupportR.string.support_diagnostics_tool_title))
				} else {
					ActionBarWithCancel(onEvent)
					if (showDivider) {
						Divider()
					}
				}
				// weight(1f) gives this scrolling area all the height left between the action bar
				// and the button. That keeps the button pinned at the bottom while a long row list
				// scrolls instead of pushing the button off screen.
				Column(
					modifier = Modifier
						.padding(horizontal = 16.dp)
						.weight(1f)
						.verticalScroll(rememberScrollState()),
				) {
					Spacer(modifier = Modifier.height(16.dp))
					// An empty message renders nothing, so its 16dp bottom padding is not added
					// either.
					if (screen.message.isNotEmpty()) {
						Text(
							text = screen.message,
							modifier = Modifier.padding(bottom = 16.dp),
							color = screen.messageColor,
							fontSize = dimensionResource(CommonR.dimen.common_body1_text).value.sp,
							fontWeight = FontWeight.Bold,
						)
					}
					screen.rows.forEachIndexed { index, row ->
						ConnectionRow(row)
						// Dividers go only between rows. Three rows get dividers after indices 0
						// and 1, so two in all, while zero or one row gets none.
						if (index < screen.rows.size - 1) {
							Divider(modifier = Modifier.padding(vertical = 16.dp))
						}
					}
				}
				// On tablets the button keeps its natural width and aligns to the end. On phones
				// it stretches to full width at 50dp tall.
				PrimaryButton(
					text = stringResource(SupportR.string.support_send_logs_to_support),
					modifier = Modifier
						.padding(16.dp)
						.conditional(isTablet) { align(Alignment.End) }
						.conditional(!isTablet) { fillMaxWidth().height(50.dp) },
					onClick = { onEvent(DiagnosticToolFlow.Event.SendLogs) },
				)
			}
		}
		BackHandler {
			// System back sends the same DismissRequested event as the Cancel text in either
			// action bar.
			onEvent(DiagnosticToolFlow.Event.DismissRequested)
		}
	}
	return LayoutBinding.Factory(
		DiagnosticToolScreen::class,
		ComposeBinding::inflate,
		{ view, _ ->
			val root = view.root
			// Back presses that reach the root view are forwarded to the compose view, and the
			// handler returns whatever dispatch reports.
			BackPressHandler.set(root, object : BackPressHandler {
				override fun onBackPressed(): Boolean = BackPressHandler.dispatch(view.composeView)
			})
			bindComposeContent(view.composeView, content)
		},
		DiagnosticToolScreen::sink,
	)
}

@Composable
fun ConnectionRow(connectionRow: DiagnosticToolScreen.RowViewModel) {
	Row(
		horizontalArrangement = Arrangement.spacedBy(16.dp),
		verticalAlignment = Alignment.CenterVertically,
	) {
		// The loader takes the icon's place while showLoader is set, and both are 40dp, so the
		// text column does not shift between states. If there is no loader and icon is null, the
		// row has no leading element.
		if (connectionRow.showLoader) {
			CircularProgressIndicator(
				modifier = Modifier.size(40.dp),
				color = connectionRow.color,
			)
		} else {
			// The icon is tinted with the row's color, and the row message doubles as its content
			// description.
			connectionRow.icon?.let { icon ->
				Image(
					painter = painterResource(icon),
					contentDescription = connectionRow.message,
					modifier = Modifier.size(40.dp),
					colorFilter = ColorFilter.tint(connectionRow.color),
				)
			}
		}
		Column {
			Text(
				text = connectionRow.title,
				fontSize = dimensionResource(CommonR.dimen.common_body1_text).value.sp,
				fontWeight = FontWeight.Bold,
			)
			Text(
				text = connectionRow.message,
				modifier = Modifier.padding(top = 10.dp),
				color = colorFromAttr(CommonR.attr.commonGrayLabelText),
				fontSize = dimensionResource(CommonR.dimen.common_body2_text).value.sp,
				fontStyle = FontStyle.Italic,
			)
			// The instructions animate in when the string becomes non-empty and out when it
			// becomes empty.
			AnimatedVisibility(
				visible = connectionRow.troubleshootingInstructions.isNotEmpty(),
			) {
				Text(
					text = connectionRow.troubleshootingInstructions,
					modifier = Modifier.padding(
						top = 6.dp,
					),
					fontSize = dimensionResource(CommonR.dimen.common_body2_text).value.sp,
				)
			}
		}
	}
}

@Composable
private fun TitledActionBar(title: String, onEvent: (DiagnosticToolFlow.Event) -> Unit) {
	ZYActionBar(
		title = title,
		leading = {
			ZYActionBarText(
				text = stringResource(CommonR.string.cancel),
				onClick = { onEvent(DiagnosticToolFlow.Event.DismissRequested) },
			)
		},
		trailing = {
			IconButton(
				onClick = { onEvent(DiagnosticToolFlow.Event.Restart) },
				modifier = Modifier.size(30.dp),
				enabled = true,
			) {
				// With a null content description, the refresh button is not announced by
				// accessibility services.
				Icon(imageVector = Icons.Filled.Refresh, contentDescription = null)
			}
		},
	)
}

@Composable
private fun ActionBarWithCancel(onEvent: (DiagnosticToolFlow.Event) -> Unit) {
	// Sends the same Cancel and Refresh events as TitledActionBar, but shows the fixed tool title
	// in the center and sets the Default style explicitly.
	ZYActionBar(
		leading = {
			ZYActionBarText(
				text = stringResource(CommonR.string.cancel),
				onClick = { onEvent(DiagnosticToolFlow.Event.DismissRequested) },
			)
		},
		center = {
			Text(text = stringResource(SupportR.string.support_diagnostics_tool_title))
		},
		trailing = {
			IconButton(
				onClick = { onEvent(DiagnosticToolFlow.Event.Restart) },
				modifier = Modifier.size(30.dp),
				enabled = true,
			) {
				Icon(imageVector = Icons.Filled.Refresh, contentDescription = null)
			}
		},
		style = ZYActionBarStyle.Default,
	)
}

@Composable
fun AutoFitText(
	text: String,
	modifier: Modifier = Modifier,
	style: TextStyle = LocalTextStyle.current,
	color: Color = Color.Unspecified,
	textAlign: TextAlign? = null,
) {
	// Starts from the given style and keeps the shrunken font size across recompositions.
	var textStyle by remember { mutableStateOf(style) }
	// Stays false until a layout pass reports no overflow, and nothing resets it afterwards.
	var readyToDraw by remember { mutableStateOf(false) }

	// Shrinks the font by 10% on each layout pass until the single line fits; drawing waits until then.
	Text(
		text = text,
		modifier = modifier.drawWithContent {
			// Skipping drawing while the text overflows keeps the oversized intermediate sizes
			// from ever appearing on screen.
			if (readyToDraw) {
				drawContent()
			}
		},
		color = color,
		textAlign = textAlign,
		softWrap = false,
		maxLines = 1,
		style = textStyle,
		onTextLayout = { textLayoutResult ->
			if (textLayoutResult.didOverflowWidth || textLayoutResult.didOverflowHeight) {
				// Each shrink changes remembered state, which triggers another layout pass and
				// another callback, so the loop ends only once the width and height fit. For example, 20sp
				// becomes 18sp, then 16.2sp.
				textStyle = textStyle.copy(
					fontSize = textStyle.fontSize * 0.9,
				)
			} else {
				// Once true, later layout passes still run the overflow check, but the text stays
				// drawn.
				readyToDraw = true
			}
		},
	)
}
