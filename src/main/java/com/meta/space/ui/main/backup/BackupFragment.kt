package com.meta.space.ui.main.backup

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ToastUtils
import com.meta.space.base.BaseVBFragment
import com.meta.space.databinding.FragmentBackupBinding
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * A simple [Fragment] subclass.
 * Use the [BackupFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class BackupFragment : BaseVBFragment<BaseViewModel, FragmentBackupBinding>()
 {

    private var param1: String? = null
    private var param2: String? = null
    /**
     * Created with the fragment rather than its view, so initView reattaches this same adapter and
     * resubmits the list each time the view is built.
     */
    var adapter = BackUpItemAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are only set when the fragment is built through newInstance. Otherwise both
        // params stay null.
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // leftView is nullable here, so the back handler is attached only when the title bar has
        // one.
        mViewBind.titleBar.leftView?.setOnClickListener {
            activity?.onBackPressed()
        }
        mViewBind.titleBar.rightView.setOnClickListener {
            ToastUtils.showShort("功能暂无开放")
        }
        mViewBind.backupRv.layoutManager = LinearLayoutManager(requireContext())
        mViewBind.backupRv.adapter = adapter
        // One row per kind code, shown in this order.
        adapter.submitList(
            arrayListOf(0,1,2,3)
        )
        adapter.setOnItemClickListener { adapter1, view, i ->
            when(i){
                -1 -> {
                    ARouter.getInstance().build("/app/backupImg").navigation()
                }
                else ->{
                    ToastUtils.showShort("功能暂无开放")
                }
            }
        }
    }

    override fun lazyLoadData() {
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment BackupFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            BackupFragment().apply {
                // Stored under the same keys onCreate reads, so the values come back when the
                // system re-creates the fragment.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
