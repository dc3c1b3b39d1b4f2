/*
 * Builds a descriptor for each drawable and publishes it as an extension property on Res.drawable.
 * Each init_ function returns a new DrawableResource with a string id and a single file variant.
 * CommonMainDrawable0 calls these functions once each through lazy, and the extension getters
 * below read those cached fields. A read of Res.drawable.x therefore goes to CommonMainDrawable0.x
 * and calls init_x only on first use. The JvmName annotation fixes the name of the JVM class that
 * holds these top-level functions.
 */
@file:JvmName("Drawable0_commonMainKt")

package evvivia.composeapp.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.ResourceItem

/**
 * The id "drawable:ic_afk" joins the resource kind and the name. The single ResourceItem has an
 * empty qualifier set, so this file serves every locale, theme and density. Its path is the Res
 * prefix plus drawable/ic_afk.xml, so Res.readBytes("drawable/ic_afk.xml") reads the same file.
 * The two -1 values fill the offset and size slots without giving a byte range.
 */
internal fun init_ic_afk(): DrawableResource = 
        DrawableResource(
         "drawable:ic_afk",
        setOf(
          ResourceItem(setOf(), 
            "composeResources/evvivia.composeapp.generated.resources/drawable/ic_afk.xml", -1, -1),
        )
      )

/**
 * Unlike the .xml entries, this one points to a .png file. The extension in the path must match
 * the file on disk, since nothing here checks that the file exists.
 */
internal fun init_ic_best_price(): DrawableResource = 
        DrawableResource(
         "drawable:ic_best_price",
        setOf(
          ResourceItem(setOf(), 
            "composeResources/evvivia.composeapp.generated.resources/drawable/ic_best_price.png", -1, -1),
        )
      )

internal fun init_ic_coming_soon(): DrawableResource = 
        DrawableResource(
         "drawable:ic_coming_soon",
        setOf(
          ResourceItem(setOf(), 
            "composeResources/evvivia.composeapp.generated.resources/drawable/ic_coming_soon.png", -1, -1),
        )
      )

internal fun init_ic_discord(): DrawableResource = 
        DrawableResource(
         "drawable:ic_discord",
        setOf(
          ResourceItem(setOf(), 
            "composeResources/evvivia.composeapp.generated.resources/drawable/ic_discord.png", -1, -1),
        )
      )

internal fun init_ic_launcher_background(): DrawableResource = 
        DrawableResource(
         "drawable:ic_launcher_background",
        setOf(
          ResourceItem(setOf(), 
            "composeResources/evvivia.composeapp.generated.resources/drawable/ic_launcher_background.xml", -1, -1),
        )
      )

internal fun init_ic_launcher_foreground(): DrawableResource = 
        DrawableResource(
         "drawable:ic_launcher_foreground",
        setOf(
          ResourceItem(setOf(), 
            "composeResources/evvivia.composeapp.generated.resources/drawable/ic_launcher_foreground.xml", -1, -1),
        )
      )

internal fun init_ic_evvivia(): DrawableResource = 
        DrawableResource(
         "drawable:ic_evvivia",
        setOf(
          ResourceItem(setOf(), 
            "composeResources/evvivia.composeapp.generated.resources/drawable/ic_evvivia.png", -1, -1),
        )
      )

internal fun init_ic_remote_access(): DrawableResource = 
        DrawableResource(
         "drawable:ic_remote_access",
        setOf(
          ResourceItem(setOf(), 
            "composeResources/evvivia.composeapp.generated.resources/drawable/ic_remote_access.png", -1, -1),
        )
      )

internal fun init_ic_sold(): DrawableResource = 
        DrawableResource(
         "drawable:ic_sold",
        setOf(
          ResourceItem(setOf(), 
            "composeResources/evvivia.composeapp.generated.resources/drawable/ic_sold.xml", -1, -1),
        )
      )

internal fun init_ic_trade(): DrawableResource = 
        DrawableResource(
         "drawable:ic_trade",
        setOf(
          ResourceItem(setOf(), 
            "composeResources/evvivia.composeapp.generated.resources/drawable/ic_trade.png", -1, -1),
        )
      )

internal fun init_ic_trade_history(): DrawableResource = 
        DrawableResource(
         "drawable:ic_trade_history",
        setOf(
          ResourceItem(setOf(), 
            "composeResources/evvivia.composeapp.generated.resources/drawable/ic_trade_history.png", -1, -1),
        )
      )

/**
 * Each getter forwards to the cached field, so repeated reads of Res.drawable.ic_afk return one
 * shared object and do not call init_ic_afk again. Res.drawable is only a receiver object and has
 * no members.
 */
public val Res.drawable.ic_afk: DrawableResource
  get() = CommonMainDrawable0.ic_afk

public val Res.drawable.ic_best_price: DrawableResource
  get() = CommonMainDrawable0.ic_best_price

public val Res.drawable.ic_coming_soon: DrawableResource
  get() = CommonMainDrawable0.ic_coming_soon

public val Res.drawable.ic_discord: DrawableResource
  get() = CommonMainDrawable0.ic_discord

public val Res.drawable.ic_launcher_background: DrawableResource
  get() = CommonMainDrawable0.ic_launcher_background

public val Res.drawable.ic_launcher_foreground: DrawableResource
  get() = CommonMainDrawable0.ic_launcher_foreground

public val Res.drawable.ic_evvivia: DrawableResource
  get() = CommonMainDrawable0.ic_evvivia

public val Res.drawable.ic_remote_access: DrawableResource
  get() = CommonMainDrawable0.ic_remote_access

public val Res.drawable.ic_sold: DrawableResource
  get() = CommonMainDrawable0.ic_sold

public val Res.drawable.ic_trade: DrawableResource
  get() = CommonMainDrawable0.ic_trade

public val Res.drawable.ic_trade_history: DrawableResource
  get() = CommonMainDrawable0.ic_trade_history
