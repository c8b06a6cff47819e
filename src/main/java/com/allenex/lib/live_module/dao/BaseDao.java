/*
 * Declares the insert, delete and update operations that each entity DAO inherits; insert replaces
 * any row with the same primary key.
 */
package com.allenex.lib.live_module.dao;

import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Update;

/**
 * @description: 基础Dao
 */
interface BaseDao<T> {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public void insert(T object);

    @Delete
    public void delete(T object);

    @Update
    public void update(T object);
}
