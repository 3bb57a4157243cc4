/*
 * Draws a toolbar as a themed column holding a fixed-height box, with extra content stacked below
 * it. Inside the box, a left action row, a centered slot and a right action row are each aligned
 * to their own spot and all overlap the same area. ActionButtons and CenterContent pass text style
 * and content color to caller content through composition locals, so a plain Text or Icon inside
 * picks them up without explicit styling. The storeNumber overload of ZYActionBar puts LogoStore
 * in the center slot; it shows the store label only when storeNumber is not blank. ZYActionBarText
 * is a transparent clickable text that fades when disabled.
 */
package com.bridabex.ui.widgets.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.resources2.DrawableIds
import theme2.ZYTheme

/**
 * Setting LocalMinimumInteractiveComponentSize to Dp.Unspecified turns off Material3's minimum
 * touch-target enforcement. This lets clickable children, such as the Surface in ZYActionBarText,
 * stay smaller than 48 dp and fit inside the bar height.
 */
@Composable
private fun ActionButtons(
    modifier: Modifier = Modifier,
    textStyle: TextStyle,
    horizontalArrangement: Arrangement.Horizontal,
    content: @Composable RowScope.() -> Unit
) {
    Row(
        modifier = modifier.padding(horizontal = 10.dp),
        horizontalArrangement = horizontalArrangement,
        verticalAlignment = Alignment.CenterVertically
    ) {
        ProvideTextStyle(textStyle) {
            CompositionLocalProvider(
                LocalContentColor provides ZYTheme.colors.buttonContent,
                LocalMinimumInteractiveComponentSize provides Dp.Unspecified
            ) {
                // Content runs inside both providers, so its Text and Icon calls default to the
                // given style and buttonContent color unless they pass their own.
                content()
            }
        }
    }
}

/**
 * Centers its content in a Box and supplies titleMedium at the theme's toolbar title size with
 * normal weight, together with the centerContent color.
 */
@Composable
private fun CenterContent(
    modifier: Modifier,
    content: @Composable () -> Unit
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        ProvideTextStyle(
            MaterialTheme.typography.titleMedium.copy(
                fontSize = ZYTheme.dimens.toolbarTitleText,
                fontWeight = FontWeight.Normal
            )
        ) {
            CompositionLocalProvider(
                LocalContentColor provides ZYTheme.colors.centerContent,
            ) {
                content()
            }
        }
    }
}

/**
 * The label row is nested inside the showLogo branch, so with showLogo false the Column stays
 * empty even for a non-blank storeName and showWarning true.
 */
@Composable
private fun LogoStore(
    modifier: Modifier,
    showLogo: Boolean,
    logoRes: Int,
    showStoreName: Boolean,
    storeName: String,
    color: Color,
    fontSize: TextUnit,
    showWarning: Boolean,
    warningIcon: Int
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier
    ) {
        if (showLogo) {
            Image(
                painter = painterResource(logoRes),
                contentDescription = "Toolbar Logo",
                modifier = Modifier
                    .height(ZYTheme.dimens.navHeaderImgHeight)
                    .width(ZYTheme.dimens.navHeaderImgWidth)
            )
            // The overload passes storeNumber.isNotBlank() here, so "" or "   " hides both the
            // label and the warning icon.
            if (showStoreName) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = storeName,
                        color = color,
                        fontSize = fontSize,
                        fontWeight = FontWeight.Bold
                    )
                    if (showWarning) {
                        // The 3 dp spacer separates the bold label from the 13 dp warning icon.
                        Spacer(modifier = Modifier.size(3.dp))
                        // ImageBitmap.imageResource decodes a bitmap drawable, so warningIcon must
                        // point to a raster image and not a vector resource.
                        Icon(
                            bitmap = ImageBitmap.imageResource(warningIcon),
                            contentDescription = "Warning",
                            modifier = Modifier.size(13.dp)
                        )
                    }
                }
            }
        }
    }
}

/**
 * Barra de acción genérica con tres secciones: izquierda, centro y derecha.
 * Puede configurarse con contenido personalizado para cada sección y estilo global.
 */
