/*
 * Builds the home-screen strip of servers: the shared StripHeader, then a sideways list whose
 * cells all come from one content builder.
 */
package com.solvilin.serversforminecraftpe.screens.home.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import cafe.adriel.voyager.navigator.Navigator
import com.solvilin.serversforminecraftpe.R
import com.solvilin.serversforminecraftpe.db.model.LocaleText
import com.solvilin.serversforminecraftpe.models.servers.Server
import com.solvilin.serversforminecraftpe.screens.common.ui.get

/**
 * The titled strip of servers; the header calls categoryClick, a row opens the server's card.
 */
@Composable
fun ServerItemCategory(
    modifier: Modifier,
    title: String,
    servers: List<Server>,
    navigator: Navigator,
    locale: LocaleText?,
    categoryClick: () -> Unit
) {
    // The play label and the current context are read once here, during composition, and handed to
    // the builder that every server cell uses.
    val content = CategoryItemServerContent(servers, locale[R.string.play], navigator, LocalContext.current)
    Column(modifier = modifier) {
        StripHeader(title, locale, categoryClick)
        LazyRow(
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            // A server without an id is keyed by its position instead, so ids [7, null, 3] give
            // the keys 7, 1 and 3.
            items(
                count = servers.size,
                key = CategoryItemsKeys({ index, server -> (server as Server).id ?: index }, servers),
                contentType = CategoryItemsContentType(servers),
                itemContent = content
            )
        }
    }
}
