package telmebex.relocation

/**
 * The structures of one dimension, as handed out by WorldStructsMap.
 */
class WorldStructs
