package com.solvilin.serversforminecraftpe.screens.common.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.solvilin.serversforminecraftpe.db.model.LocaleText

/**
 * The API locale's text for a bundled string, found by the string's resource name; the bundled
 * string when the locale has none.
 */
@Composable
fun get(locale: LocaleText?, id: Int): String =
    locale?.texts?.get(LocalContext.current.resources.getResourceEntryName(id)) ?: stringResource(id)
