package com.solvilin.serversforminecraftpe.screens.category

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable

/**
 * Grid item content only: the LazyGridItemScope receiver is required but unused.
 */
internal val lambda1: @Composable LazyGridItemScope.() -> Unit = @Composable {
    ProgressIndicator(

        )
}

internal val lambda2: @Composable LazyGridItemScope.() -> Unit = @Composable {
    ProgressIndicator(

        )
}

/**
 * List item counterpart, taking LazyItemScope instead.
 */
internal val lambda3: @Composable LazyItemScope.() -> Unit = @Composable {
    ProgressIndicator(

        )
}

internal val lambda4: @Composable LazyItemScope.() -> Unit = @Composable {
    ProgressIndicator(

        )
}
