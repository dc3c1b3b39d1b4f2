/*
 * Implements Storage on a KVault and prefixes every key before each read or write. Scalars go
 * straight to the vault's typed setters and getters. Message and item lists are serialized to JSON
 * strings by save and decoded by the list getters. The add, remove and clear helpers read the
 * whole list, change it in memory and write it back through save, so save's list branches decide
 * the stored format. The latest message and the trade history are read from the fixed keys
 * "messages" and "items".
 */
package com.tortarix.poefomo.core.data.local.storage

import com.liftric.kvault.KVault
import com.tortarix.poefomo.core.data.local.model.Item
import com.tortarix.poefomo.core.data.local.model.Message
import kotlinx.datetime.Clock
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

/**
 * Every key is stored as "evvivia.<key>", so "items" lives at "evvivia.items".
 */
class StorageImpl(val kvault: KVault) : Storage {

    companion object {
        const val STORAGE_KEY = "evvivia"
    }

    override fun save(key: String, value: Any) {
        // Branch order matters. An empty list matches the String branch first and is stored as
        // "[]". The Message and Item decoders read that back as an empty list, so clearing a list
        // still round-trips.
        when (value) {
            is String -> kvault.set("$STORAGE_KEY.$key", value)
            is Int -> kvault.set("$STORAGE_KEY.$key", value)
            is Long -> kvault.set("$STORAGE_KEY.$key", value)
            is Float -> kvault.set("$STORAGE_KEY.$key", value)
            is Boolean -> kvault.set("$STORAGE_KEY.$key", value)
            is Double -> kvault.set("$STORAGE_KEY.$key", value)
            is List<*> -> if (value.isEmpty() || value.all { it is String }) {
                val json = Json.encodeToString(ListSerializer(String.serializer()), value as List<String>)
                kvault.set("$STORAGE_KEY.$key", json)
            } else if (value.all { it is Message }) {
                val json = Json.encodeToString(ListSerializer(Message.serializer()), value as List<Message>)
                kvault.set("$STORAGE_KEY.$key", json)
            } else if (value.all { it is Item }) {
                val json = Json.encodeToString(ListSerializer(Item.serializer()), value as List<Item>)
                kvault.set("$STORAGE_KEY.$key", json)
            } else {
                // This branch is reached by a list that mixes element types or holds anything
                // other than String, Message or Item, and nothing is written.
                throw IllegalArgumentException("Unsupported List type")
            }
            else -> throw IllegalArgumentException("Unsupported type")
        }
    }

    override fun getString(key: String): String? {
        return kvault.string("$STORAGE_KEY.$key")
    }

    override fun getInt(key: String): Int? {
        return kvault.int("$STORAGE_KEY.$key")
    }

    override fun getLong(key: String): Long? {
        return kvault.long("$STORAGE_KEY.$key")
    }

    override fun getFloat(key: String): Float? {
        return kvault.float("$STORAGE_KEY.$key")
    }

    override fun getBoolean(key: String): Boolean? {
        return kvault.bool("$STORAGE_KEY.$key")
    }

    override fun getDouble(key: String): Double? {
        return kvault.double("$STORAGE_KEY.$key")
    }

    override fun exists(key: String): Boolean {
        return kvault.existsObject("$STORAGE_KEY.$key")
    }

    override fun delete(key: String) {
        kvault.deleteObject("$STORAGE_KEY.$key")
    }

    override fun wipeAllData() {
        // This clears the whole vault, including entries outside the "evvivia." prefix.
        kvault.clear()
    }


    override fun getMessageList(key: String): List<Message>? {
        val json = kvault.string("$STORAGE_KEY.$key")
        return json?.let {
            // The nullable serializer lets a stored JSON null decode to null. A missing key
            // already returns null before any decoding.
            Json.decodeFromString(ListSerializer(Message.serializer()).nullable, it)
        }
    }

    override fun addMessageToList(key: String, message: Message) {
        // A missing list starts empty, so the first add for a key creates the entry.
        val current = getMessageList(key)?.toMutableList() ?: mutableListOf()
        current.add(message)
        save(key, current)
    }

    override fun removeMessageFromList(key: String, message: Message) {
        val current = getMessageList(key)?.toMutableList()
        // Only the first element equal to message is dropped. When the key holds no list, nothing
        // is written.
        current?.remove(message)
        current?.let { save(key, it) }
    }

    override fun clearMessageList(key: String) {
        save(key, emptyList<Message>())
    }

    override fun getLastMessage(): Message? {
        // On equal timestamps, maxByOrNull keeps the earliest element in list order. An empty or
        // absent list yields null.
        return getMessageList("messages")?.maxByOrNull { it.timestamp }
    }

    override fun getItemList(key: String): List<Item>? {
        val json = kvault.string("$STORAGE_KEY.$key")
        return json?.let {
            Json.decodeFromString(ListSerializer(Item.serializer()).nullable, it)
        }
    }

    override fun addItemToList(key: String, item: Item) {
        val current = getItemList(key)?.toMutableList() ?: mutableListOf()
        current.add(item)
        save(key, current)
    }

    override fun markItemAsSold(item: Item) {
        // Appends a sold copy instead of replacing an existing entry, so any unsold copy of the
        // same item already in "items" stays in the list.
        val current = getItemList("items")?.toMutableList() ?: mutableListOf()
        current.add(
            item.copy(
                soldAt = Clock.System.now().toEpochMilliseconds(),
                isSold = true
            )
        )
        save("items", current)
    }

    override fun removeItemFromList(key: String, item: Item) {
        val current = getItemList(key)?.toMutableList()
        current?.remove(item)
        current?.let { save(key, it) }
    }

    override fun clearItemList(key: String) {
        save(key, emptyList<Item>())
    }

    override fun getTradeHistory(): List<Item> {
        // Keeps only sold entries, newest soldAt first. An absent list gives an empty result
        // rather than null.
        return getItemList("items")?.filter { it.isSold }?.sortedByDescending { it.soldAt } ?: emptyList()
    }
}
