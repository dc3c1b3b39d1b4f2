/*
 * Maps each string key of the shared resource set to a StringResource that points at a byte range
 * inside one strings.commonMain.cvr file. Callers read a Res.string extension property, whose
 * getter returns the value CommonMainString0 holds under the same name, and the init_ functions
 * build those values. Each built resource carries the id "string:" followed by its key, plus
 * exactly one ResourceItem made of an empty qualifier set, the file path, an offset and a length.
 * The ranges follow the keys in alphabetical order, and each starts one byte after the previous
 * one ends, so changing one entry's length shifts the offset of every later entry.
 */
package evvivia.composeapp.generated.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * The getter does no work of its own and returns whatever CommonMainString0 holds for anti_afk, so
 * that object decides which StringResource instance callers see.
 */
internal val Res.string.anti_afk: StringResource
  get() = CommonMainString0.anti_afk

/**
 * The opt-in is needed because the StringResource and ResourceItem constructors are marked with
 * InternalResourceApi, and without it the compiler flags the call. Offset 10 plus size 28 ends at
 * 38, and the next entry, back, starts at 39.
 */
@OptIn(InternalResourceApi::class)
internal fun init_anti_afk(): StringResource = StringResource(
  id = "string:anti_afk", 
  key = "anti_afk", 
  items = setOf(
      ResourceItem(setOf(), "composeResources/evvivia.composeapp.generated.resources/values/strings.commonMain.cvr", 10, 28),
    ), 
)

internal val Res.string.back: StringResource
  get() = CommonMainString0.back

/**
 * The empty first argument to ResourceItem is the qualifier set, so this item is tied to no locale
 * or theme and is the only candidate for the key. Offset 39 plus size 20 gives 59, which leaves
 * one byte before cancel at 60.
 */
@OptIn(InternalResourceApi::class)
internal fun init_back(): StringResource = StringResource(
  id = "string:back", 
  key = "back", 
  items = setOf(
      ResourceItem(setOf(), "composeResources/evvivia.composeapp.generated.resources/values/strings.commonMain.cvr", 39, 20),
    ), 
)

internal val Res.string.cancel: StringResource
  get() = CommonMainString0.cancel

@OptIn(InternalResourceApi::class)
internal fun init_cancel(): StringResource = StringResource(
  id = "string:cancel", 
  key = "cancel", 
  items = setOf(
      ResourceItem(setOf(), "composeResources/evvivia.composeapp.generated.resources/values/strings.commonMain.cvr", 60, 22),
    ), 
)

internal val Res.string.label_artist: StringResource
  get() = CommonMainString0.label_artist

/**
 * Offset and size must match the .cvr file exactly. If they drift, the read returns bytes that
 * belong to a neighbouring entry. Here 83 plus 28 gives 111, and label_credits follows at 112.
 */
@OptIn(InternalResourceApi::class)
internal fun init_label_artist(): StringResource = StringResource(
  id = "string:label_artist", 
  key = "label_artist", 
  items = setOf(
      ResourceItem(setOf(), "composeResources/evvivia.composeapp.generated.resources/values/strings.commonMain.cvr", 83, 28),
    ), 
)

internal val Res.string.label_credits: StringResource
  get() = CommonMainString0.label_credits

@OptIn(InternalResourceApi::class)
internal fun init_label_credits(): StringResource = StringResource(
  id = "string:label_credits", 
  key = "label_credits", 
  items = setOf(
      ResourceItem(setOf(), "composeResources/evvivia.composeapp.generated.resources/values/strings.commonMain.cvr", 112, 33),
    ), 
)

internal val Res.string.label_date: StringResource
  get() = CommonMainString0.label_date

@OptIn(InternalResourceApi::class)
internal fun init_label_date(): StringResource = StringResource(
  id = "string:label_date", 
  key = "label_date", 
  items = setOf(
      ResourceItem(setOf(), "composeResources/evvivia.composeapp.generated.resources/values/strings.commonMain.cvr", 146, 26),
    ), 
)

internal val Res.string.label_department: StringResource
  get() = CommonMainString0.label_department

/**
 * The id and the key must agree with the property name. Only the "string:" prefix separates the id
 * from the key, so renaming one of them without the other breaks the pairing.
 */
@OptIn(InternalResourceApi::class)
internal fun init_label_department(): StringResource = StringResource(
  id = "string:label_department", 
  key = "label_department", 
  items = setOf(
      ResourceItem(setOf(), "composeResources/evvivia.composeapp.generated.resources/values/strings.commonMain.cvr", 173, 40),
    ), 
)

internal val Res.string.label_dimensions: StringResource
  get() = CommonMainString0.label_dimensions

@OptIn(InternalResourceApi::class)
internal fun init_label_dimensions(): StringResource = StringResource(
  id = "string:label_dimensions", 
  key = "label_dimensions", 
  items = setOf(
      ResourceItem(setOf(), "composeResources/evvivia.composeapp.generated.resources/values/strings.commonMain.cvr", 214, 40),
    ), 
)

internal val Res.string.label_medium: StringResource
  get() = CommonMainString0.label_medium

@OptIn(InternalResourceApi::class)
internal fun init_label_medium(): StringResource = StringResource(
  id = "string:label_medium", 
  key = "label_medium", 
  items = setOf(
      ResourceItem(setOf(), "composeResources/evvivia.composeapp.generated.resources/values/strings.commonMain.cvr", 255, 28),
    ), 
)

