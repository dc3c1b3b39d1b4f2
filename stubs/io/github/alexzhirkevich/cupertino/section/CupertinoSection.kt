// Stand-in for the adaptive UI library's section tokens and defaults: a split height and a chevron.
package io.github.alexzhirkevich.cupertino.section

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object CupertinoSectionTokens {
    val splitPadding: Dp = 8.dp
}

object CupertinoSectionDefaults {
    @Composable
    fun LabelChevron() {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
            contentDescription = null,
        )
    }
}
