/*
 * Room row keyed by tsCatId that stores one content string.
 */
package com.uni.benbridge.data.db

import androidx.annotation.NonNull
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
class SearchEntity {

    /**
     * The key is not generated, so callers must set tsCatId.
     */
    @PrimaryKey(autoGenerate = false)
    @NonNull
    var tsCatId: String? = null
    @ColumnInfo(name = "content")
    var content: String? = null
}
