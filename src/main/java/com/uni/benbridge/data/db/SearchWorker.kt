/*
 * WorkManager job that empties the search table and drops the stored "LAST_SEARCH_UPDATE_DATE"
 * entry, then reports success.
 */
package com.uni.benbridge.data.db

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.uni.benbridge.data.DataHolder

class SearchWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {


    override fun doWork(): Result {
        clearDb()
        return Result.success()
    }

    fun clearDb() {

        println("clearDb ******")
        // If the database or store is null, the ?. chain skips that step and doWork still returns
        // success.
        AppDatabase.getInstance(applicationContext)?.searchDao?.clearSearchTable()
        DataHolder.getInstance().getStore(applicationContext)?.clear("LAST_SEARCH_UPDATE_DATE")
    }
}
