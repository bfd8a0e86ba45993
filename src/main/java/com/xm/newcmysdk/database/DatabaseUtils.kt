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


    private fun getDatabase(context: Context): UserDao {
        return AppDatabase.getDatabase(context).userDao()
    }

    fun getSpecifyUser(context: Context): User {
        return getDatabase(context).loadSpecifyUsers()
    }

    fun deleteUserById(context: Context, id: Long) {
        getDatabase(context).deleteUserById(id)
    }

    fun getLiveDataUsers(context: Context): LiveData<User> {
        return getDatabase(context).loadLiveDataUsers()
    }
    fun loadAllUsers(context: Context): List<User> {
        return getDatabase(context).loadAllUsers()
    }

}
