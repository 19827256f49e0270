/*
 * Orders indexed values by ascending index, ignoring what they hold: index 2 sorts before index 5.
 */
package com.solmevex.ztqzj.module.home.v2.ui.viewmodel

import kotlin.collections.IndexedValue

class IndexSortComparator1 : Comparator<IndexedValue<*>> {
    override fun compare(o1: IndexedValue<*>, o2: IndexedValue<*>): Int {
        return compareValues(o1.index, o2.index)
    }
}
