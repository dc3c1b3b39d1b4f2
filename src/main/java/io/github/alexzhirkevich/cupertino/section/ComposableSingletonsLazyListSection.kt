/*
 * Holds three identical composable lazy-item lambdas. Each one draws a full-width Spacer whose
 * height is CupertinoSectionTokens.splitPadding. Because they are stored as fields of an object,
 * each lambda is created once, and every reference shares that single instance.
 */
package io.github.alexzhirkevich.cupertino.section

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.github.alexzhirkevich.cupertino.ExperimentalCupertinoApi

internal object ComposableSingletonsLazyListSection {

    /**
     * This is a val on an object, so the same lambda instance is passed every time it is
     * referenced, across recompositions.
     */
    @ExperimentalCupertinoApi
    internal val lambda1: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            Modifier
                .height(CupertinoSectionTokens.splitPadding)
                .fillMaxWidth())}

    /**
     * Lambda2 draws exactly the same spacer as lambda1, with the same height token.
     */
    @ExperimentalCupertinoApi
    internal val lambda2: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            Modifier
                .height(CupertinoSectionTokens.splitPadding)
                .fillMaxWidth())}

    /**
     * Lambda3 repeats lambda1 again, so changing the token's height affects all three.
     */
    @ExperimentalCupertinoApi
    internal val lambda3: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            Modifier
                .height(CupertinoSectionTokens.splitPadding)
                .fillMaxWidth())}
}
