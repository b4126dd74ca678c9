/*
 * Gives ChatDatabase a single table, DbForm, with text columns id, userKey and fields and an
 * integer column sent. s() returns a c0_2 whose callbacks create or drop that table, pass the
 * opened database to P, and compare the table on disk with the expected layout. r() names DbForm
 * as the only table tracked by the InvalidationTracker, w() supplies ChatDatabaseMigration, G()
 * registers the converters that FormDao_Impl needs, and formDao() builds one FormDao_Impl on first
 * use.
 */
package ru.eltebex.chat_sdk.data.repository._extra;

import androidx.room.InvalidationTracker;
import androidx.room.c0_2;
import androidx.room.util.p_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import migration.ChatDatabaseMigration;

import ru.eltebex.chat_sdk.data.repository.form.entity.FormDao;
import ru.eltebex.chat_sdk.data.repository.form.entity.FormDao_Impl;

import app.sqlite.SqlDatabase;
import app.sqlite.SqlExtKt;

public final class ChatDatabase_Impl extends ChatDatabase {
    public volatile FormDao formDao;

    /**
     * A static bridge, so that the anonymous c0_2 in s() can pass the outer instance to P through
     * g().
     */
    public static void initInternal(ChatDatabase_Impl database, SqlDatabase sqlDatabase) {
        database.P(sqlDatabase);
    }

    @Override
    public c0_2 s() {
        return new c0_2(2, "5f1d821c9289bf3428834f44e9744f53", "8073592b905ac2890caf73bf3d5159f3") {
            @Override
            public void a(SqlDatabase sqlDatabase) {
                // Because of IF NOT EXISTS, running this on a database that already has the table
                // does nothing; id is the primary key, so two rows cannot share an id.
                SqlExtKt.execute(sqlDatabase, "CREATE TABLE IF NOT EXISTS `DbForm` (`id` TEXT NOT NULL, `userKey` TEXT NOT NULL, `fields` TEXT NOT NULL, `sent` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                SqlExtKt.execute(sqlDatabase, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The inserted string is the same literal as the first string passed to c0_2;
                // INSERT OR REPLACE keeps a single row with id 42.
                SqlExtKt.execute(sqlDatabase, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5f1d821c9289bf3428834f44e9744f53')");
            }

            @Override
            public void b(SqlDatabase sqlDatabase) {
                // Only DbForm is dropped; room_master_table is left in place.
                SqlExtKt.execute(sqlDatabase, "DROP TABLE IF EXISTS `DbForm`");
            }

            @Override
            public void g(SqlDatabase sqlDatabase) {
                ChatDatabase_Impl.initInternal(ChatDatabase_Impl.this, sqlDatabase);
            }

            @Override
            public void i(SqlDatabase sqlDatabase) {
                androidx.room.util.b_2.b(sqlDatabase);
            }

            @Override
            public c0_2.a_2 j(SqlDatabase sqlDatabase) {
                HashMap hashMap = new HashMap(4);
                // These column names and types must agree with the CREATE TABLE statement in a();
                // any difference makes the equals check fail.
                hashMap.put("id", new p_2.a_2("id", "TEXT", true, 1, null, 1));
                hashMap.put("userKey", new p_2.a_2("userKey", "TEXT", true, 0, null, 1));
                hashMap.put("fields", new p_2.a_2("fields", "TEXT", true, 0, null, 1));
                hashMap.put("sent", new p_2.a_2("sent", "INTEGER", true, 0, null, 1));
                HashSet hashSet = new HashSet(0);
                HashSet hashSet2 = new HashSet(0);
                p_2 expected = new p_2("DbForm", hashMap, hashSet, hashSet2);
                // Reads the layout of DbForm as it actually exists in the given database.
                p_2 found = p_2.a(sqlDatabase, "DbForm");
                if (expected.equals(found)) {
                    return new c0_2.a_2(true, null);
                }
                // On a mismatch, returns false together with a message that holds both the
                // expected and the found layouts.
                return new c0_2.a_2(false, "DbForm(ru.eltebex.chat_sdk.data.repository.form.entity.DbForm).\n Expected:\n" + expected + "\n Found:\n" + found);
            }

            @Override
            public void f(SqlDatabase sqlDatabase) {
            }

            @Override
            public void h(SqlDatabase sqlDatabase) {
            }
        };
    }

    @Override
    public InvalidationTracker r() {
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        // Both maps are empty, and DbForm is the only table name given.
        return new InvalidationTracker(this, hashMap, hashMap2, "DbForm");
    }

    @Override
    public List w(Map map) {
        ArrayList arrayList = new ArrayList();
        arrayList.add(new ChatDatabaseMigration());
        return arrayList;
    }

    @Override
    public Set D() {
        // A new empty set on every call.
        return new HashSet();
    }

    @Override
    public Map G() {
        HashMap hashMap = new HashMap();
        // Only FormDao.class has an entry, and its value comes from
        // FormDao_Impl.getRequiredConverters().
        hashMap.put(FormDao.class, FormDao_Impl.getRequiredConverters());
        return hashMap;
    }

    // Lazily creates the DAO once, guarded by double-checked locking.
    @Override
    public FormDao formDao() {
        FormDao formDao;
        // Because the field is volatile, this unlocked read sees a fully constructed FormDao_Impl,
        // and after the first creation callers never take the lock.
        if (this.formDao != null) {
            return this.formDao;
        }
        synchronized (this) {
            if (this.formDao == null) {
                this.formDao = new FormDao_Impl(this);
            }
            // Copies the field while still holding the lock, so the return does not read the field
            // again.
            formDao = this.formDao;
        }
        return formDao;
    }
}
