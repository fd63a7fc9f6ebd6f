/*
 * Runs the DownloadItem operations against content_table of the database passed to the
 * constructor. The constructor prepares three reusable statements: an insert that binds all six
 * columns, a delete by id and a delete of all rows. insert, delete and deleteAll each run one of
 * these statements inside its own transaction. getAll returns LiveData that queries again whenever
 * the database's invalidation tracker reports that content_table changed, so writes through the
 * other methods reach observers.
 */
package com.dorvivio.apps.ivido.Database.dao;

import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.arch.lifecycle.LiveData;
import android.database.Cursor;

import com.dorvivio.apps.ivido.model.DownloadItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class ContentDao_Impl implements ContentDao {
  private final RoomDatabase __db;
  private final EntityInsertionAdapter __insertionAdapterOfDownloadItem;
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfDownloadItem;
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ContentDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDownloadItem = new EntityInsertionAdapter<DownloadItem>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns the next AUTOINCREMENT id. An
        // item with id 0 gets a fresh id. An item with id 5 is stored as 5, and OR ABORT throws if
        // row 5 already exists.
        return "INSERT OR ABORT INTO `content_table`(`id`,`content_name`,`download_date`,`file_link`,`content_link`,`is_video`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(android.arch.persistence.db.SupportSQLiteStatement stmt, DownloadItem value) {
        // Bind positions 1 to 6 follow the column order in createQuery(). A null string is bound
        // as NULL, which the NOT NULL columns reject, so the insert throws.
        stmt.bindLong(1, value.getId());
        if (value.getContentName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getContentName());
        }
        if (value.getDownloadDate() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDownloadDate());
        }
        if (value.getFileLink() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFileLink());
        }
        if (value.getContentLink() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getContentLink());
        }
        if (value.getIsVideo() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getIsVideo());
        }
      }
    };
    this.__deletionAdapterOfDownloadItem = new EntityDeletionOrUpdateAdapter<DownloadItem>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched by id alone; the item's other fields are ignored. An id with no row
        // deletes nothing and does not fail.
        return "DELETE FROM `content_table` WHERE `id` = ?";
      }

      @Override
      public void bind(android.arch.persistence.db.SupportSQLiteStatement stmt, DownloadItem value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // A SharedSQLiteStatement keeps one compiled statement for reuse. deleteAll() must release it
    // after each acquire() so later calls can use it again.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from content_table";
        return _query;
      }
    };
  }

  @Override
  public void deleteAll() {
    // The delete runs between beginTransaction() and endTransaction(), and
    // setTransactionSuccessful() is reached only if it didn't throw. The statement is handed back in finally either way.
    final android.arch.persistence.db.SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void insert(DownloadItem downloadItem) {
    // If the insert throws, setTransactionSuccessful() is skipped, endTransaction() rolls back,
    // and the exception reaches the caller.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDownloadItem.insert(downloadItem);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<DownloadItem>> getAll() {
    // download_date is TEXT, so rows are sorted by descending string comparison, not by a parsed
    // date.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM content_table ORDER BY download_date DESC", 0);
    return new android.arch.lifecycle.ComputableLiveData<List<DownloadItem>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<DownloadItem> compute() {
        // The observer on content_table is registered once, on the first load. Any change to the
        // table calls invalidate().
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("content_table") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          // The tracker holds this observer only weakly. The _observer field keeps it alive as
          // long as this LiveData holder is reachable.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column positions are looked up once per query, before the loop. getColumnIndexOrThrow
          // throws IllegalArgumentException if a column is missing from the result.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfContentName = _cursor.getColumnIndexOrThrow("content_name");
          final int _cursorIndexOfDownloadDate = _cursor.getColumnIndexOrThrow("download_date");
          final int _cursorIndexOfFileLink = _cursor.getColumnIndexOrThrow("file_link");
          final int _cursorIndexOfContentLink = _cursor.getColumnIndexOrThrow("content_link");
          final int _cursorIndexOfIsVideo = _cursor.getColumnIndexOrThrow("is_video");
          // An empty table gives an empty list, never null.
          final List<DownloadItem> _result = new ArrayList<DownloadItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DownloadItem _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpContentName;
            _tmpContentName = _cursor.getString(_cursorIndexOfContentName);
            final String _tmpDownloadDate;
            _tmpDownloadDate = _cursor.getString(_cursorIndexOfDownloadDate);
            final String _tmpFileLink;
            _tmpFileLink = _cursor.getString(_cursorIndexOfFileLink);
            final String _tmpContentLink;
            _tmpContentLink = _cursor.getString(_cursorIndexOfContentLink);
            final String _tmpIsVideo;
            _tmpIsVideo = _cursor.getString(_cursorIndexOfIsVideo);
            _item = new DownloadItem(_tmpId,_tmpContentName,_tmpDownloadDate,_tmpFileLink,_tmpContentLink,_tmpIsVideo);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed even if building a DownloadItem throws part way through the rows.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query object is returned only when this holder is finalized, so it stays
        // reserved for as long as the LiveData is in use.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public void delete(DownloadItem downloadItem) {
    __db.beginTransaction();
    try {
      // The number of rows removed, returned by handle(), is discarded, so callers can't tell
      // whether the id existed.
      __deletionAdapterOfDownloadItem.handle(downloadItem);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
