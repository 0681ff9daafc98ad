package com.solvilin.serversforminecraftpe.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.solvilin.serversforminecraftpe.db.model.LocaleText
import kotlinx.coroutines.flow.Flow

@Dao
interface LocaleDao {
    @Query("SELECT * FROM LocaleText WHERE id = 0")
    fun getLocale(): Flow<LocaleText?>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(locale: LocaleText)
}
