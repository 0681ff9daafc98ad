/*
 * Draws one fixed-width, rounded grid button whose content is a CategoriesButtonCategoryLabel and
 * whose click is a CategoriesButtonCategoryClick, both built from this instance's navigator and
 * locale.
 */
package com.solvilin.serversforminecraftpe.screens.home.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cafe.adriel.voyager.navigator.Navigator
import com.solvilin.serversforminecraftpe.db.model.LocaleText

internal class CategoriesButtonCategoryItem(
    private val navigator: Navigator?,
    private val locale: LocaleText?,
) {
    @Composable
    operator fun invoke(
        scope: LazyGridItemScope,
    ) {
        val label = CategoriesButtonCategoryLabel(locale)
        // The click object sits in remember with no keys, so it keeps the navigator from the first
        // composition even when a later instance holds another.
        Button(
            onClick = remember { CategoriesButtonCategoryClick(navigator) },
            modifier = Modifier.width(140.dp),
            shape = RoundedCornerShape(8.dp),
            contentPadding = PaddingValues(horizontal = 6.dp),
            content = { label(this) },
        )
    }
}
