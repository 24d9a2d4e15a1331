/*
 * Lists the cities of a string array and returns the chosen one's province and city to the caller.
 */
package com.garsatix.breathe.ui.mine.ui

import android.app.Activity
import android.content.Intent
import android.widget.ArrayAdapter
import android.widget.ListView
import com.garsatix.breathe.R
import com.garsatix.breathe.base.BaseActivity

/** Lets the user pick a city of R.array.cities; answers RESULT_OK with "province" and "city". */
class SelectCityActivity : BaseActivity() {

    override fun getLayoutId() = R.layout.activity_select_city

    override fun initView() {
        setTitleBar("选择城市")
        // Each entry is split on commas: field 0 is the province and field 1 the city, so "p,c"
        // shows c and returns p and c.
        val cities = resources.getStringArray(R.array.cities).map { it.split(",") }
        findViewById<ListView>(R.id.lvCity).apply {
            adapter = ArrayAdapter(this@SelectCityActivity, android.R.layout.simple_list_item_1, cities.map { it[1] })
            // position indexes cities directly because the list rows were built from cities in the
            // same order.
            setOnItemClickListener { _, _, position, _ ->
                setResult(Activity.RESULT_OK, Intent().putExtra("province", cities[position][0]).putExtra("city", cities[position][1]))
                finish()
            }
        }
    }

    override fun initData() {}
}
