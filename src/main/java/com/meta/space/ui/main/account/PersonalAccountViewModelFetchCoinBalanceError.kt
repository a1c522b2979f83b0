/*
 * Same as fetchBenefitInfoError: takes an AppException and discards it.
 */
package com.meta.space.ui.main.account

import me.hgj.jetpackmvvm.network.AppException

internal val fetchCoinBalanceError: (AppException) -> Unit = { }
