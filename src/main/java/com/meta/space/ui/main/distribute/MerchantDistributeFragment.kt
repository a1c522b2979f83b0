/*
 * Hosts the merchant distribution screen: it inflates a view binding, sets the title text and
 * wires the back button to the activity's back handling.
 */
package com.meta.space.ui.main.distribute

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.meta.space.databinding.FragmentMerchantDistributeBinding

class MerchantDistributeFragment : Fragment() {

    private var _binding: FragmentMerchantDistributeBinding? = null
    /**
     * This non-null accessor throws if used before onCreateView or after onDestroyView, so use it
     * only while the view exists.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMerchantDistributeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvTitle.text = "商户分发"
        binding.btnBack.setOnClickListener { requireActivity().onBackPressed() }
        binding.fabAddTask.setOnClickListener {
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is released here to stop holding the
        // destroyed view hierarchy.
        _binding = null
    }

    companion object {
        @JvmStatic
        fun newInstance(): MerchantDistributeFragment {
            return MerchantDistributeFragment()
        }
    }
}
