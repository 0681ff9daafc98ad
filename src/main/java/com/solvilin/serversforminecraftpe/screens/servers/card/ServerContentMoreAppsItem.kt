/*
 * Shows a "more apps" section as one item of a lazy list: a localized heading above a horizontally
 * scrolling row of apps. The class keeps the locale text and the app list, and calling the
 * instance inside a composable draws the section. The row's items come from the lambda that
 * MoreAppsRow returns.
 */
package com.solvilin.serversforminecraftpe.screens.servers.card

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.solvilin.serversforminecraftpe.R
import com.solvilin.serversforminecraftpe.db.model.LocaleText
import com.solvilin.serversforminecraftpe.models.AppModel
import com.solvilin.serversforminecraftpe.screens.common.ui.get
import com.solvilin.serversforminecraftpe.ui.theme.h2

import kotlinx.collections.immutable.ImmutableList

class ServerContentMoreAppsItem(
    private val localeState: LocaleText,
    private val moreApps: ImmutableList<AppModel>,
) {

    @Composable
    operator fun invoke(
        scope: LazyItemScope
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // The heading is looked up by resource id through the get operator on LocaleText. Its
            // 16dp side padding lines up with the row's content padding.
            Text(
                text = localeState[R.string.more_apps],
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp),
                style = h2.copy(color = MaterialTheme.colorScheme.onBackground)
            )
            // The side padding is set in contentPadding rather than on the modifier. Items can
            // then scroll through the 16dp edges, while the first and last items still rest inset.
            // Items sit 10dp apart.
            LazyRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 10.dp),
                contentPadding = PaddingValues(
                    start = 16.dp, end = 16.dp
                ),
                reverseLayout = false,
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                content = remember(moreApps) {
                    // Keyed on moreApps, so the row's content lambda is rebuilt only when the list
                    // changes by equality.
                    MoreAppsRow(
                        moreApps
                    )
                }
            )
        }

    }
}
