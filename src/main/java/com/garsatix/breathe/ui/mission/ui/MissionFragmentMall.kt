/*
 * Switches between a mall page and a science page with two tabs. Each tab's index in tabs is the
 * page it selects. Clicking a tab turns the page and marks only that tab as selected. A click on
 * the first tab after creation opens on the mall.
 */
package com.garsatix.breathe.ui.mission.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.garsatix.breathe.databinding.MissionFragmentMallBinding

/** The science and mall page: the tabs shangcheng (page 0, the mall) and kepu (page 1, science). */
class MissionFragmentMall : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = MissionFragmentMallBinding.inflate(inflater, container, false)
        val tabs = listOf(binding.shangcheng, binding.kepu)
        // The child fragment manager makes the pages children of this fragment.
        binding.mallPageView.setup(childFragmentManager, ScienceAndMallPageListener())
        tabs.forEachIndexed { page, tab ->
            tab.setOnClickListener {
                binding.mallPageView.setCurrentPage(page)
                // Compares by identity, so exactly the clicked tab ends up selected and the other
                // is cleared.
                tabs.forEach { it.isSelected = it === tab }
            }
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Clicking in code sets both the first page and its tab's selected state, so the two start
        // out matching.
        MissionFragmentMallBinding.bind(view).shangcheng.performClick()
    }
}
