/*
 * Declares a key-based local store: typed scalar reads and writes, existence checks, deletion and
 * a full wipe, plus message and item lists kept under caller-chosen keys. Two queries, for the
 * latest message and the trade history, take no key.
 */
package com.tortarix.poefomo.core.data.local.storage

import com.tortarix.poefomo.core.data.local.model.Item
import com.tortarix.poefomo.core.data.local.model.Message

interface Storage {
    /**
     * Takes Any, so the implementation decides which value types are accepted and which are
     * rejected.
     */
    fun save(key: String, value: Any)

    fun getString(key: String): String?
    fun getInt(key: String): Int?
    fun getLong(key: String): Long?
    fun getFloat(key: String): Float?
    fun getBoolean(key: String): Boolean?
    fun getDouble(key: String): Double?
    fun exists(key: String): Boolean
    fun delete(key: String)
    fun wipeAllData()

    fun getMessageList(key: String): List<Message>?
    fun addMessageToList(key: String, message: Message)
    fun removeMessageFromList(key: String, message: Message)
    fun clearMessageList(key: String)
    fun getLastMessage(): Message?

    fun getItemList(key: String): List<Item>?
    fun markItemAsSold(item: Item)
    fun addItemToList(key: String, item: Item)
    fun removeItemFromList(key: String, item: Item)
    fun clearItemList(key: String)
    fun getTradeHistory(): List<Item>
}
