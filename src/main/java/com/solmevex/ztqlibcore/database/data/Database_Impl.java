/*
 * Room database holding one table, pack, a key-to-text store with _key as its primary key.
 * createOpenHelper builds the SQLite helper, whose callback creates the schema on first open. On
 * every open it stores the connection and starts the invalidation tracker, which watches only
 * pack. packDao hands out one lazily built DAO bound to this database, and clearAllTables empties
 * pack inside a transaction.
 */
package com.solmevex.ztqlibcore.database.data;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import com.telralor.framework.database.data.dao.PackDao;
import com.telralor.framework.database.data.dao.PackDao_Impl;
import java.util.HashMap;
import java.util.Set;

/**
 * Room's implementation of Database, as room-compiler writes it (room-compiler runs on Java
 * sources and Database is Kotlin).
 */
public final class Database_Impl extends Database {
  private volatile PackDao _packDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Schema version 1, with the same identity hash string that createAllTables writes into
    // room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // _key is unique and non-null, while _data may be null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `pack` (`_key` TEXT NOT NULL, `_data` TEXT, PRIMARY KEY(`_key`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'pack-v1')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Drops only pack; room_master_table stays.
        db.execSQL("DROP TABLE IF EXISTS `pack`");
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // The tracker needs the open connection, so the database is stored before the tracker
        // starts.
        mDatabase = db;
        internalInitInvalidationTracker(db);
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "pack-v1", "pack-v1");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration
        .builder(config.context).name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // No shadow tables or views, so changes are reported for pack alone.
    return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "pack");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // endTransaction in finally always closes the transaction; if the delete throws,
    // setTransactionSuccessful is skipped and the delete rolls back.
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `pack`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  public PackDao packDao() {
    // Double-checked: the volatile read skips the lock once the DAO is built, and the second check
    // inside the lock stops two threads from building two DAOs.
    if (_packDao != null) {
      return _packDao;
    }
    synchronized (this) {
      if (_packDao == null) {
        _packDao = new PackDao_Impl(this);
      }
      return _packDao;
    }
  }
}
