/*
 * Shows either a live QR scanner or, when not scanning, a logo, a prompt and a scan button that
 * turns into a spinner while loading. The screen gets ScanScreenModel from Koin, reads its state
 * and sends each user action back as a ScanScreenEvent through onEvent. The model answers over its
 * channel: snackbar messages appear in the scaffold's host, and navigation replaces the whole
 * navigator stack. Which layout is drawn depends only on state.isScanning and state.isLoading.
 */
package com.tortarix.poefomo.feature_scan.presentation.screens.scan

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow

import com.tortarix.poefomo.core.presentation.util.UiEvent
import com.tortarix.poefomo.feature_messages.presentation.util.Helper

import io.github.alexzhirkevich.cupertino.adaptive.AdaptiveButton
import io.github.alexzhirkevich.cupertino.adaptive.AdaptiveCircularProgressIndicator
import io.github.alexzhirkevich.cupertino.adaptive.AdaptiveScaffold
import io.github.alexzhirkevich.cupertino.adaptive.AdaptiveSurface

import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import org.publicvalue.multiplatform.qrcode.CodeType
import org.publicvalue.multiplatform.qrcode.ScannerWithPermissions

import evvivia.composeapp.generated.resources.Res
import evvivia.composeapp.generated.resources.cancel
import evvivia.composeapp.generated.resources.ic_evvivia
import evvivia.composeapp.generated.resources.press_scan_to_connect_your_account
import evvivia.composeapp.generated.resources.scan

object ScanScreen : Screen {
    @Composable
    override fun Content() {
        // remember keeps one host across recompositions, so the collector below and the
        // SnackbarHost in the scaffold use the same instance.
        val snackbarHostState = remember { SnackbarHostState() }
        val navigator = LocalNavigator.currentOrThrow
        val viewModel = koinScreenModel<ScanScreenModel>()
        val state = viewModel.state

        // Because the key is Unit, the collector starts once when Content enters composition and
        // is cancelled when it leaves; recomposition does not restart it. showSnackbar suspends
        // until the snackbar is dismissed, so later events wait until then.
        LaunchedEffect(Unit) {
            // Navigate uses replaceAll, which clears the back stack, so going back cannot return
            // to this screen.
            viewModel.channel.collect { event ->
                when (event) {
                    is UiEvent.ShowSnackbar -> snackbarHostState.showSnackbar(event.message)
                    is UiEvent.Navigate -> navigator.replaceAll(event.screen)
                }
            }
        }
        AdaptiveScaffold(
            snackbarHost = {
                SnackbarHost(snackbarHostState)
            },
        ) {
            AdaptiveSurface(
                modifier = Modifier.fillMaxSize().padding(it)
            ) {
                // The scanner and the idle prompt never show together; only the model's isScanning
                // flag switches between them.
                if (state.isScanning) {
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        // Cancel only sends an event, so the scanner stays on screen until the
                        // model clears isScanning.
                        val onClosed: () -> Unit = {
                            viewModel.onEvent(ScanScreenEvent.OnCancelScanButtonClicked)
                        }
                        // Each decoded string is checked with Helper.isValidBarcode before it
                        // reaches the model. A code that passes is sent as OnScanned carrying the
                        // text, and any other code is sent as OnInvalidBarcode, so the model never
                        // receives a barcode that failed the check. The lambda returns true in
                        // both cases.
                        val onScanned: (String) -> Boolean = { barcode ->
                            if (Helper.isValidBarcode(barcode)) {
                                viewModel.onEvent(ScanScreenEvent.OnScanned(barcode))
                            } else {
                                viewModel.onEvent(ScanScreenEvent.OnInvalidBarcode)
                            }
                            true
                        }
                        // Only QR codes are requested, so other symbologies are not reported to
                        // onScanned.
                        ScannerWithPermissions(
                            onScanned = onScanned,
                            types = listOf(CodeType.QR),
                        )
                        // The button is placed after the scanner in the Box, so it is drawn over
                        // the camera view and sits at the bottom. Clipping comes before padding,
                        // so the rounded shape covers the full width and the padding is inside it.
                        AdaptiveButton(
                            modifier = Modifier
                                .align(Alignment.BottomCenter)
                                .fillMaxWidth()
                                .clip(RoundedCornerShape(30))
                                .padding(16.dp),
                            onClick = onClosed,
                        ) {
                            Text(
                                text = stringResource(Res.string.cancel),
                                color = Color.White,
                                fontSize = 16.sp,
                                textAlign = TextAlign.Center,
                            )
                        }
                    }

                } else {
                    // This is the idle layout shown whenever isScanning is false.
                    Column(
                        modifier = Modifier,
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Image(
                            painterResource(Res.drawable.ic_evvivia),
                            contentDescription = "Logo",
                        )
                        // This gap separates the logo from the prompt text.
                        Spacer(Modifier.height(50.dp))
                        Text(
                            modifier = Modifier.clip(RoundedCornerShape(30)).padding(8.dp),
                            text = stringResource(Res.string.press_scan_to_connect_your_account),
                            color = Color.White,
                            fontSize = 16.sp,
                            textAlign = TextAlign.Center,
                        )
                        Spacer(Modifier.height(20.dp))
                        // While isLoading is true the scan button is replaced by the spinner, so
                        // OnScanButtonClicked cannot be sent again until loading ends.
                        if (state.isLoading) {
                            AdaptiveCircularProgressIndicator(
                                modifier = Modifier.size(50.dp).align(Alignment.CenterHorizontally)
                            )
                        } else {
                            // A tap here only sends OnScanButtonClicked. The scanner appears once
                            // the model sets isScanning.
                            AdaptiveButton(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .clip(RoundedCornerShape(30))
                                    .padding(20.dp),
                                onClick = {
                                    viewModel.onEvent(ScanScreenEvent.OnScanButtonClicked)
                                },
                            ) {
                                Text(
                                    text = stringResource(Res.string.scan),
                                    color = Color.White,
                                    fontSize = 16.sp,
                                    textAlign = TextAlign.Center,
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
