/*
 * Holds one StringResource per string key, each built by its matching init_ function on first
 * access and cached after that. The object is internal, so only code in the same module can read
 * it directly.
 */
package evvivia.composeapp.generated.resources

import org.jetbrains.compose.resources.StringResource

internal object CommonMainString0 {
  /**
   * Each delegate uses Kotlin's default synchronized lazy, so the init_ call runs at most once
   * even if several threads read the field first at the same time. If the init_ call throws, lazy
   * stores nothing and the next read tries again.
   */
  public val anti_afk: StringResource by 
      lazy { init_anti_afk() }

  public val back: StringResource by 
      lazy { init_back() }

  public val cancel: StringResource by 
      lazy { init_cancel() }

  public val label_artist: StringResource by 
      lazy { init_label_artist() }

  public val label_credits: StringResource by 
      lazy { init_label_credits() }

  public val label_date: StringResource by 
      lazy { init_label_date() }

  public val label_department: StringResource by 
      lazy { init_label_department() }

  public val label_dimensions: StringResource by 
      lazy { init_label_dimensions() }

  public val label_medium: StringResource by 
      lazy { init_label_medium() }

  public val label_repository: StringResource by 
      lazy { init_label_repository() }

  public val label_title: StringResource by 
      lazy { init_label_title() }

  public val logout: StringResource by 
      lazy { init_logout() }

  public val no_data_available: StringResource by 
      lazy { init_no_data_available() }

  public val press_scan_to_connect_your_account: StringResource by 
      lazy { init_press_scan_to_connect_your_account() }

  public val remote_control: StringResource by 
      lazy { init_remote_control() }

  public val scan: StringResource by 
      lazy { init_scan() }

  public val set_price_filters: StringResource by 
      lazy { init_set_price_filters() }

  public val trade_history: StringResource by 
      lazy { init_trade_history() }

  public val trade_logs: StringResource by 
      lazy { init_trade_logs() }
}
