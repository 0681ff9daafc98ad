package com.solvilin.serversforminecraftpe.screens.home.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.solvilin.serversforminecraftpe.R
import com.solvilin.serversforminecraftpe.db.model.LocaleText
import com.solvilin.serversforminecraftpe.screens.common.ui.get
import com.solvilin.serversforminecraftpe.ui.theme.h3Bold

internal class CategoriesButtonCategoryLabel(
    private val locale: LocaleText?,
) {
    @Composable
    operator fun invoke(
        scope: RowScope,
    ) {
        // The text comes from R.string.new_addon, not a category string. A null locale is passed
        // to get as it is. The style is h3Bold.
        Text(
            text = locale.get(id = R.string.new_addon),
            style = h3Bold
        )
    }
}
