package com.solvilin.serversforminecraftpe.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.solvilin.serversforminecraftpe.db.model.FavoriteAddon
import com.solvilin.serversforminecraftpe.db.model.FavoriteServer
import kotlinx.coroutines.flow.Flow

@Dao
interface FavoriteServerDao {
    @Query("SELECT * FROM FavoriteServer")
    suspend fun getAll(): List<FavoriteServer>

    @Query("SELECT * FROM FavoriteServer WHERE id = :id")
    suspend fun get(id: Int): FavoriteServer?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(server: FavoriteServer)

    @Query("DELETE FROM FavoriteServer WHERE id = :id")
    suspend fun delete(id: Int)
}

@Dao
interface FavoriteAddonDao {
    @Query("SELECT * FROM FavoriteAddon WHERE id = :id")
    fun get(id: String): Flow<FavoriteAddon?>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(addon: FavoriteAddon)

    @Query("DELETE FROM FavoriteAddon WHERE id = :id")
    suspend fun delete(id: String)
}
