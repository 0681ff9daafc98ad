package com.solvilin.serversforminecraftpe.screens.addon.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager

/** Requests the review flow once per manager, so it is ready when a download has finished. */
@Composable
fun ReviewManager.rememberReviewTask(): Task<ReviewInfo> = remember(this) { requestReviewFlow() }
