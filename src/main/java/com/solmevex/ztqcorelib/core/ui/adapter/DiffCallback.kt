/*
 * Contract for an item to compare itself with another item.
 */
package com.solmevex.ztqcorelib.core.ui.adapter

interface DiffCallback<T> {
    fun areItemsTheSame(item: T): Boolean
    fun areContentsTheSame(item: T): Boolean

}