internal val Res.string.label_repository: StringResource
  get() = CommonMainString0.label_repository

@OptIn(InternalResourceApi::class)
internal fun init_label_repository(): StringResource = StringResource(
  id = "string:label_repository", 
  key = "label_repository", 
  items = setOf(
      ResourceItem(setOf(), "composeResources/evvivia.composeapp.generated.resources/values/strings.commonMain.cvr", 284, 40),
    ), 
)

internal val Res.string.label_title: StringResource
  get() = CommonMainString0.label_title

@OptIn(InternalResourceApi::class)
internal fun init_label_title(): StringResource = StringResource(
  id = "string:label_title", 
  key = "label_title", 
  items = setOf(
      ResourceItem(setOf(), "composeResources/evvivia.composeapp.generated.resources/values/strings.commonMain.cvr", 325, 27),
    ), 
)

internal val Res.string.logout: StringResource
  get() = CommonMainString0.logout

@OptIn(InternalResourceApi::class)
internal fun init_logout(): StringResource = StringResource(
  id = "string:logout", 
  key = "logout", 
  items = setOf(
      ResourceItem(setOf(), "composeResources/evvivia.composeapp.generated.resources/values/strings.commonMain.cvr", 353, 22),
    ), 
)

internal val Res.string.no_data_available: StringResource
  get() = CommonMainString0.no_data_available

/**
 * Offset 376 plus size 49 gives 425, which matches the one-byte gap before the next entry at 426.
 */
@OptIn(InternalResourceApi::class)
internal fun init_no_data_available(): StringResource = StringResource(
  id = "string:no_data_available", 
  key = "no_data_available", 
  items = setOf(
      ResourceItem(setOf(), "composeResources/evvivia.composeapp.generated.resources/values/strings.commonMain.cvr", 376, 49),
    ), 
)

internal val Res.string.press_scan_to_connect_your_account: StringResource
  get() = CommonMainString0.press_scan_to_connect_your_account

/**
 * This is the longest entry at 90 bytes. Offset 426 plus 90 gives 516, and remote_control starts
 * at 517.
 */
@OptIn(InternalResourceApi::class)
internal fun init_press_scan_to_connect_your_account(): StringResource = StringResource(
  id = "string:press_scan_to_connect_your_account", 
  key = "press_scan_to_connect_your_account", 
  items = setOf(
      ResourceItem(setOf(), "composeResources/evvivia.composeapp.generated.resources/values/strings.commonMain.cvr", 426, 90),
    ), 
)

internal val Res.string.remote_control: StringResource
  get() = CommonMainString0.remote_control

@OptIn(InternalResourceApi::class)
internal fun init_remote_control(): StringResource = StringResource(
  id = "string:remote_control", 
  key = "remote_control", 
  items = setOf(
      ResourceItem(setOf(), "composeResources/evvivia.composeapp.generated.resources/values/strings.commonMain.cvr", 517, 42),
    ), 
)

internal val Res.string.scan: StringResource
  get() = CommonMainString0.scan

/**
 * Offset 560 plus size 20 gives 580, and set_price_filters begins at 581, so the pattern holds
 * here as well.
 */
@OptIn(InternalResourceApi::class)
internal fun init_scan(): StringResource = StringResource(
  id = "string:scan", 
  key = "scan", 
  items = setOf(
      ResourceItem(setOf(), "composeResources/evvivia.composeapp.generated.resources/values/strings.commonMain.cvr", 560, 20),
    ), 
)

internal val Res.string.set_price_filters: StringResource
  get() = CommonMainString0.set_price_filters

/**
 * Offset 581 plus size 49 gives 630, and trade_history begins at 631.
 */
@OptIn(InternalResourceApi::class)
internal fun init_set_price_filters(): StringResource = StringResource(
  id = "string:set_price_filters", 
  key = "set_price_filters", 
  items = setOf(
      ResourceItem(setOf(), "composeResources/evvivia.composeapp.generated.resources/values/strings.commonMain.cvr", 581, 49),
    ), 
)

internal val Res.string.trade_history: StringResource
  get() = CommonMainString0.trade_history

/**
 * Offset 631 plus size 41 gives 672, and trade_logs begins at 673.
 */
@OptIn(InternalResourceApi::class)
internal fun init_trade_history(): StringResource = StringResource(
  id = "string:trade_history", 
  key = "trade_history", 
  items = setOf(
      ResourceItem(setOf(), "composeResources/evvivia.composeapp.generated.resources/values/strings.commonMain.cvr", 631, 41),
    ), 
)

internal val Res.string.trade_logs: StringResource
  get() = CommonMainString0.trade_logs

/**
 * This is the last range in this set. Offset 673 plus size 34 means it ends at byte 707, and any
 * key added after it would start at 708 if it keeps the same one-byte gap.
 */
@OptIn(InternalResourceApi::class)
internal fun init_trade_logs(): StringResource = StringResource(
  id = "string:trade_logs", 
  key = "trade_logs", 
  items = setOf(
      ResourceItem(setOf(), "composeResources/evvivia.composeapp.generated.resources/values/strings.commonMain.cvr", 673, 34),
    ), 
)
