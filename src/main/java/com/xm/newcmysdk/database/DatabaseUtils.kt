/*
 * Wraps the UserDao queries behind a lazily created singleton. Each call gets the DAO from
 * AppDatabase.getDatabase with the given context instead of caching it. All methods except
 * getLiveDataUsers run their query on the calling thread.
 */
package com.xm.newcmysdk.database

import android.content.Context

import androidx.lifecycle.LiveData

class DatabaseUtils {

    companion object {
        private var instance: DatabaseUtils? = null

        fun getInstance(): DatabaseUtils {
            if (null == instance) {
                instance = DatabaseUtils()
            }
            return instance!!
        }
    }


    private fun getUserDao(context: Context): UserDao {
        return AppDatabase.getDatabase(context).userDao()
    }

    /**
     * Reads only the row with id 1, which is the single row ModelImpl writes.
     */
    fun getSpecifyUser(context: Context): User {
        return getUserDao(context).loadSpecifyUsers()
    }

    fun deleteUserById(context: Context, id: Long) {
        getUserDao(context).deleteUserById(id)
    }

    /**
     * Room refreshes this LiveData whenever the user table changes, so observers see each REPLACE
     * insert of row 1.
     */
    fun getLiveDataUsers(context: Context): LiveData<User> {
        return getUserDao(context).loadLiveDataUsers()
    }
    fun loadAllUsers(context: Context): List<User> {
        return getUserDao(context).loadAllUsers()
    }

}
