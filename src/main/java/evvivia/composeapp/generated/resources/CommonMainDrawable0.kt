/*
 * Holds one DrawableResource per drawable, each built by its matching init_ function the first
 * time it is read and reused after that; the Res.drawable extension properties read these fields.
 */
package evvivia.composeapp.generated.resources

import org.jetbrains.compose.resources.DrawableResource

internal object CommonMainDrawable0 {
  /**
   * Because of lazy, init_ic_afk runs only on the first read, and every later read returns that
   * same object.
   */
  public val ic_afk: DrawableResource by 
      lazy { init_ic_afk() }

  public val ic_best_price: DrawableResource by 
      lazy { init_ic_best_price() }

  public val ic_coming_soon: DrawableResource by 
      lazy { init_ic_coming_soon() }

  public val ic_discord: DrawableResource by 
      lazy { init_ic_discord() }

  public val ic_launcher_background: DrawableResource by 
      lazy { init_ic_launcher_background() }

  public val ic_launcher_foreground: DrawableResource by 
      lazy { init_ic_launcher_foreground() }

  public val ic_evvivia: DrawableResource by 
      lazy { init_ic_evvivia() }

  public val ic_remote_access: DrawableResource by 
      lazy { init_ic_remote_access() }

  public val ic_sold: DrawableResource by 
      lazy { init_ic_sold() }

  public val ic_trade: DrawableResource by 
      lazy { init_ic_trade() }

  public val ic_trade_history: DrawableResource by 
      lazy { init_ic_trade_history() }
}
