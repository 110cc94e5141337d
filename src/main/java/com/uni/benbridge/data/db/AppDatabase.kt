/*
 * Room database with one table of SearchEntity rows, handed out as a lazily built singleton.
 * Because the builder allows main-thread queries, SearchDao calls can run on the UI thread.
 */
package com.uni.benbridge.data.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = [SearchEntity::class], version = 1)
abstract class AppDatabase : RoomDatabase() {

    abstract val searchDao: SearchDao

    companion object {

        private var searchDb: AppDatabase? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): AppDatabase? {

            // @Synchronized keeps two threads from both seeing null and building two databases.
            if (searchDb == null)
                searchDb = buildDatabaseInstance(context)
            return searchDb
        }

        private fun buildDatabaseInstance(context: Context): AppDatabase {
            return Room.databaseBuilder(context, AppDatabase::class.java, "UniBenBridge.db")
                    .allowMainThreadQueries().build()
        }

    }
}
