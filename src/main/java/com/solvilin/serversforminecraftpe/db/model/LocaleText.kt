package com.solvilin.serversforminecraftpe.db.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The API's texts for one language, keyed by the bundled string names; one row is kept.
 */
@Entity
data class LocaleText(
    @PrimaryKey val id: Int = 0,
    val lang: String? = null,
    val texts: Map<String, String>? = null,
)

@Entity
data class FavoriteServer(
    @PrimaryKey val id: Int,
)

@Entity
data class FavoriteAddon(
    @PrimaryKey val id: String,
)
