/*
 * Room data access for the SearchEntity table: bulk upsert, observe all rows, or delete all rows.
 */
package com.uni.benbridge.data.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy.REPLACE
import androidx.room.Query

@Dao
interface SearchDao {

    /**
     * A row whose tsCatId already exists is replaced, not duplicated.
     */
    @Insert(onConflict = REPLACE)
    fun insertFilters(vararg searchData: SearchEntity)

    @Query("SELECT * FROM SearchEntity ")
    fun getSearchData(): LiveData<List<SearchEntity>>

    @Query("DELETE FROM SearchEntity  ")
    fun clearSearchTable()

}
