/*
 * Tests the local activity store and its two mappers. A Room database from AppModule is opened
 * before each test and closed after it. Every DAO call goes through one worker thread and is
 * awaited. One test walks through insert, unsynced lookup, paging, update, a raw search and delete
 * over four records; the other two check how API entities become records and how records become
 * entities.
 */
package zalnorel.bkkbn.go.id.db

import android.arch.persistence.db.SimpleSQLiteQuery
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.threeten.bp.OffsetDateTime
import zalnorel.bkkbn.go.id.db.entity.ActivityRecord
import zalnorel.bkkbn.go.id.db.mapper.ActivityMapper
import zalnorel.bkkbn.go.id.db.task.ActivityDao
import zalnorel.bkkbn.go.id.module.AppModule
import zalnorel.bkkbn.go.id.repositories.entities.ActivityEntity
import java.util.concurrent.Callable
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class ActivityDaoTest {
    private lateinit var database: ZalnorelAppDatabase
    private lateinit var dao: ActivityDao
    /**
     * Each test instance has its own worker, which close shuts down together with the database.
     */
    private val worker = Executors.newSingleThreadExecutor()

    /** Room refuses queries on the main thread, as the app does, so they run on a worker. */
    private fun <T> off(block: () -> T): T = worker.submit(Callable { block() }).get()

    /**
     * The synced argument is written to active, and getAllUnsynced below returns exactly the
     * records made with false.
     */
    private fun record(uuid: String, name: String, status: String, start: OffsetDateTime, synced: Boolean) =
        ActivityRecord().apply {
            this.uuid = uuid
            this.name = name
            this.status = status
            this.start = start
            this.active = synced
            this.type = "1"
            this.category = "bekerja"
        }

    @Before
    fun openDatabase() {
        val app = RuntimeEnvironment.getApplication()
        // Two AppModule instances are built, but the DAO wraps this same database, so both see the
        // same rows.
        database = AppModule(app).provideDatabase(app)
        dao = AppModule(app).provideDao(database)
    }

    @After
    fun close() {
        database.close()
        worker.shutdown()
    }

    @Test
    fun storesActivitiesAndReadsThemBackThroughItsQueries() {
        val now = OffsetDateTime.now()
        off {
            // There are four records: a1 and a4 are unsynced, a4 is a year old, a3 has status "3",
            // and a2 and a3 start now.
            dao.insert(record("a1", "Posyandu Melati", "1", now.minusMinutes(10), synced = false))
            dao.insert(record("a2", "Rapat desa", "2", now, synced = true))
            dao.insert(record("a3", "Posyandu lama", "3", now, synced = true))
            dao.insert(record("a4", "Kunjungan", "1", now.minusYears(1), synced = false))
        }

        assertEquals(setOf("a1", "a4"), off { dao.getAllUnsynced() }.map { it.uuid }.toSet())
        // this month's page: not deleted, newest start first
        assertEquals(listOf("a2", "a1"), off { dao.getPage(15, 0) }.map { it.uuid })
        // With one row taken after skipping one, the second row of that order, a1, comes back.
        assertEquals(listOf("a1"), off { dao.getPage(1, 1) }.map { it.uuid })

        val found = off { dao.findByUuid("a1") }!!
        assertEquals("Posyandu Melati", found.name)
        // The values are compared as instants, so only the moment has to survive storage, not the
        // offset.
        assertEquals(now.minusMinutes(10).toInstant(), found.start.toInstant())
        assertFalse(found.active)

        found.status = "2"
        found.result = "Selesai"
        off { dao.update(found) }
        assertEquals("2", off { dao.findByUuid("a1") }!!.status)
        assertEquals("Selesai", off { dao.findByUuid("a1") }!!.result)

        val search = SimpleSQLiteQuery("SELECT * FROM tbl_task WHERE name LIKE '%' || ? || '%' ORDER BY start DESC",
            arrayOf<Any>("Posyandu"))
        // The raw query filters neither status nor date, so a3 is found, while a2 and a4 lack the
        // name. start DESC puts a3 ahead of a1.
        assertEquals(listOf("a3", "a1"), off { dao.queryAll(search) }.map { it.uuid })

        off { dao.delete(found) }
        assertNull(off { dao.findByUuid("a1") })
    }

    @Test
    fun responseMapperDerivesTypeCategoryLeaveCodeAndStatus() {
        val mapper = ActivityMapper()
        // A type of "PENYULUHAN" gives type "1" and category "bekerja", and a start without an
        // offset is read as UTC.
        val work = mapper.map(ActivityEntity(taskId = "t1", name = "Penyuluhan KB", type = "PENYULUHAN",
            statusId = "2", start = "2026-12-01T08:30:00"))
        assertEquals("t1", work.uuid)
        assertEquals("1", work.type)
        assertEquals("bekerja", work.category)
        assertEquals("2", work.status)
        assertEquals(OffsetDateTime.parse("2026-12-01T08:30:00Z").toInstant(), work.start.toInstant())
        assertNull(work.end)

        // With no type or statusId, typeId and taskStatusId are used instead, and a missing taskId
        // gives uuid "0".
        val byTypeId = mapper.map(ActivityEntity(name = "Rapat", typeId = "2", taskStatusId = "3"))
        assertEquals("2", byTypeId.type)
        assertEquals("3", byTypeId.status)
        assertEquals("0", byTypeId.uuid)

        // An unknown statusId such as "9" falls back to status "1".
        assertEquals("1", mapper.map(ActivityEntity(name = "Rapat", statusId = "9")).status)
        // Names map to fixed codes: the two names containing "sakit" get different codes, and
        // "Cuti Tahunan" also gets category "cuti".
        assertEquals("b61f97a1921549bcb85c32fcd048a758",
            mapper.map(ActivityEntity(name = "Cuti Alasan Penting dan sakit")).code)
        assertEquals("b61f97a1921549bcb85c32fcd048a75s", mapper.map(ActivityEntity(name = "cuti sakit")).code)
        val annual = mapper.map(ActivityEntity(name = "Cuti Tahunan"))
        assertEquals("cuti", annual.category)
        assertEquals("b61f97a1921549bcb85c32fcd048a99r", annual.code)
    }

    @Test
    fun entityMapperDerivesTypeStatusAndSyncFlag() {
        val mapper = zalnorel.bkkbn.go.id.repositories.mappers.ActivityMapper()
        val record = ActivityRecord().apply {
            uuid = "u1"
            type = "2"
            status = "3"
            active = true
        }
        // Type "2" becomes "Non Penyuluhan" and status "3" becomes "canceled", while statusId
        // keeps the raw value. taskId and offlineId both take the uuid, and isSync follows active.
        val entity = mapper.map(record)
        assertEquals("Non Penyuluhan", entity.type)
        assertEquals("canceled", entity.status)
        assertEquals("3", entity.statusId)
        assertEquals("u1", entity.taskId)
        assertEquals("u1", entity.offlineId)
        assertTrue(entity.isSync)

        // The same record is changed and mapped again: a null type gives "Penyuluhan" and a null
        // status gives "unfinished".
        record.type = null
        record.status = "2"
        assertEquals("Penyuluhan", mapper.map(record).type)
        assertEquals("finished", mapper.map(record).status)
        record.status = null
        assertEquals("unfinished", mapper.map(record).status)
    }
}
