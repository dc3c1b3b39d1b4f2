/*
 * Provides fixed composable slot lambdas. Three of them render nothing, and one draws
 * CupertinoSectionDefaults.LabelChevron. Each is stored once on the object, so every reference
 * shares one instance.
 */
package io.github.alexzhirkevich.cupertino.section

import androidx.compose.runtime.Composable
import io.github.alexzhirkevich.cupertino.ExperimentalCupertinoApi

internal object ComposableSingletonsLazySectionScope {

    @ExperimentalCupertinoApi
    internal val lambda1: @Composable () -> Unit = {}

    @ExperimentalCupertinoApi
    internal val lambda2: @Composable () -> Unit = { CupertinoSectionDefaults.LabelChevron() }

    @ExperimentalCupertinoApi
    internal val lambda3: @Composable () -> Unit = {}

    @ExperimentalCupertinoApi
    internal val lambda4: @Composable () -> Unit = {}
}
