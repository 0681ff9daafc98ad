/*
 * The four states of an add-on file download; progress carries a fraction from 0 to 1, and success
 * carries the loaded Addon.
 */
package com.solvilin.serversforminecraftpe.screens.addon

import com.solvilin.serversforminecraftpe.models.addon.Addon

/** The state of the add-on's file: not loaded, loading, loaded, or failed. */
sealed class LoadFileResult

object LoadFileIdle : LoadFileResult()

class LoadFileProgress(val progress: Float) : LoadFileResult()

class LoadFileSuccess(val addon: Addon) : LoadFileResult()

object LoadFileError : LoadFileResult()
