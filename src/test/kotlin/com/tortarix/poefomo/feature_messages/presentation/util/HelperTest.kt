/*
 * Plain JUnit tests of Helper's parsing of game whispers and of its barcode check.
 */
package com.tortarix.poefomo.feature_messages.presentation.util

import com.tortarix.poefomo.core.data.local.model.Item
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class HelperTest {
    /**
     * A buy whisper with a guild tag before the name and a stash tab part. The tests change it one
     * piece at a time.
     */
    private val whisper =
        "@From <GUILD> Bob: Hi, I would like to buy your Iron Ring listed for 5 chaos in Standard (stash tab \"Sale\"; position: left 3, top 5)"

    @Test
    fun readsABuyWhisperWithAGuildTag() {
        assertEquals("Bob", Helper.extractUsername(whisper))
        assertEquals(Item("Iron Ring", "5 chaos", "Bob", "Sale"), Helper.extractItem(whisper))
        // Stash info ignores the sender and the item name but depends on the position: changing
        // top 5 to top 6 changes it.
        assertEquals(
            Helper.extractStashTabInfo(whisper),
            Helper.extractStashTabInfo(whisper.replace("<GUILD> Bob", "Ann").replace("Iron Ring", "Gold Ring"))
        )
        assertNotEquals(Helper.extractStashTabInfo(whisper), Helper.extractStashTabInfo(whisper.replace("top 5", "top 6")))
    }

    @Test
    fun aWhisperWithoutStashPartHasNoStashTab() {
        val text = "@From Bob: Hi, I would like to buy your Iron Ring listed for 5 chaos in Standard"
        assertEquals(Item("Iron Ring", "5 chaos", "Bob", null), Helper.extractItem(text))
        assertNull(Helper.extractStashTabInfo(text))
    }

    @Test
    fun plainChatHasNoItemAndTextWithoutSenderHasNoName() {
        assertEquals("Bob", Helper.extractUsername("@From Bob: are you there?"))
        assertNull(Helper.extractItem("@From Bob: are you there?"))
        // A line that does not start with a sender gives an empty name, not null.
        assertEquals("", Helper.extractUsername("Bob has joined the area."))
    }

    @Test
    fun barcodesMustBeTracerInstanceIds() {
        assertTrue(Helper.isValidBarcode("6f1c2a4e-8b3d-4e5f-9a7b-1c2d3e4f5a6b"))
        // This rejects an empty string, a non-UUID, a UUID cut short, one with a trailing
        // character, and one whose first character is not hex.
        listOf("", "hello", "6f1c2a4e-8b3d-4e5f-9a7b", "6f1c2a4e-8b3d-4e5f-9a7b-1c2d3e4f5a6bx", "zf1c2a4e-8b3d-4e5f-9a7b-1c2d3e4f5a6b")
            .forEach { assertFalse(it, Helper.isValidBarcode(it)) }
    }
}
