/*
 * Robolectric tests of StorageImpl over KVault covering message lists, item lists with their sold
 * history, and values that save refuses.
 */
package com.tortarix.poefomo.core.data.local.storage

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.liftric.kvault.KVault
import com.tortarix.poefomo.core.data.local.model.Item
import com.tortarix.poefomo.core.data.local.model.Message
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StorageImplTest {
    private val storage = StorageImpl(KVault(ApplicationProvider.getApplicationContext()))
    private val ring = Item("Iron Ring", "5 chaos", "Bob", "Sale")

    @Test
    fun messageListsAddRemoveTheFirstEqualAndClear() {
        val hi = Message("hi", 1, "Bob")
        val bye = Message("bye", 2, "Ann")
        listOf(hi, bye, hi).forEach { storage.addMessageToList("messages", it) }
        // hi is stored twice, so removing it once drops only the first copy and leaves [bye, hi].
        storage.removeMessageFromList("messages", hi)
        assertEquals(listOf(bye, hi), storage.getMessageList("messages"))
        // hi is the list's final entry, yet bye is expected, so getLastMessage is not simply the
        // tail of this list.
        assertEquals(bye, storage.getLastMessage())
        storage.clearMessageList("messages")
        assertEquals(emptyList<Message>(), storage.getMessageList("messages"))
    }

    @Test
    fun tradeHistoryHoldsSoldItemsLatestFirst() {
        storage.save("items", listOf(ring, ring.copy(name = "Old Belt", soldAt = 1, isSold = true)))
        // The item list grows from 2 to 3, so marking ring sold keeps the unsold entry and adds a
        // sold one. That sold entry is listed ahead of Old Belt.
        storage.markItemAsSold(ring)
        assertEquals(listOf("Iron Ring", "Old Belt"), storage.getTradeHistory().map { it.name })
        assertEquals(3, storage.getItemList("items")!!.size)
        storage.removeItemFromList("items", ring)
        // History still holds 2 items, so removing ring takes only the unsold entry.
        assertEquals(2, storage.getTradeHistory().size)
    }

    @Test
    fun mixedListsAndUnsupportedValuesAreRefused() {
        // save refuses lists that mix element types.
        assertThrows(IllegalArgumentException::class.java) { storage.save("k", listOf(ring, Message("hi", 1, "Bob"))) }
        assertThrows(IllegalArgumentException::class.java) { storage.save("k", Any()) }
    }
}
