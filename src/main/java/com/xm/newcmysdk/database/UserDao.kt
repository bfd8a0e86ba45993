/*
 * Declares the Room queries on the user table that ModelImpl and DatabaseUtils use, where row id 1
 * holds the saved configuration. Inserts use REPLACE, so writing id 1 again overwrites the
 * previous row.
 */
package com.xm.newcmysdk.database

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface UserDao {
    /**
     * The fixed id 1 matches the id ModelImpl assigns on every insert.
     */
    @Query("select * from user where id=1")
    fun loadSpecifyUsers(): User

    @Query("select * from user ")
    fun loadAllUsers(): List<User>

    @Query("select * from user where id=1 ")
    fun loadLiveDataUsers(): LiveData<User>

    /**
     * A conflicting primary key replaces the existing row, which keeps a single row 1 up to date.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertUser(user: User)

    @Update
    fun updateUser(newUser: User)

    @Delete
    fun deleteUser(user: User)

    @Query("delete from user where id = :id")
    fun deleteUserById(id: Long)
}
