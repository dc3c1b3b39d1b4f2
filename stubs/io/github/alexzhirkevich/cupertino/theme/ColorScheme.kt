// Stand-in for the adaptive UI library's iOS-style colour scheme: only the colours the app sets.
package io.github.alexzhirkevich.cupertino.theme

import androidx.compose.ui.graphics.Color

data class ColorScheme(
    val accent: Color,
    val label: Color,
    val secondaryLabel: Color,
    val tertiaryLabel: Color,
    val quaternaryLabel: Color,
    val placeholderText: Color,
    val separator: Color,
    val opaqueSeparator: Color,
    val link: Color,
    val systemBackground: Color,
    val secondarySystemBackground: Color,
    val tertiarySystemBackground: Color,
    val systemGroupedBackground: Color,
    val secondarySystemGroupedBackground: Color,
    val tertiarySystemGroupedBackground: Color,
)
