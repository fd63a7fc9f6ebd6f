package com.dorvivio.apps.ivido.Database;

import android.arch.b.b.h;

import com.dorvivio.apps.ivido.Database.dao.ContentDao;
import com.dorvivio.apps.ivido.Database.dao.ContentDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

public class ContentDatabase_Impl extends ContentDatabase {
  private volatile ContentDao _contentDao;

  @Override
  protected android.arch.b.a.c b(android.arch.b.b.a_2 configuration) {
    // The 1 passed here is the schema version. The first hash given to h must equal the one
    // written to room_master_table below.
    final h _openHelper = new h(configuration, new h.a_2(1) {
      @Override
      public void a(android.arch.b.a.b _db) {
        // Drops the whole table, so every stored row is lost.
        _db.c("DROP TABLE IF EXISTS `content_table`");
      }

      @Override
      public void b(android.arch.b.a.b _db) {
        // Every column is NOT NULL, so any insert that binds null for a text field fails.
        _db.c("CREATE TABLE IF NOT EXISTS `content_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `content_name` TEXT NOT NULL, `download_date` TEXT NOT NULL, `file_link` TEXT NOT NULL, `content_link` TEXT NOT NULL, `is_video` TEXT NOT NULL)");
        _db.c("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Fixed row id 42 stores the same hash that is passed to h at the end. Keep both strings
        // in step.
        _db.c("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"5be25a71d99907ddfaf14c023817a1eb\")");
      }

      @Override
      public void c(android.arch.b.a.b _db) {
        // Both fields are set before the loop. Each entry of c_3 then gets b(_db) in list order,
        // and a null list is skipped.
        ContentDatabase_Impl.this.a = _db;
        ContentDatabase_Impl.this.a(_db);
        if (ContentDatabase_Impl.this.c_3 != null) {
          for (int _i = 0, _size = ContentDatabase_Impl.this.c_3.size(); _i < _size; _i++) {
            ContentDatabase_Impl.this.c_3.get(_i).b(_db);
          }
        }
      }

      @Override
      protected void d(android.arch.b.a.b _db) {
        if (ContentDatabase_Impl.this.c_3 != null) {
          for (int _i = 0, _size = ContentDatabase_Impl.this.c_3.size(); _i < _size; _i++) {
            ContentDatabase_Impl.this.c_3.get(_i).a(_db);
          }
        }
      }

      @Override
      protected void e(android.arch.b.a.b _db) {
        // Expected shape of content_table: six columns, all marked true to match NOT NULL. Only id
        // has 1 as the last argument, matching its PRIMARY KEY.
        final HashMap<String, android.arch.b.b.b.a_2.a_3> _columnsContentTable = new HashMap<String, android.arch.b.b.b.a_2.a_3>(6);
        _columnsContentTable.put("id", new android.arch.b.b.b.a_2.a_3("id", "INTEGER", true, 1));
        _columnsContentTable.put("content_name", new android.arch.b.b.b.a_2.a_3("content_name", "TEXT", true, 0));
        _columnsContentTable.put("download_date", new android.arch.b.b.b.a_2.a_3("download_date", "TEXT", true, 0));
        _columnsContentTable.put("file_link", new android.arch.b.b.b.a_2.a_3("file_link", "TEXT", true, 0));
        _columnsContentTable.put("content_link", new android.arch.b.b.b.a_2.a_3("content_link", "TEXT", true, 0));
        _columnsContentTable.put("is_video", new android.arch.b.b.b.a_2.a_3("is_video", "TEXT", true, 0));
        final HashSet<android.arch.b.b.b.a_2.b> _foreignKeysContentTable = new HashSet<android.arch.b.b.b.a_2.b>(0);
        final HashSet<android.arch.b.b.b.a_2.d> _indicesContentTable = new HashSet<android.arch.b.b.b.a_2.d>(0);
        final android.arch.b.b.b.a_2 _infoContentTable = new android.arch.b.b.b.a_2("content_table", _columnsContentTable, _foreignKeysContentTable, _indicesContentTable);
        final android.arch.b.b.b.a_2 _existingContentTable = android.arch.b.b.b.a_2.a(_db, "content_table");
        // Any difference from the table found on disk throws, and the message shows both the
        // expected and the found shape.
        if (! _infoContentTable.equals(_existingContentTable)) {
          throw new IllegalStateException("Migration didn't properly handle content_table(com.dorvivio.apps.ivido.Class.Content).\n"
                  + " Expected:\n" + _infoContentTable + "\n"
                  + " Found:\n" + _existingContentTable);
        }
      }
    }, "5be25a71d99907ddfaf14c023817a1eb", "d4fb36686c695c7908c8d8739a4cabbe");
    final android.arch.b.a.c.b _sqliteConfig = android.arch.b.a.c.b.a(configuration.b)
        .a(configuration.c)
        .a(_openHelper)
        .a();
    final android.arch.b.a.c _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  protected android.arch.b.b.d c() {
    return new android.arch.b.b.d(this, "content_table");
  }

  @Override
  public ContentDao contentDao() {
    // Lazy creation. The volatile field lets the unlocked fast path see a fully built DAO, and the
    // locked recheck ensures only one is ever created.
    if (_contentDao != null) {
      return _contentDao;
    } else {
      synchronized(this) {
        if(_contentDao == null) {
          _contentDao = new ContentDao_Impl(this);
        }
        return _contentDao;
      }
    }
  }
}
