/*
 * Holds the report layout and tells its basic section to load each time the page becomes visible.
 */
package com.garsatix.breathe.ui.report.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.garsatix.breathe.databinding.ReportNewFragmentBinding

/** The report page: report_new_fragment, whose sleep summary loads each time the page shows. */
class ReportNewFragment : Fragment() {
    /**
     * Null outside the view's lifetime; it is cleared in onDestroyView so the destroyed views are
     * not held.
     */
    private var binding: ReportNewFragmentBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ReportNewFragmentBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onResume() {
        super.onResume()
        // Skipped while hidden, since a hidden fragment still gets onResume.
        if (!isHidden) binding?.basic?.loadData()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        // Show and hide do not call onResume, so being shown again reloads here.
        if (!hidden) binding?.basic?.loadData()
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }
}
