package com.solvilin.serversforminecraftpe.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverter
import androidx.room.TypeConverters
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.solvilin.serversforminecraftpe.db.model.FavoriteAddon
import com.solvilin.serversforminecraftpe.db.model.FavoriteServer
import com.solvilin.serversforminecraftpe.db.model.LocaleText

@Database(entities = [LocaleText::class, FavoriteServer::class, FavoriteAddon::class], version = 1, exportSchema = false)
@TypeConverters(Converters::class)
abstract class AppDatabase : RoomDatabase() {
    abstract fun localeDao(): LocaleDao
    abstract fun favoriteServerDao(): FavoriteServerDao
    abstract fun favoriteAddonDao(): FavoriteAddonDao
}

class Converters {
    @TypeConverter
    fun fromTexts(texts: Map<String, String>?): String? = texts?.let { Gson().toJson(it) }

    @TypeConverter
    fun toTexts(json: String?): Map<String, String>? =
        json?.let { Gson().fromJson(it, object : TypeToken<Map<String, String>>() {}.type) }
}
