/*
 * User and scanner actions sent to ScanScreenModel.onEvent; only OnScanned carries data, the
 * barcode to pair with.
 */
package com.tortarix.poefomo.feature_scan.presentation.screens.scan

sealed class ScanScreenEvent {
  data class OnScanned(
    val barcode : String
  ) : ScanScreenEvent()
  
  data object OnScanButtonClicked : ScanScreenEvent()
  
  data object OnCancelScanButtonClicked : ScanScreenEvent()
  
  data object OnInvalidBarcode : ScanScreenEvent()
}
