/*
 * Both flags are remembered per description text. The text's layout callback sets the overflow
 * flag, and that flag decides whether the expand link is composed at all.
 */
package com.solvilin.serversforminecraftpe.screens.addon.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.solvilin.serversforminecraftpe.R
import com.solvilin.serversforminecraftpe.db.model.LocaleText
import com.solvilin.serversforminecraftpe.screens.common.ui.get
import com.solvilin.serversforminecraftpe.ui.theme.h3

/** The description, cut to five lines with a "More" that shows all of it. */
@Composable
fun Description(modifier: Modifier, description: String?, locale: LocaleText?) {
    // This is keyed on description, so a new description starts collapsed again instead of keeping
    // the old expanded state.
    val expanded = remember(description) { mutableStateOf(false) }
    val overflow = remember(description) { mutableStateOf(false) }
    Column(modifier) {
        // onTextLayout only ever sets overflow to true, never back to false. After expanding, the
        // text no longer overflows but the flag stays set; the link stays hidden because it also
        // needs expanded to be false.
        Text(
            text = description.orEmpty(),
            style = h3.copy(color = MaterialTheme.colorScheme.onBackground),
            maxLines = if (expanded.value) Int.MAX_VALUE else 5,
            overflow = TextOverflow.Ellipsis,
            onTextLayout = { if (it.hasVisualOverflow) overflow.value = true }
        )
        // Once expanded, the link is gone, and nothing sets expanded back to false until
        // description changes.
        if (overflow.value && !expanded.value)
            Text(
                text = get(locale, R.string.more),
                modifier = Modifier.padding(top = 4.dp).clickable { expanded.value = true },
                style = h3.copy(color = MaterialTheme.colorScheme.primary)
            )
    }
}
