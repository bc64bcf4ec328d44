/*
 * Tests ApiRepository against a MusicServer started fresh for each test, with NetConfig.baseUrl
 * pointed at it. ring() calls the song-list endpoint with the given query pairs and casts the
 * result to ApiResult.Success, so a failed call shows up as a ClassCastException. The tests cover
 * paging, name search, category filter, member info and the error path.
 */
package com.obsadex.play.repository

import com.obsadex.play.repository.bean.RingListBean
import com.obsadex.play.server.MusicServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ApiRepositoryTest {
    private val server = MusicServer()
    private val repo = ApiRepository()

    /**
     * Port 0 lets the system pick a free port. baseUrl has to be set before any request.
     */
    @Before fun start() { server.start(0); NetConfig.baseUrl = server.baseUrl }
    @After fun stop() = server.stop()

    private fun ring(vararg p: Pair<String, Any>): RingListBean =
        (runBlocking { repo.doRingGetRingList(mapOf(*p)) } as ApiResult.Success).data

    @Test
    fun pagesDoNotOverlapAndTheLastOneEnds() {
        // With pageSize 20, page 1 must be full, page 2 must hold the rest (fewer than 20), the
        // two must not share ids, and total must equal both pages together. Page 3 must be empty.
        val p1 = ring("page" to 1, "pageSize" to 20)
        val p2 = ring("page" to 2, "pageSize" to 20)
        assertEquals(20, p1.list!!.size)
        val ids1 = p1.list!!.map { it.id }
        val ids2 = p2.list!!.map { it.id }
        assertTrue(ids1.intersect(ids2.toSet()).isEmpty())
        assertEquals(p1.total, ids1.size + ids2.size)
        assertTrue(ids2.size < 20)
        assertTrue(ring("page" to 3, "pageSize" to 20).list!!.isEmpty())
    }

    @Test
    fun searchByName() {
        val found = ring("name" to "海", "page" to 1, "pageSize" to 20).list!!
        assertTrue(found.isNotEmpty())
        // A match in either the title or the singer is enough.
        assertTrue(found.all { "海" in it.title!! || "海" in it.singer!! })
        assertTrue(ring("name" to "no such song", "page" to 1).list!!.isEmpty())
    }

    @Test
    fun categoryFilter() {
        val hot = ring("type" to "hot", "page" to 1, "pageSize" to 20)
        // The hot category returns exactly ids 1, 2 and 3 in that order, and total 3.
        assertEquals(listOf("1", "2", "3"), hot.list!!.map { it.id })
        assertEquals(3, hot.total)
    }

    @Test
    fun memberInfoSaysNotAMember() {
        val info = runBlocking { repo.vipInfo(mapOf("token" to "t")) }
        assertFalse((info as ApiResult.Success).data.isMember)
    }

    @Test
    fun stoppedServerRunsTheErrorBranch() {
        // The server is stopped before the call, so the request fails. success must not run, error
        // gets the throwable, and failedAndError gets NET_ERROR_MSG.
        server.stop()
        var ok = false
        var msg = ""
        var error: Throwable? = null
        runBlocking { repo.doRingGetRingList(mapOf("page" to 1)) }
            .success { ok = true }.error { error = it }.failedAndError { msg = it }
        assertFalse(ok)
        assertTrue(error != null)
        assertEquals(NET_ERROR_MSG, msg)
    }
}
