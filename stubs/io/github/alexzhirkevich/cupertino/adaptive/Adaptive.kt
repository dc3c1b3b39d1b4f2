// Stand-in for the adaptive UI library's adaptive theme and widgets: hands on to material3.
package io.github.alexzhirkevich.cupertino.adaptive

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * On Android the material look is applied. The cupertino spec is accepted but not drawn.
 */
@Composable
fun AdaptiveTheme(
    materialTheme: MaterialThemeSpec,
    cupertinoTheme: CupertinoThemeSpec,
    content: @Composable () -> Unit,
) {
    MaterialTheme(colorScheme = materialTheme.colorScheme, content = content)
}

@Composable
fun AdaptiveScaffold(
    modifier: Modifier = Modifier,
    snackbarHost: @Composable () -> Unit = {},
    content: @Composable (PaddingValues) -> Unit,
) {
    // Only the modifier, snackbar host and content reach material3's Scaffold in this stub, while
    // the library's AdaptiveScaffold also takes top and bottom bars, a floating action button,
    // colours and insets.
    Scaffold(modifier = modifier, snackbarHost = snackbarHost, content = content)
}

@Composable
fun AdaptiveSurface(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    Surface(modifier = modifier, content = content)
}

@Composable
fun AdaptiveButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable RowScope.() -> Unit,
) {
    Button(onClick = onClick, modifier = modifier, content = content)
}

@Composable
fun AdaptiveIconButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    IconButton(onClick = onClick, modifier = modifier, content = content)
}

@Composable
fun AdaptiveCircularProgressIndicator(
    modifier: Modifier = Modifier,
) {
    CircularProgressIndicator(modifier = modifier)
}
