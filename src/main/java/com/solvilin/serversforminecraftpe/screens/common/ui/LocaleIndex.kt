/*
 * Lets locale[R.string.x] call get(locale, id), even when locale is null.
 */
package com.solvilin.serversforminecraftpe.screens.common.ui

import androidx.compose.runtime.Composable
import com.solvilin.serversforminecraftpe.db.model.LocaleText

@Composable
operator fun LocaleText?.get(id: Int): String = get(this, id)
