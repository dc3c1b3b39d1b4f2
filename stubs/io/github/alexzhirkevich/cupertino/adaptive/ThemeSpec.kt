// Stand-in for the adaptive UI library's theme specs: they only carry the colour schemes.
package io.github.alexzhirkevich.cupertino.adaptive

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.ui.graphics.Color

class MaterialThemeSpec private constructor(
    val colorScheme: ColorScheme,
) {
    companion object {
        fun Default(
            colorScheme: ColorScheme = lightColorScheme(),
        ): MaterialThemeSpec = MaterialThemeSpec(colorScheme)
    }
}

class CupertinoThemeSpec private constructor(
    val colorScheme: io.github.alexzhirkevich.cupertino.theme.ColorScheme,
) {
    companion object {
        fun Default(
            colorScheme: io.github.alexzhirkevich.cupertino.theme.ColorScheme = lightCupertinoColors,
        ): CupertinoThemeSpec = CupertinoThemeSpec(colorScheme)
    }
}

// Plain iOS light-mode system colours.
private val lightCupertinoColors = io.github.alexzhirkevich.cupertino.theme.ColorScheme(
    accent = Color(0xFF007AFF),
    label = Color(0xFF000000),
    secondaryLabel = Color(0x993C3C43),
    tertiaryLabel = Color(0x4D3C3C43),
    quaternaryLabel = Color(0x2E3C3C43),
    placeholderText = Color(0x4D3C3C43),
    separator = Color(0x4A3C3C43),
    opaqueSeparator = Color(0xFFC6C6C8),
    link = Color(0xFF007AFF),
    systemBackground = Color(0xFFFFFFFF),
    secondarySystemBackground = Color(0xFFF2F2F7),
    tertiarySystemBackground = Color(0xFFFFFFFF),
    systemGroupedBackground = Color(0xFFF2F2F7),
    secondarySystemGroupedBackground = Color(0xFFFFFFFF),
    tertiarySystemGroupedBackground = Color(0xFFF2F2F7),
)
