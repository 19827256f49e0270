/*
 * Orders indexed values by their index alone, lowest first, whatever values they wrap.
 */
package com.solmevex.ztqzj.module.home.v2.ui.viewmodel

import kotlin.collections.IndexedValue

class IndexSortComparator2 : Comparator<IndexedValue<*>> {
    override fun compare(o1: IndexedValue<*>, o2: IndexedValue<*>): Int {
        return compareValues(o1.index, o2.index)
    }
}
