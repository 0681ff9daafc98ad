/*
 * Lays out the home screen's shortcut buttons in a two-row grid that scrolls sideways: two fixed
 * buttons, then one cell per root category, each handed back through categoryClick when tapped.
 */
package com.solvilin.serversforminecraftpe.screens.home.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyHorizontalGrid
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cafe.adriel.voyager.navigator.Navigator
import com.solvilin.serversforminecraftpe.db.model.LocaleText
import com.solvilin.serversforminecraftpe.models.RootCategory

/**
 * Two rows of buttons, scrolled sideways: new add-ons, servers, then one per root category.
 */
@Composable
fun CategoriesButton(
    rootCategory: List<RootCategory>,
    navigator: Navigator,
    locale: LocaleText?,
    categoryClick: (RootCategory) -> Unit
) {
    // With a 120dp height, 10dp padding top and bottom and 8dp between the rows, each row gets
    // (120 - 20 - 8) / 2 = 46dp.
    LazyHorizontalGrid(
        rows = GridCells.Fixed(2),
        modifier = Modifier
            .fillMaxWidth()
            .height(120.dp),
        contentPadding = PaddingValues(10.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // A horizontal grid fills each column top to bottom, so the two fixed items share the
        // first column; 5 categories give 7 items in 4 columns.
        item { CategoriesButtonCategoryItem(navigator, locale)(this) }
        item { CategoriesButtonServersItem(navigator, locale)(this) }
        val content = CategoriesButtonItemContent(rootCategory) { categoryClick(it as RootCategory) }
        // Keys are the category ids, so ids must be unique within the list.
        items(
            count = rootCategory.size,
            key = CategoriesButtonKeys({ _, category -> (category as RootCategory).id }, rootCategory),
            contentType = CategoriesButtonContentType(rootCategory),
            itemContent = { content(this, it) }
        )
    }
}
