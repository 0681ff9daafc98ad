/*
 * Click callback that pushes CategoryScreen(null) onto the navigator; with a null navigator it
 * does nothing.
 */
package com.solvilin.serversforminecraftpe.screens.home.ui

import cafe.adriel.voyager.navigator.Navigator
import com.solvilin.serversforminecraftpe.screens.category.CategoryScreen

internal class CategoriesButtonCategoryClick(
    private val navigator: Navigator?,
) : () -> Unit {
    override fun invoke() {
        navigator?.push(CategoryScreen(null))
    }
}
