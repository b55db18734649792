/*
 * Maps integer dimension ids to WorldStructs created on first request, held in two parallel arrays
 * guarded by this object's lock. getOrCreate appends entries, and foreach snapshots them and runs
 * the callback outside the lock.
 */
package telmebex.relocation

class WorldStructsMap {
    private var dims = new Array[Int](4)
    private var structs = new Array[WorldStructs](4)
    private var size = 0

    def getOrCreate(dim: Int): WorldStructs = synchronized {
        var i = 0
        while (i < size) {
            if (dims(i) == dim) return structs(i)
            i += 1
        }
        val ws = new WorldStructs
        // Full arrays double in capacity, so 4 slots become 8 on the fifth distinct dim.
        if (size == dims.length) {
            val nd = new Array[Int](dims.length * 2)
            val ns = new Array[WorldStructs](dims.length * 2)
            System.arraycopy(dims, 0, nd, 0, size)
            System.arraycopy(structs, 0, ns, 0, size)
            dims = nd
            structs = ns
        }
        dims(size) = dim
        structs(size) = ws
        size += 1
        ws
    }

    def foreach(f: (Int, WorldStructs) => Unit): Unit = {
        // Entries are only ever appended, so the first n stay in place for the later copy.
        val n = synchronized(size)
        val ds = new Array[Int](n)
        val ss = new Array[WorldStructs](n)
        // copy under the lock, then call f without holding it
        synchronized {
            System.arraycopy(dims, 0, ds, 0, n)
            System.arraycopy(structs, 0, ss, 0, n)
        }
        var i = 0
        while (i < n) {
            f(ds(i), ss(i))
            i += 1
        }
    }
}
