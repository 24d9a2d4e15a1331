/*
 * Tests the mall tab of MainActivity. Its MissionFragmentMall holds two child pages, MallFragment
 * and the science list MissionFragment, and switches between them by hiding rather than replacing.
 * The tests also check that after recreation exactly one top page is visible and matches the
 * selected tab. Further tests cover ScienceAndMallPageListener's index mapping and the science
 * list loaded by the articlelist request, including image address resolution, opening an article
 * in X5WebViewActivity and pull-to-refresh. The last test covers WebHeaderLayout sizing the mall
 * web view from the height its page reports through a JavaScript bridge.
 */
package com.garsatix.breathe.ui.mission

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.garsatix.breathe.R
import com.garsatix.breathe.TestServer
import com.garsatix.breathe.TestServer.envelope
import com.garsatix.breathe.TestServer.waitFor
import com.garsatix.breathe.model.UserInfo
import com.garsatix.breathe.ui.main.MainActivity
import com.garsatix.breathe.ui.mission.ui.MallFragment
import com.garsatix.breathe.ui.mission.ui.MissionFragment
import com.garsatix.breathe.ui.mission.ui.MissionFragmentMall
import com.garsatix.breathe.ui.mission.ui.ScienceAndMallPageListener
import com.garsatix.breathe.ui.webview.WebHeaderLayout
import com.garsatix.breathe.ui.webview.X5WebViewActivity
import com.garsatix.breathe.utils.UserInfoUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tencent.smtt.sdk.WebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MissionTest {
    /**
     * The first article has a relative picurl and a url. The second has an absolute picurl and no
     * url.
     */
    private val articles = envelope(listOf(mapOf("picurl" to "science/1.png", "title" to "认识睡眠呼吸暂停", "url" to "http://app.example/1.html"),
        mapOf("picurl" to "https://img.example/2.png", "title" to "侧睡能减少打鼾吗")))

    @Test
    fun theMallShowsFirstAndScienceAfterKepu() {
        UserInfoUtils.sessionId = "s1"
        UserInfoUtils.userInfo = UserInfo()
        TestServer.reset("articlelist" to articles)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.tabMall).performClick()
        // single fails if the tab created no mall page or more than one.
        val page = activity.supportFragmentManager.fragments.single { it is MissionFragmentMall }
        // Lists the classes of the child fragments that are not hidden.
        fun shown() = page.childFragmentManager.fragments.filter { !it.isHidden }.map { it.javaClass }
        assertEquals(listOf(MallFragment::class.java), shown())
        activity.findViewById<View>(R.id.kepu).performClick()
        assertEquals(listOf(MissionFragment::class.java), shown())
        activity.findViewById<View>(R.id.shangcheng).performClick()
        assertEquals(listOf(MallFragment::class.java), shown())
        // Switching back and forth reuses the two children instead of adding one per click.
        assertEquals(2, page.childFragmentManager.fragments.size)
    }

    @Test
    fun afterRecreationOnePageShowsAndTheMallOneOfItsTwo() {
        UserInfoUtils.sessionId = "s1"
        UserInfoUtils.userInfo = UserInfo()
        TestServer.reset("articlelist" to articles)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        controller.get().findViewById<View>(R.id.tabMall).performClick()
        controller.get().findViewById<View>(R.id.kepu).performClick()
        // recreate rebuilds the activity from saved state, as after a configuration change.
        val activity = controller.recreate().get()
        val shown = activity.supportFragmentManager.fragments.filter { !it.isHidden }
        assertEquals(1, shown.size)
        // Top pages are tagged with their tab's view id. The one visible page must belong to the
        // only selected tab.
        assertEquals(listOf(shown[0].tag!!.toInt()), listOf(R.id.tabReport, R.id.tabMall, R.id.tabMine).filter { activity.findViewById<View>(it).isSelected })
        activity.findViewById<View>(R.id.tabMall).performClick()
        // After recreation the mall page still has both children, with exactly one shown.
        val mall = activity.supportFragmentManager.fragments.single { it is MissionFragmentMall }.childFragmentManager.fragments
        assertEquals(2, mall.size)
        assertEquals(1, mall.count { !it.isHidden })
    }

    @Test
    fun pageZeroIsTheMallAndEveryOtherScience() {
        val pages = ScienceAndMallPageListener()
        assertTrue(pages.getFragment(0) is MallFragment)
        // Every index other than 0, including a negative one, gives a science page.
        for (page in listOf(1, 2, -1)) assertTrue(pages.getFragment(page) is MissionFragment)
    }

    @Test
    fun scienceListsTheArticlesAndReloadsWhenPulled() {
        UserInfoUtils.sessionId = "s1"
        TestServer.reset("articlelist" to articles)
        // visible() attaches the window so the RecyclerView lays out its rows.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().visible().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, MissionFragment()).commitNow()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        waitFor { list.childCount == 2 }
        assertEquals("认识睡眠呼吸暂停", list.getChildAt(0).findViewById<TextView>(R.id.tv_title).text)
        fun picture(row: Int) = list.getChildAt(row).findViewById<ImageView>(R.id.imgUrl)
            .getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag).toString()
        assertTrue(picture(0), picture(0).contains("model=http://app.example/science/1.png"))
        assertTrue(picture(1), picture(1).contains("model=https://img.example/2.png"))
        assertEquals(mapOf("fun" to "articlelist", "sessionid" to "s1"), TestServer.posted())
        list.getChildAt(0).performClick()
        val article = shadowOf(activity).nextStartedActivity
        assertEquals(X5WebViewActivity::class.java.name, article.component!!.className)
        assertEquals("http://app.example/1.html", article.getStringExtra("url"))
        assertEquals("认识睡眠呼吸暂停", article.getStringExtra("title"))

        // The new reply has one article, and the list drops to one row, so a refresh replaces the
        // rows instead of appending to them.
        TestServer.reset("articlelist" to envelope(listOf(mapOf("picurl" to "a.png", "title" to "新文章"))))
        activity.findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).autoRefresh()
        waitFor { list.childCount == 1 }
        assertEquals("新文章", list.getChildAt(0).findViewById<TextView>(R.id.tv_title).text)
        assertEquals("articlelist", TestServer.posted()["fun"])
    }

    @Test
    fun theMallPageTakesTheHeightItsPageReports() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().visible().get()
        val header = WebHeaderLayout(activity)
        // The width is fixed at 320 px so the expected height is a known number.
        activity.setContentView(header, ViewGroup.LayoutParams(320, ViewGroup.LayoutParams.WRAP_CONTENT))
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val web = header.findViewById<WebView>(R.id.mallweb)
        val bridge = shadowOf(web.view as android.webkit.WebView).getJavascriptInterface("android")
        // The bridge method is called by reflection, with accessibility forced on, as the page's
        // script would call it.
        bridge.javaClass.getMethod("onContentHeightChanged", Int::class.java, Int::class.java).apply { isAccessible = true }
            .invoke(bridge, 160, 800)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // The arguments are the content width and height. The view height scales by view width
        // over content width: 800 × 320 / 160 = 1600.
        assertEquals(800 * web.width / 160, web.layoutParams.height)
        assertEquals(320, web.width)
    }
}
