/*
 * Holds the LiveData that ExchangeListActivity observes and sends the paged redemption-code
 * request through the request helper, which posts a ResultState for each outcome.
 */
package com.meta.space.ui.main.mine.exchange

import androidx.lifecycle.MutableLiveData
import com.meta.space.entity.request.UserPageRequestData
import com.meta.space.entity.response.CDKListResponseData
import com.meta.space.retrofit.apiService
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

class ExchangeListViewModel: BaseViewModel() {

    /**
     * 兑换列表
     */
    var userCDKListResponseData = MutableLiveData<ResultState<CDKListResponseData>>()
    /**
     * Each call sends the caller's request object as it is, so its current page_no chooses the
     * page.
     */
    fun getUserCDKList(userPageRequestData: UserPageRequestData) {
        request( {apiService.userCDKPageList(userPageRequestData)},userCDKListResponseData, false, "" )
    }
}
