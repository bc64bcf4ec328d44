/*
 * Robolectric tests fix the rules of the local repositories: limits and name clashes for sheets,
 * one copy of a song per sheet, a 200-song favourites cap, a ten-keyword search history, three
 * plays within a week for often-played songs, and newest-first play history. Every repository call
 * goes through io, which runs it on Dispatchers.IO while the test thread idles Robolectric's main
 * looper, so a call that waits on the main thread can finish. newSheet and the inline update calls
 * turn the sheet callbacks into return codes, and song, fav and ring build rows that differ only
 * by id and time.
 */
package unnamed

import android.os.Looper
import com.obsadex.play.db.daobase.AppDatabase
import com.obsadex.play.db.table.MusicCollectionEntity
import com.obsadex.play.db.table.OftenEntity
import com.obsadex.play.db.table.RingHistoryEntity
import com.obsadex.play.db.table.SearchHistoryEntity
import com.obsadex.play.ui.home.viewmodel.RingtoneBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import snow.player.audio.MusicItem

@RunWith(RobolectricTestRunner::class)
class RepositoryRulesTest {
    /** Runs [block] off the main thread while the main looper keeps turning (some repositories hop to Main). */
    private fun <T> io(block: suspend () -> T): T {
        val d = CoroutineScope(Dispatchers.IO).async { block() }
        // The test thread is Robolectric's main thread, so tasks posted to Main run only when this
        // loop idles the looper; without it a block waiting on Main would never complete.
        while (!d.isCompleted) { Thread.sleep(5); shadowOf(Looper.getMainLooper()).idle() }
        // d has already completed, so await returns at once, rethrowing any exception from block
        // into the test.
        return runBlocking { d.await() }
    }

    /**
     * code starts at 99, a value no test expects, so a callback not called before insertSheet
     * returns shows up as 99.
     */
    private fun newSheet(name: String) = io { var code = 99; SheetRepository.insertSheet(name) { code = it }; code }
    private fun song(id: String) = RingtoneBean(id, "u$id", "i$id", "song $id", "singer")
    private fun fav(id: String, time: Long = 0) = MusicCollectionEntity(id, "t$id", "a", "b", "u", "i", 1, 1, time)
    private fun ring(id: String) = RingHistoryEntity(id, "t$id", "a", "b", "u", "i", 1, 1)

    @Test
    fun sheetCountAndNameRules() {
        assertEquals(0, newSheet("s0"))
        assertEquals(-2, newSheet("s0"))
        (1 until 15).forEach { assertEquals(0, newSheet("s$it")) }
        // With 15 sheets, s0 to s14, a sixteenth with a new name gives -1, so the limit is 15.
        assertEquals(-1, newSheet("s15"))
        assertEquals(15, io { SheetRepository.queryAllSheet() }.size)

        val sheets = io { SheetRepository.queryAllSheet() }
        val s0 = sheets.first { it.name == "s0" }
        // Renaming s0 to another sheet's name gives -2 and changes nothing, as the single s1 below
        // confirms.
        assertEquals(-2, io { var c = 99; SheetRepository.updateSheet(s0.copy(name = "s1")) { c = it }; c })
        // A fresh name is accepted with 15 sheets present, so renaming does not count against the
        // limit.
        assertEquals(0, io { var c = 99; SheetRepository.updateSheet(s0.copy(name = "new")) { c = it }; c })
        val names = io { SheetRepository.queryAllSheet() }.map { it.name }
        assertEquals(1, names.count { it == "s1" })
        assertEquals("new", io { SheetRepository.queryAllSheet() }.first { it.id == s0.id }.name)
    }

    @Test
    fun songAddedOnceToSheetAndRemovedWithIt() {
        newSheet("mine")
        val sheet = io { SheetRepository.queryAllSheet() }.single()
        assertTrue(io { SheetRepository.insertMusicToSheet(sheet.id, song("1")) })
        assertFalse(io { SheetRepository.insertMusicToSheet(sheet.id, song("1")) })
        assertTrue(io { SheetRepository.insertMusicToSheet(sheet.id, song("2")) })
        assertEquals(2, io { SheetRepository.queryAllSheet() }.single().size)
        val songs = io { SheetRepository.queryAllMusicBySheetId(sheet.id) }
        assertEquals(setOf("1", "2"), songs.map { it.musicId }.toSet())

        io { SheetRepository.deleteMusicFromSheet(songs[0]) }
        assertEquals(1, io { SheetRepository.queryAllSheet() }.single().size)
        io { SheetRepository.deleteSheet(SheetRepository.queryAllSheet().single()) }
        // Deleting a sheet also removes the songs stored under its id.
        assertTrue(io { SheetRepository.queryAllMusicBySheetId(sheet.id) }.isEmpty())
    }

