package com.tortarix.poefomo.feature_scan.presentation.screens.scan

sealed class ScanScreenEvent {
  /**
   * The model passes barcode to attemptPairing unchanged.
   */
  data class OnScanned(
    val barcode : String
  ) : ScanScreenEvent(){
  }
  
  data object OnScanButtonClicked : ScanScreenEvent() {
    override fun toString(): String = "OnScanButtonClicked"
  }
  
  data object OnCancelScanButtonClicked : ScanScreenEvent() {
    override fun toString(): String = "OnCancelScanButtonClicked"
  }
  
  data object OnInvalidBarcode : ScanScreenEvent() {
    override fun toString(): String = "OnInvalidBarcode"
  }
}
