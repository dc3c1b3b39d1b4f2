/*
 * Keeps eleven composable slot lambdas as single shared instances on an object. Ten of them emit
 * nothing, and only lambda5 draws CupertinoSectionDefaults.LabelChevron.
 */
package io.github.alexzhirkevich.cupertino.section

import androidx.compose.runtime.Composable
import io.github.alexzhirkevich.cupertino.ExperimentalCupertinoApi

internal object ComposableSingletonsSectionScope {

    /**
     * An empty composable fills a slot that requires content without adding any node to the
     * layout.
     */
    @ExperimentalCupertinoApi
    internal val lambda1: @Composable () -> Unit = {}

    @ExperimentalCupertinoApi
    internal val lambda2: @Composable () -> Unit = {}

    @ExperimentalCupertinoApi
    internal val lambda3: @Composable () -> Unit = {}

    @ExperimentalCupertinoApi
    internal val lambda4: @Composable () -> Unit = {}

    /**
     * This is the only entry here with content. It draws the same chevron as lambda2 in
     * ComposableSingletonsLazySectionScope.
     */
    @ExperimentalCupertinoApi
    internal val lambda5: @Composable () -> Unit = { CupertinoSectionDefaults.LabelChevron() }

    @ExperimentalCupertinoApi
    internal val lambda6: @Composable () -> Unit = {}

    @ExperimentalCupertinoApi
    internal val lambda7: @Composable () -> Unit = {}

    @ExperimentalCupertinoApi
    internal val lambda8: @Composable () -> Unit = {}

    @ExperimentalCupertinoApi
    internal val lambda9: @Composable () -> Unit = {}

    @ExperimentalCupertinoApi
    internal val lambda10: @Composable () -> Unit = {}

    /**
     * Like lambda1 to lambda4 and lambda6 to lambda10, this lambda renders nothing.
     */
    @ExperimentalCupertinoApi
    internal val lambda11: @Composable () -> Unit = {}
}
