/*
 * Orders IndexedValue items by ascending index alone and ignores their values; equal indices
 * compare as 0.
 */
package com.solmevex.ztqzj.module.home.v2.ui.viewmodel

import kotlin.collections.IndexedValue
import kotlin.comparisons.compareValues

class MeteIndexComparator<T> : Comparator<IndexedValue<T>> {
    override fun compare(o1: IndexedValue<T>, o2: IndexedValue<T>): Int {
        return compareValues(o1.index, o2.index)
    }

}
