package app.settings.epc

import android.view.View
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import com.bridabex.goops.R

/**
 * The phone screen's floating menu button: placed inside [paddingValues], moved by the two offsets,
 * and a tap runs [fabClick]. The host's [rootView] is the view the button sits in.
 */
@Composable
fun PagedMenuFAB(paddingValues: PaddingValues, offsetX: Dp, offsetY: Dp, fabClick: () -> Unit, rootView: View) {
    FloatingActionButton(
        onClick = fabClick,
        modifier = Modifier.padding(paddingValues).offset(offsetX, offsetY)
    ) {
        Icon(Icons.Filled.Menu, contentDescription = stringResource(R.string.menu))
    }
}
