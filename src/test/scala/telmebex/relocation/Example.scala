package telmebex.relocation

/**
 * Asks the map for each dim given as an argument, then lists what it holds.
 */
object Example {
    def main(args: Array[String]): Unit = {
        val map = new WorldStructsMap
        args.foreach(a => map.getOrCreate(a.toInt))
        println("version " + Tags.VERSION)
        map.foreach((dim, structs) => println(s"$dim $structs"))
    }
}
