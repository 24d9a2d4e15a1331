/*
 * Serves a fixed list to a wheel picker: item count, item by index, and index by equality, which
 * is -1 when absent.
 */
package com.garsatix.breathe.ui.login.dialog

import com.contrarywind.adapter.WheelAdapter

class ArrayWheelAdapter<T>(private val items: List<T>) : WheelAdapter<T> {
    override fun getItemsCount() = items.size

    override fun getItem(index: Int) = items[index]

    override fun indexOf(o: T) = items.indexOf(o)
}
