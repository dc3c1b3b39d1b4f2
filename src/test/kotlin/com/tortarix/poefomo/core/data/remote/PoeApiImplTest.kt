/*
 * Robolectric tests of PoeApiImpl's failure paths against the BackendStandIn that AppRule runs.
 */
package com.tortarix.poefomo.core.data.remote

import com.tortarix.poefomo.AppRule
import com.tortarix.poefomo.TRACER_ID
import com.tortarix.poefomo.core.util.ApiResponse
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PoeApiImplTest {
    @get:Rule
    val app = AppRule()

    @Test
    fun refusedRequestsAreErrorsAndARefusedPairingKeepsTheEarlierOne() = runBlocking {
        app.storage.save("tracerId", TRACER_ID)
        // Nothing is paired first, so the backend answers 404 and the call yields the generic
        // error text.
        assertEquals(ApiResponse.Error("An error occurred while sending the text to the trader."), app.api.sendTextToTrader("hi"))
        assertEquals(ApiResponse.Error("An error occurred while attempting to pair."), app.api.attemptPairing("00000000-0000-0000-0000-000000000000", null))
        // The refused pairing must not overwrite the stored tracerId.
        assertEquals(TRACER_ID, app.storage.getString("tracerId"))
    }

    @Test
    fun antiAfkWithoutTracerIdMakesNoRequest() = runBlocking {
        // A blank id counts as missing, so the call fails before any request is sent.
        app.storage.save("tracerId", " ")
        assertEquals(ApiResponse.Error("TracerId is missing, please scan a QR code again."), app.api.sendAntiAfkToClient())
        assertEquals(0, app.backend.commands.size)
    }
}
