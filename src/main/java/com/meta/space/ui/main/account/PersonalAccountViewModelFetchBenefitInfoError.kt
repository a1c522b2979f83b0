/*
 * Lambda that takes an AppException and does nothing with it.
 */
package com.meta.space.ui.main.account

import me.hgj.jetpackmvvm.network.AppException

internal val fetchBenefitInfoError: (AppException) -> Unit = { }
