package com.taltalia.publico.entity

/**
 * Holds the excluded items; "ALL" and "NONE" stand for the whole selection or none of it.
 */
class QvAlarmHashSet(private var allOrNone: String) : HashSet<String>() {

    init {
        if (ALL != allOrNone && NONE != allOrNone) {
            addAll(allOrNone.split(",").toList())
        }
    }

    override fun add(element: String): Boolean {
        // Clears the ALL marker so contains checks the stored exclusions again; NONE stays NONE.
        if (NONE != allOrNone) allOrNone = ""
        return super.add(element)
    }

    override fun contains(element: String): Boolean {
        if (ALL == allOrNone) return true
        // Stored items are exclusions, so an element counts as contained only when it is absent.
        return if (NONE == allOrNone) false else !super.contains(element)
    }

    override fun remove(element: String): Boolean {
        val remove = super.remove(element)
        // Removing the last exclusion turns the set back into ALL; NONE stays NONE.
        if (NONE != allOrNone) allOrNone = if (isEmpty()) ALL else ""
        return remove
    }

    override val size: Int
        get() = super.size

    override fun toString(): String {
        if (allOrNone == ALL || allOrNone == NONE) return allOrNone
        return if (isEmpty()) ALL else this.joinToString(",") { it }
    }

    companion object {
        private const val ALL = "ALL"
        private const val NONE = "NONE"
    }


}
