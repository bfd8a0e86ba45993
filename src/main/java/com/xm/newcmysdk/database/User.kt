/*
 * Room entity for table user, keyed by id, holding ydk and params strings.
 */
package com.xm.newcmysdk.database

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "user")
data class User(
    @PrimaryKey var id: Long = 0,
    var ydk: String? = null,
    var params: String? = null
)
