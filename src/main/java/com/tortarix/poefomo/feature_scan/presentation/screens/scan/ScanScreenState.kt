/*
 * Immutable screen flags, both false by default; ScanScreenModel replaces them through copy.
 */
package com.tortarix.poefomo.feature_scan.presentation.screens.scan

public data class ScanScreenState(
  val isScanning : Boolean = false,
  val isLoading: Boolean = false
)