@Composable
fun ZYActionBar(
    modifier: Modifier = Modifier,
    leftContent: @Composable RowScope.() -> Unit = {},
    centerContent: @Composable () -> Unit = {},
    rightContent: @Composable RowScope.() -> Unit = {},
    spacing: Dp = 20.dp,
    contentPadding: ZYActionBarStyle = ZYActionBarStyle.Default,
    extraContent: @Composable () -> Unit = {}
) {
    // The caller's modifier comes before fillMaxWidth and background, so any padding it adds sits
    // outside the painted background.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(0.dp)
            .background(color = ZYTheme.colors.actionBarBackground)
    ) {
        // The row height comes only from contentPadding.height. The three slots share this box
        // with no measuring between them, so wide side content can overlap the centered content.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(contentPadding.height)
        ) {
            // Both side rows get titleSmall at the toolbar actions size in bold, with items spaced
            // by spacing (20 dp by default).
            ActionButtons(
                modifier = Modifier.align(Alignment.CenterStart),
                textStyle = MaterialTheme.typography.titleSmall.copy(
                    fontSize = ZYTheme.dimens.toolbarActionsText,
                    fontWeight = FontWeight.Bold
                ),
                horizontalArrangement = Arrangement.spacedBy(spacing),
                content = leftContent
            )
            CenterContent(
                modifier = Modifier.align(Alignment.Center),
                content = centerContent
            )
            // Adding Alignment.End to spacedBy packs the right-hand items toward the end edge
            // while keeping the same gap between them.
            ActionButtons(
                modifier = Modifier.align(Alignment.CenterEnd),
                textStyle = MaterialTheme.typography.titleSmall.copy(
                    fontSize = ZYTheme.dimens.toolbarActionsText,
                    fontWeight = FontWeight.Bold
                ),
                horizontalArrangement = Arrangement.spacedBy(spacing, Alignment.End),
                content = rightContent
            )
        }
        // Extra content is laid out below the fixed-height box, inside the same background column.
        // Its height is not limited, so it makes the whole bar taller.
        extraContent()
    }
}

/**
 * Versión de la barra de acción que muestra el logo y el número de tienda
 * en el centro, usando ZYActionBar como base.
 */
@Composable
fun ZYActionBar(
    storeNumber: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = 14.sp,
    leftContent: @Composable RowScope.() -> Unit = {},
    rightContent: @Composable RowScope.() -> Unit = {},
    spacing: Dp = 20.dp,
    showLogo: Boolean = true,
    showWarning: Boolean = false,
    warningIcon: Int = DrawableIds.warning,
    extraContent: @Composable () -> Unit = {}
) {
    // contentPadding is not forwarded here, so this variant always uses ZYActionBarStyle.Default for
    // the row height.
    ZYActionBar(
        modifier = modifier,
        leftContent = leftContent,
        centerContent = {
            LogoStore(
                modifier = Modifier,
                showLogo = showLogo,
                logoRes = ZYTheme.drawables.toolbarLogo,
                showStoreName = storeNumber.isNotBlank(),
                storeName = storeNumber,
                color = color,
                fontSize = fontSize,
                showWarning = showWarning,
                warningIcon = warningIcon
            )
        },
        rightContent = rightContent,
        spacing = spacing,
        extraContent = extraContent,
    )
}

/**
 * This is a text-only action for the side rows. Its Text has no explicit style, so it takes the
 * bold action style from ActionButtons when placed there.
 */
@Composable
fun ZYActionBarText(
  text: String,
  enabled: Boolean = true,
  onClick: () -> Unit
) {
  // Disabled state only lowers opacity to 0.7. Surface's enabled flag separately blocks clicks.
  val alpha = if (enabled) 1f else 0.7f

  // The clickable Surface applies a minimum interactive size, which ActionButtons disables. Its
  // textShape clips the ripple, and the transparent color leaves the bar background visible.
  Surface(
    onClick = onClick,
    enabled = enabled,
    shape = ButtonDefaults.textShape,
    color = Color.Transparent
  ) {
    // Padding comes before alpha, so the 6 by 4 dp padded area is the touch area and the fade
    // applies only to the drawn text.
    Text(
      text = text,
      modifier = Modifier
          .padding(horizontal = 6.dp, vertical = 4.dp)
        .alpha(alpha)
    )
  }
}
