/* Stand-in for Android-PickerView's wheel adapter (com.contrarywind, not served here). */
package com.contrarywind.adapter

interface WheelAdapter<T> {
    fun getItemsCount(): Int

    fun getItem(index: Int): T

    fun indexOf(o: T): Int
}
