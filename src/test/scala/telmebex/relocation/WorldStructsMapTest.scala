/*
 * JUnit tests checking that WorldStructsMap.getOrCreate returns one distinct, stable WorldStructs
 * per dim, negative dims included, even under eight racing threads, and that foreach visits each
 * dim once in first-asked order.
 */
package telmebex.relocation

import org.junit.Assert._
import org.junit.Test

class WorldStructsMapTest {
    @Test def sameInstancePerDimPastGrowth(): Unit = {
        val map = new WorldStructsMap
        val dims = -4 to 5
        val first = dims.map(map.getOrCreate)
        assertEquals(dims.size, first.distinct.size)
        dims.zip(first).foreach { case (d, ws) => assertSame(ws, map.getOrCreate(d)) }
    }

    @Test def oneInstancePerDimUnderConcurrentCallers(): Unit = {
        val map = new WorldStructsMap
        // Each of eight threads fills only its own row of 8000 slots, so writes never overlap.
        val got = Array.ofDim[WorldStructs](8, 8000)
        // The barrier releases all eight threads together, so their getOrCreate calls contend.
        val start = new java.util.concurrent.CyclicBarrier(got.length)
        val threads = got.map(row => new Thread(() => {
            start.await()
            for (d <- row.indices) row(d) = map.getOrCreate(d)
        }))
        threads.foreach(_.start())
        threads.foreach(_.join())
        for (row <- got; d <- row.indices) assertSame(map.getOrCreate(d), row(d))
    }

    @Test def foreachVisitsInFirstAskedOrderAndAllowsGetOrCreate(): Unit = {
        val map = new WorldStructsMap
        Seq(3, -1, 3, 0).foreach(map.getOrCreate)
        val seen = Seq.newBuilder[Int]
        map.foreach { (dim, ws) =>
            assertSame(map.getOrCreate(dim), ws)
            map.getOrCreate(dim + 10)
            seen += dim
        }
        // The repeated 3 is seen once; dims 13, 9 and 10 created inside the callback are not
        // visited.
        assertEquals(Seq(3, -1, 0), seen.result())
    }
}
