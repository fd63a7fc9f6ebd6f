/*
 * Implements ContentDatabase by wiring its schema, change tracking, table clearing and DAO access
 * into Room. createOpenHelper() builds a RoomOpenHelper delegate and passes it as the callback to
 * the configuration's SQLite helper factory. The delegate creates or drops content_table, records
 * the identity hash, checks the table shape after a migration, and forwards onCreate and onOpen to
 * the registered callbacks; that onOpen forwarding is how ContentDatabase's clearing callback
 * runs. contentDao() lazily creates a single ContentDao_Impl per database, which shares the
 * invalidation tracker that watches content_table.
 */
package com.dorvivio.apps.ivido.Database;

import android.arch.persistence.room.RoomOpenHelper;

import com.dorvivio.apps.ivido.Database.dao.ContentDao;
import com.dorvivio.apps.ivido.Database.dao.ContentDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

public class ContentDatabase_Impl extends ContentDatabase {
  /**
   * volatile and set only inside contentDao(), so a thread that skips the lock still sees a fully
   * built DAO.
   */
  private volatile ContentDao _contentDao;

  @Override
  protected android.arch.persistence.db.SupportSQLiteOpenHelper createOpenHelper(android.arch.persistence.room.DatabaseConfiguration configuration) {
    // The 1 passed here is the schema version. The first hash given to RoomOpenHelper must equal the one
    // written to room_master_table below.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void dropAllTables(android.arch.persistence.db.SupportSQLiteDatabase _db) {
        // content_table is the only table this schema drops, so everything stored is lost when
        // Room takes this path.
        _db.execSQL("DROP TABLE IF EXISTS `content_table`");
      }

      @Override
      public void createAllTables(android.arch.persistence.db.SupportSQLiteDatabase _db) {
        // id is AUTOINCREMENT, so an insert that binds NULL for it gets a new id that is never
        // reused. The other five columns are all TEXT NOT NULL, including is_video.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `content_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `content_name` TEXT NOT NULL, `download_date` TEXT NOT NULL, `file_link` TEXT NOT NULL, `content_link` TEXT NOT NULL, `is_video` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Fixed row id 42 stores the same hash that is passed to RoomOpenHelper at the end. Keep both strings
        // in step.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"5be25a71d99907ddfaf14c023817a1eb\")");
      }

      @Override
      public void onOpen(android.arch.persistence.db.SupportSQLiteDatabase _db) {
        // Both fields are set before the loop. Each entry of mCallbacks then gets onOpen(_db) in list order,
        // and a null list is skipped.
        ContentDatabase_Impl.this.mDatabase = _db;
        ContentDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (ContentDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = ContentDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            ContentDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void onCreate(android.arch.persistence.db.SupportSQLiteDatabase _db) {
        // Unlike onOpen, this loop runs only when the database file is first created. The callback
        // from ContentDatabase overrides only onOpen, so it does nothing here.
        if (ContentDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = ContentDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            ContentDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      protected void validateMigration(android.arch.persistence.db.SupportSQLiteDatabase _db) {
        // This map is the expected shape of the table: six not-null columns, with id as
        // primary-key position 1 and 0 for every other column. A renamed column, a changed type or
        // a nullable column makes the equals check below fail.
        final HashMap<String, android.arch.persistence.room.util.TableInfo.Column> _columnsContentTable = new HashMap<String, android.arch.persistence.room.util.TableInfo.Column>(6);
        _columnsContentTable.put("id", new android.arch.persistence.room.util.TableInfo.Column("id", "INTEGER", true, 1));
        _columnsContentTable.put("content_name", new android.arch.persistence.room.util.TableInfo.Column("content_name", "TEXT", true, 0));
        _columnsContentTable.put("download_date", new android.arch.persistence.room.util.TableInfo.Column("download_date", "TEXT", true, 0));
        _columnsContentTable.put("file_link", new android.arch.persistence.room.util.TableInfo.Column("file_link", "TEXT", true, 0));
        _columnsContentTable.put("content_link", new android.arch.persistence.room.util.TableInfo.Column("content_link", "TEXT", true, 0));
        _columnsContentTable.put("is_video", new android.arch.persistence.room.util.TableInfo.Column("is_video", "TEXT", true, 0));
        final HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey> _foreignKeysContentTable = new HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey>(0);
        final HashSet<android.arch.persistence.room.util.TableInfo.Index> _indicesContentTable = new HashSet<android.arch.persistence.room.util.TableInfo.Index>(0);
        final android.arch.persistence.room.util.TableInfo _infoContentTable = new android.arch.persistence.room.util.TableInfo("content_table", _columnsContentTable, _foreignKeysContentTable, _indicesContentTable);
        final android.arch.persistence.room.util.TableInfo _existingContentTable = android.arch.persistence.room.util.TableInfo.read(_db, "content_table");
        // TableInfo.read describes the table as it actually exists after migration. Any difference
        // from the expected shape throws IllegalStateException, and the message holds both
        // descriptions.
        if (! _infoContentTable.equals(_existingContentTable)) {
          throw new IllegalStateException("Migration didn't properly handle content_table(com.dorvivio.apps.ivido.model.DownloadItem).\n"
                  + " Expected:\n" + _infoContentTable + "\n"
                  + " Found:\n" + _existingContentTable);
        }
      }
    }, "5be25a71d99907ddfaf14c023817a1eb", "d4fb36686c695c7908c8d8739a4cabbe");
    // The configuration's name and the _openHelper callback go into the SQLite helper, so version
    // checks, creation and migration on open all go through the delegate above.
    final android.arch.persistence.db.SupportSQLiteOpenHelper.Configuration _sqliteConfig = android.arch.persistence.db.SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openHelper)
        .build();
    final android.arch.persistence.db.SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected android.arch.persistence.room.InvalidationTracker createInvalidationTracker() {
    // Only content_table is tracked. The LiveData from ContentDao_Impl.getAll() listens to this
    // tracker to know when to query again.
    return new android.arch.persistence.room.InvalidationTracker(this, "content_table");
  }

  @Override
  public void clearAllTables() {
    // Deletes every row of each table in one transaction.
    final android.arch.persistence.db.SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `content_table`");
      super.setTransactionSuccessful();
    } finally {
      // Because endTransaction() runs in finally, a DELETE that throws skips
      // setTransactionSuccessful() and is rolled back.
      super.endTransaction();
    }
  }

  @Override
  public ContentDao contentDao() {
    // This fast path takes no lock once the DAO exists.
    if (_contentDao != null) {
      return _contentDao;
    } else {
      synchronized(this) {
        // The second check under the lock makes two threads that both saw null on the fast path
        // share one DAO.
        if(_contentDao == null) {
          _contentDao = new ContentDao_Impl(this);
        }
        return _contentDao;
      }
    }
  }
}
