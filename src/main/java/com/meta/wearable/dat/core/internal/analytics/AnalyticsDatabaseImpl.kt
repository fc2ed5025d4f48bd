/*
 * Keeps analytics events in one SQLite table and hands them out for upload, oldest first. Callers
 * write batches with storeEvents, read pending rows with getPendingEvents, flag them with
 * markEventsAsUploaded and then remove them with deleteUploadedEvents, so the uploaded column
 * carries state from one step to the next. Every read and write goes through withTransaction,
 * which is synchronized on this instance, so calls from different threads run one at a time. A
 * handled database error becomes a logged message and a fallback return value instead of an
 * exception. Any change of schema version drops and recreates the table, which loses every stored
 * event.
 */
package com.meta.wearable.dat.core.internal.analytics

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteConstraintException
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteDatabaseLockedException
import android.database.sqlite.SQLiteFullException
import android.database.sqlite.SQLiteOpenHelper
import android.provider.BaseColumns
import com.facebook.debug.log.BLog
import org.json.JSONArray

/**
 * Database connection and management layer for analytics event storage. Note: onCreate is only
 * invoked when creating a new database, not when opening an existing one.
 */
internal open class AnalyticsDatabaseImpl(
    context: Context,
    databaseName: String = DATABASE_NAME,
) : SQLiteOpenHelper(context, databaseName, null, DATABASE_VERSION), AnalyticsDatabase {

  /**
   * The uploaded column holds 0 while an event is pending and 1 once it has been marked, and the
   * queries below filter on exactly those two values.
   */
  object EventEntry : BaseColumns {
    const val TABLE_NAME = "events"
    const val COLUMN_EVENT_NAME: String = "event_name"
    const val COLUMN_EVENT_DATA: String = "event_data"
    const val COLUMN_UPLOADED: String = "uploaded"
  }

  companion object {

    private const val TAG = "AnalyticsDatabase"
    const val DATABASE_VERSION = 1
    const val DATABASE_NAME = "dat.db"

    /**
     * AUTOINCREMENT keeps ids increasing and never reuses them, so ordering by _ID follows
     * insertion order. Inserts do not set uploaded, so new rows start with the default of 0.
     */
    internal val SQL_CREATE_EVENTS =
        """
      CREATE TABLE `${EventEntry.TABLE_NAME}` (
          ${BaseColumns._ID} INTEGER PRIMARY KEY AUTOINCREMENT,
          ${EventEntry.COLUMN_EVENT_NAME} TEXT NOT NULL,
          ${EventEntry.COLUMN_EVENT_DATA} TEXT NOT NULL,
          ${EventEntry.COLUMN_UPLOADED} INTEGER DEFAULT 0
      )
      """

    internal val SQL_DROP_EVENTS = "DROP TABLE IF EXISTS `${EventEntry.TABLE_NAME}`"
  }

  override fun deleteUploadedEvents(): Boolean {
    // Removes only rows that markEventsAsUploaded has already flagged. A null result means a
    // handled database failure; deleting zero rows still returns true.
    val result =
        withTransaction { db ->
          db.delete(EventEntry.TABLE_NAME, "${EventEntry.COLUMN_UPLOADED} = 1", null)
        }

    return if (result == null) {
      BLog.e(TAG, "Failed to delete uploaded events")
      false
    } else {
      true
    }
  }

  override fun getPendingEvents(limit: Int): List<AnalyticsEventEntry> {
    // Returns at most limit pending rows, sorted by ascending _ID. On a handled failure it returns
    // an empty list, which a caller cannot tell apart from there being nothing pending.
    return withTransaction { db ->
          val cursor =
              db.query(
                  EventEntry.TABLE_NAME,
                  arrayOf(
                      BaseColumns._ID,
                      EventEntry.COLUMN_EVENT_NAME,
                      EventEntry.COLUMN_EVENT_DATA,
                      EventEntry.COLUMN_UPLOADED,
                  ),
                  "${EventEntry.COLUMN_UPLOADED} = 0",
                  null,
                  null,
                  null,
                  "${BaseColumns._ID} ASC",
                  limit.toString(),
              )

          val events = mutableListOf<AnalyticsEventEntry>()
          val idIndex = cursor.getColumnIndex(BaseColumns._ID)
          val eventNameIndex = cursor.getColumnIndex(EventEntry.COLUMN_EVENT_NAME)
          val eventDataIndex = cursor.getColumnIndex(EventEntry.COLUMN_EVENT_DATA)
          val uploadedIndex = cursor.getColumnIndex(EventEntry.COLUMN_UPLOADED)
          // The use block closes the cursor after the loop ends, even if reading a row throws.
          cursor.use {
            while (cursor.moveToNext()) {
              events.add(
                  AnalyticsEventEntry(
                      _id = cursor.getLong(idIndex),
                      eventName = cursor.getString(eventNameIndex),
                      eventData = cursor.getString(eventDataIndex),
                      uploaded = cursor.getLong(uploadedIndex),
                  )
              )
            }
          }
          events
        }
        ?: run {
          BLog.e(TAG, "Failed to get pending events")
          emptyList()
        }
  }

  override fun markEventsAsUploaded(events: List<AnalyticsEventEntry>): Boolean {
    // Builds the IN list from the entries' ids, so ids 3, 4 and 7 give "_id IN (3,4,7)". The
    // method returns true whenever the update runs, whatever number of rows it changes.
    val result =
        withTransaction { db ->
          db.update(
              EventEntry.TABLE_NAME,
              ContentValues().apply { put(EventEntry.COLUMN_UPLOADED, 1) },
              "${BaseColumns._ID} IN (${events.joinToString(",") { it._id.toString() }})",
              null,
          )
        }

    return if (result == null) {
      BLog.e(TAG, "Failed to mark events $events as uploaded")
      false
    } else {
      true
    }
  }

  override fun onCreate(db: SQLiteDatabase) {
    db.execSQL(SQL_CREATE_EVENTS)
    BLog.d(TAG, "Database created")
  }

  override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) =
      migrateDatabase(db, oldVersion, newVersion)

  override fun onDowngrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) =
      migrateDatabase(db, oldVersion, newVersion)

  private fun migrateDatabase(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    // Clear events table on any migration.
    db.execSQL(SQL_DROP_EVENTS)
    // The drop must come first because the CREATE statement has no IF NOT EXISTS and would fail on
    // a table that already exists.
    onCreate(db)
    BLog.d(TAG, "Database migrated from version $oldVersion to $newVersion")
  }

  override fun storeEvents(events: JSONArray): Long {
    // Each array element must be an object with string keys event_name and event_data. A
    // JSONException is not among the errors withTransaction catches, so it rolls the transaction
    // back and reaches the caller. The method returns the array length, for example 3 for three
    // elements, or -1 on a handled failure.
    return withTransaction { db ->
      val entries =
          List(events.length()) { index ->
            val json = events.getJSONObject(index)
            ContentValues().apply {
              put(EventEntry.COLUMN_EVENT_NAME, json.getString("event_name"))
              put(EventEntry.COLUMN_EVENT_DATA, json.getString("event_data"))
            }
          }

      entries.forEach { values ->
        db.insertWithOnConflict(
            EventEntry.TABLE_NAME,
            null,
            values,
            SQLiteDatabase.CONFLICT_REPLACE,
        )
      }

      entries.size.toLong()
    }
        ?: run {
          BLog.e(TAG, "Failed to store events")
          -1L
        }
  }

  /**
   * Executes a database operation within a transaction, handling thread safety and common database
   * exceptions. The transaction is automatically committed if successful, or rolled back
   * otherwise.
   *
   * @param block The database operation to execute within the transaction
   * @return The result of the database block cast to type T, or null if the transaction failed or
   *   an error occurred
   */
  @Synchronized
  private fun <T> withTransaction(block: (SQLiteDatabase) -> T): T? {
    return try {
      // Opening the database can create it or migrate it. Errors raised here, or by
      // endTransaction, are caught by the outer handlers.
      val db = writableDatabase
      db.beginTransaction()
      try {
        val result = block(db)
        // The commit happens only when this line runs. Any exception from block skips it, so
        // endTransaction in the finally rolls back everything the block wrote.
        db.setTransactionSuccessful()
        result
      } catch (e: SQLiteFullException) {
        BLog.e(TAG, "Database transaction failed, disk is full. ${e.message}", e)
        null
      } catch (e: SQLiteConstraintException) {
        BLog.e(
            TAG,
            "Database transaction failed. Attempt to write a value that doesn't satisfy constraints. ${e.message}",
            e,
        )
        null
      } finally {
        db.endTransaction()
      }
    } catch (e: IllegalStateException) {
      BLog.e(TAG, "Database transaction failed. ${e.message}", e)
      null
    } catch (e: SQLiteDatabaseLockedException) {
      BLog.e(TAG, "Database transaction failed. Database is locked. ${e.message}", e)
      null
    }
  }
}
