/*
 * Gives raw access to files under this module's resource folder. Its nested objects serve as
 * receivers for the generated resource properties.
 */
package evvivia.composeapp.generated.resources

import org.jetbrains.compose.resources.ExperimentalResourceApi
import org.jetbrains.compose.resources.getResourceUri
import org.jetbrains.compose.resources.readResourceBytes

@OptIn(ExperimentalResourceApi::class)
public object Res {
  /**
   * Adds the resource root in front of path, so "drawable/ic_sold.xml" reads the same file that
   * init_ic_sold points to.
   */
  @ExperimentalResourceApi
  public suspend fun readBytes(path: String): ByteArray =
      readResourceBytes("composeResources/evvivia.composeapp.generated.resources/" + path)

  @ExperimentalResourceApi
  public fun getUri(path: String): String =
      getResourceUri("composeResources/evvivia.composeapp.generated.resources/" + path)

  public object drawable

  public object string

  public object array

  public object plurals

  public object font
}
