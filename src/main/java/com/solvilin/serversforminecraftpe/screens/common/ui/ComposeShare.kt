/*
 * Opens the system share chooser with the given text sent as plain text.
 */
package com.solvilin.serversforminecraftpe.screens.common.ui

import android.content.Context
import android.content.Intent

/**
 * Offers the text to any app that receives plain text, through a chooser titled with title.
 */
fun composeShare(context: Context, text: String, title: String) {
    val intent = Intent(Intent.ACTION_SEND).apply {
        type = "text/plain"
        putExtra(Intent.EXTRA_TEXT, text)
    }
    // A chooser lists the matching apps each time, even when one of them is set as the default.
    context.startActivity(Intent.createChooser(intent, title))
}
