/*
 * Draws one root category as a 140dp-wide rounded button that hands that category back when
 * tapped.
 */
package com.solvilin.serversforminecraftpe.screens.home.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.solvilin.serversforminecraftpe.models.RootCategory
import com.solvilin.serversforminecraftpe.ui.theme.h3Bold

/**
 * A root category's button, shaped like the new add-ons and servers buttons.
 */
@Composable
fun CategoryButton(onClick: (RootCategory) -> Unit, category: RootCategory) {
    // Passing the category into onClick lets one callback serve every category button.
    Button(
        onClick = { onClick(category) },
        modifier = Modifier.width(140.dp),
        shape = RoundedCornerShape(8.dp),
        contentPadding = PaddingValues(horizontal = 6.dp),
    ) {
        // The name is not limited to one line, so a long one wraps inside the 140dp width less 6dp
        // padding on each side.
        Text(text = category.name, style = h3Bold)
    }
}
