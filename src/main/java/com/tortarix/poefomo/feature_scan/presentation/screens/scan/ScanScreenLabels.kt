/*
 * Holds the content for the scan screen's two buttons, each a white Text read from string
 * resources. Because both are vars, either lambda can be replaced with other content at runtime.
 */
package com.tortarix.poefomo.feature_scan.presentation.screens.scan

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import org.jetbrains.compose.resources.stringResource
import evvivia.composeapp.generated.resources.Res
import evvivia.composeapp.generated.resources.cancel
import evvivia.composeapp.generated.resources.scan

internal object ScanScreenLabels {
  /**
   * The RowScope receiver means this can only be invoked inside a Row-scoped slot, such as a
   * button's content.
   */
  internal var cancelLabel : @Composable (RowScope.() -> Unit) = {
    Text(
        stringResource(Res.string.cancel), color = Color.White
    )
  }
  
  /**
   * Same shape as cancelLabel, but it shows the scan label.
   */
  internal var scanLabel : @Composable (RowScope.() -> Unit) = {
    Text(
        stringResource(Res.string.scan), color = Color.White
    )
  }
}
