/*
 * Draws one square home-screen tile from a GridItem: its icon tinted white above its title, on a
 * rounded background. Taps go to the caller's onClick. Only title and iconRes are read here, so
 * the item's identifier plays no part in how the tile looks.
 */
package com.tortarix.poefomo.feature_home.presentation.screens.home.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.tortarix.poefomo.feature_home.presentation.util.GridItem

import org.jetbrains.compose.resources.painterResource

@Composable
fun HomeScreenTile(
    item: GridItem,
    onClick: () -> Unit
) {
    // Modifier order matters here. aspectRatio(1f) makes the height equal the width the grid gives
    // the tile. background and clickable come before padding, so the colour and the tap area cover
    // the whole tile, including the 16dp inset. The colour comes from the Material (not Material3)
    // theme's onSurface.
    Box(
        modifier = Modifier
            .aspectRatio(1f)
            .background(
                color = MaterialTheme.colors.onSurface,
                shape = RoundedCornerShape(10.dp)
            )
            .clickable { onClick() }.padding(16.dp),
        contentAlignment = Alignment.Center
    ) {
        Column (
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The title doubles as the content description, so screen readers announce the same
            // label that is shown. The tint makes the icon white whatever colours the drawable
            // uses, to match the white text.
            Image(
                painter = painterResource(item.iconRes),
                modifier = Modifier.size(48.dp),
                contentDescription = item.title,
                contentScale = ContentScale.Fit,
                colorFilter = ColorFilter.tint(Color.White)
            )

            Spacer(Modifier.height(8.dp))

            Text(
                text = item.title,
                color = Color.White,
                fontSize = 14.sp
            )
        }

    }
}
