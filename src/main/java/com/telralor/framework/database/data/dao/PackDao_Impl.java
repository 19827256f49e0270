/*
 * Writes and reads rows of the pack table, each a key with an optional text payload, through Room
 * suspend calls. The constructor builds one insertion adapter whose INSERT OR REPLACE statement
 * serves every insert, so saving a key that already exists overwrites its data. insertPack runs
 * the write inside a transaction. getPackByKey binds the key to a pooled query, runs it under a
 * cancellation signal and maps the first row, or returns null when there is none. Both hand their
 * result back through the coroutine continuation.
 */
package com.telralor.framework.database.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.telralor.framework.database.data.entity.PackEntity;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room's implementation of PackDao, as room-compiler writes it.
 */
public final class PackDao_Impl implements PackDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PackEntity> __insertionAdapterOfPackEntity;

  public PackDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPackEntity = new EntityInsertionAdapter<PackEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `pack` (`_key`,`_data`) VALUES (?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final PackEntity entity) {
        // The key is bound as it is; only the payload has a null branch.
        statement.bindString(1, entity.getKey());
        // A null payload is stored as SQL NULL, which getPackByKey turns back into null.
        if (entity.getData() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getData());
        }
      }
    };
  }

  @Override
  public Object insertPack(final PackEntity pack, final Continuation<? super Unit> $completion) {
    // The true flag marks the block as transactional, so Room dispatches it on the database's
    // transaction context.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfPackEntity.insert(pack);
          // Without this mark, endTransaction rolls the insert back; if insert throws, the mark is
          // skipped and nothing is written.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getPackByKey(final String key, final Continuation<? super PackEntity> $completion) {
    // A pooled statement sized for one argument; it goes back to the pool in the finally below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM pack WHERE _key = ?", 1);
    _statement.bindString(1, key);
    // Lets a cancelled coroutine abort the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<PackEntity>() {
      @Override
      public PackEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name, so a missing column throws instead of reading the wrong
          // field.
          final int _key = CursorUtil.getColumnIndexOrThrow(_cursor, "_key");
          final int _data = CursorUtil.getColumnIndexOrThrow(_cursor, "_data");
          // No row for the key gives null; when several rows match, only the first is read.
          if (!_cursor.moveToFirst()) {
            return null;
          }
          return new PackEntity(_cursor.getString(_key), _cursor.isNull(_data) ? null : _cursor.getString(_data));
        } finally {
          // Closing the cursor and releasing the statement happen on every path, including the
          // null return.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }
}
