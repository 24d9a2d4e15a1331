/*
 * Supplies pages for a FragmentPageView: page 0 is MallFragment and any other index is
 * MissionFragment, with a new instance on each call; page changes are ignored.
 */
package com.garsatix.breathe.ui.mission.ui

import androidx.fragment.app.Fragment
import com.hzanchu.common.widget.FragmentPageView

class ScienceAndMallPageListener internal constructor() : FragmentPageView.OnFragmentListener {
    override fun getFragment(page: Int): Fragment {
        return if (page == 0) {
            MallFragment()
        } else {
            MissionFragment()
        }
    }

    override fun onChange(page: Int, fragment: Fragment) {
    }
}
