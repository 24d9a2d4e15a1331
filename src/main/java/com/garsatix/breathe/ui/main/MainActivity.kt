/*
 * Hosts three tab pages in mainContent. Each fragment is created on first selection and afterwards
 * only hidden or shown, so it keeps its state. Without a cached session id, the activity starts
 * sign-in and closes before any tab is set up. current tracks the page on show so that Back can
 * first close its web view.
 */
package com.garsatix.breathe.ui.main

import android.view.View
import androidx.fragment.app.Fragment
import com.garsatix.breathe.R
import com.garsatix.breathe.base.BaseActivity
import com.garsatix.breathe.base.BaseFragment
import com.garsatix.breathe.ui.login.ui.LoginPwdActivity
import com.garsatix.breathe.ui.mine.ui.MineFragment
import com.garsatix.breathe.ui.mission.ui.MissionFragmentMall
import com.garsatix.breathe.ui.report.ui.ReportNewFragment
import com.garsatix.breathe.utils.UserInfoUtils

/** The launcher: the app's pages under their tabs, the first one shown; without a session, sign-in. */
class MainActivity : BaseActivity() {
    private val pages = listOf<Pair<Int, () -> Fragment>>(
        R.id.tabReport to { ReportNewFragment() },
        R.id.tabMall to { MissionFragmentMall() },
        R.id.tabMine to { MineFragment() },
    )
    private var current: Fragment? = null

    override fun getLayoutId() = R.layout.activity_main

    override fun initView() {
        if (UserInfoUtils.sessionId.isNullOrEmpty()) {
            startActivity(LoginPwdActivity::class.java)
            finish()
            return
        }
        for ((tab, _) in pages) findViewById<View>(tab).setOnClickListener { show(tab) }
        show(pages.first().first)
    }

    override fun initData() {}

    private fun show(tab: Int) {
        val tag = tab.toString()
        // The tag is the tab id as text, so a fragment the manager already holds, including one
        // restored after recreation, is found instead of added again.
        val page = supportFragmentManager.findFragmentByTag(tag) ?: pages.first { it.first == tab }.second()
        supportFragmentManager.beginTransaction().apply {
            for (other in supportFragmentManager.fragments) if (other !== page) hide(other)
            if (page.isAdded) show(page) else add(R.id.mainContent, page, tag)
        }.commitNow()
        current = page
        // Exactly the chosen tab is marked selected.
        for ((id, _) in pages) findViewById<View>(id).isSelected = id == tab
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        val page = current
        // Back first closes a web view shown over the page, and only otherwise leaves.
        if (page is BaseFragment && page.iswebShow()) page.dismiss() else super.onBackPressed()
    }
}
