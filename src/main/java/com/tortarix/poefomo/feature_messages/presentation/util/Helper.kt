package com.tortarix.poefomo.feature_messages.presentation.util

import com.tortarix.poefomo.core.data.local.model.Item

/**
 * Reads trade whispers as the game client logs them, e.g.
 * `@From <TAG> Bob: Hi, I would like to buy your Iron Ring listed for 5 chaos in Standard
 * (stash tab "Sale"; position: left 3, top 5)`.
 */
object Helper {
    private val usernameRegex = Regex("""@From\s+(?:<[^>]*>\s+)?([^\s:]+):""")
    private val itemRegex = Regex("""would like to buy your (.+?)(?: listed for (.+?))? in """)
    private val stashRegex = Regex("""\((stash tab "([^"]*)"; position: [^)]*)\)""")
    private val barcodeRegex =
        Regex("""[0-9a-fA-F]{8}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{12}""")

    fun extractUsername(text: String): String =
        usernameRegex.find(text)?.groupValues?.get(1) ?: ""

    fun extractItem(text: String): Item? {
        val match = itemRegex.find(text) ?: return null
        return Item(
            name = match.groupValues[1],
            price = match.groupValues[2],
            buyer = extractUsername(text),
            stashTab = stashRegex.find(text)?.groupValues?.get(2)
        )
    }

    fun extractStashTabInfo(text: String): String? =
        stashRegex.find(text)?.groupValues?.get(1)

    fun isValidBarcode(code: String): Boolean = barcodeRegex.matches(code)
}