    @Test
    fun favouritesToggleAndDropTheOldestPast200() {
        io { MusicCollectionRepository.insert(fav("x")) }
        assertNotNull(io { MusicCollectionRepository.queryOne("x") })
        io { MusicCollectionRepository.delete("x") }
        assertNull(io { MusicCollectionRepository.queryOne("x") })

        val dao = AppDatabase.getInstance().musicCollectionDao()
        // The 200 rows go straight into the DAO with times 1000 to 1199, filling the cap.
        io { (0 until 200).forEach { dao.insert(fav("f$it", 1000L + it)) } }
        io { MusicCollectionRepository.insert(fav("f0")) }
        assertEquals(200, io { dao.count() })
        // Re-adding f0 through the repository keeps the count at 200 and puts f0 first in
        // queryAll.
        assertEquals("f0", io { MusicCollectionRepository.queryAll() }.first().musicId)
        io { MusicCollectionRepository.insert(fav("new")) }
        val all = io { MusicCollectionRepository.queryAll() }
        assertEquals(200, all.size)
        assertEquals("new", all.first().musicId)
        // Adding new makes 201, and f1, time 1001, is dropped: f0 now sorts as newest, so f1 is
        // the oldest left.
        assertNull(io { MusicCollectionRepository.queryOne("f1") })
    }

    @Test
    fun searchKeywordsCappedAtTenAndRepeatMovesToFront() {
        (0..10).forEach { io { SearchHistoryRepository.insert(SearchHistoryEntity("k$it")) } }
        // Eleven inserts keep ten: k0, the oldest, is dropped and the rest come newest first.
        assertEquals((10 downTo 1).map { "k$it" }, io { SearchHistoryRepository.queryAll() }.map { it.name })
        io { SearchHistoryRepository.insert(SearchHistoryEntity("k5")) }
        val names = io { SearchHistoryRepository.queryAll() }.map { it.name }
        assertEquals(10, names.size)
        assertEquals("k5", names.first())
        assertEquals(1, names.count { it == "k5" })
    }

    @Test
    fun oftenNeedsThreePlaysInAWeekAndPrunesOlderOnes() {
        val now = System.currentTimeMillis()
        // Eight days, 691,200,000 ms, puts old outside the one-week window.
        val old = now - 8 * 24 * 3600 * 1000L
        val dao = AppDatabase.getInstance().oftenDao()
        fun row(id: String, times: List<Long>) = OftenEntity(id, "u", "i", "n$id", "s", "", "", "", now, times.joinToString(","))
        io {
            dao.insert(row("a", listOf(old, now - 3, now - 2, now - 1)))
            dao.insert(row("b", listOf(now - 2, old - 1, now - 1)))
            dao.insert(row("c", listOf(now - 5, now - 4)))
        }
        // Only a reaches three plays within the week, its old time not counting; b and c each have
        // two recent ones.
        assertEquals(listOf("a"), io { OftenRepository.queryList() }.map { it.musicId })
        val stored = io { dao.queryAll() }.associate { it.musicId to it.insertTimes.split(",").filter(String::isNotEmpty) }
        assertEquals(listOf(now - 3, now - 2, now - 1).map { "$it" }, stored["a"])
        // After queryList the stored lists hold only the times within the week, in their order, so
        // b loses old - 1.
        assertEquals(listOf(now - 2, now - 1).map { "$it" }, stored["b"])

        Thread.sleep(1100)
        val c = MusicItem.Builder().i("c").k("nc").build()
        io { OftenRepository.insert(c) }
        io { OftenRepository.insert(c) }
        assertEquals(3, io { dao.queryByMusicId("c") }.single().insertTimes.split(",").size)
        assertEquals(setOf("a", "c"), OftenRepository.oftenLiveData.value!!.map { it.musicId }.toSet())
    }

    @Test
    fun recentlyPlayedNewestFirstAndReplayMovesUp() {
        listOf("a", "b", "c", "a").forEach { io { RingHistoryRepository.insert(ring(it)) }; Thread.sleep(5) }
        // Replaying a moves it to the front without a second row; the sleeps keep the insert times
        // apart.
        assertEquals(listOf("a", "c", "b"), io { RingHistoryRepository.queryAll() }.map { it.musicId })
    }
}
