/*
 * Data class pairing a required token string with a required extra string.
 */
package com.solvilin.serversforminecraftpe.models.firebase

data class FirebaseBody(
    val token: String,
    val extra: String
)
