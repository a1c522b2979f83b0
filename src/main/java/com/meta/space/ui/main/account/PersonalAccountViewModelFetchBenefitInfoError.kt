package com.meta.space.ui.main.account

import me.hgj.jetpackmvvm.network.AppException

/**
 * A no-op handler: the AppException is dropped without any handling.
 */
private val fetchBenefitInfoError: (AppException) -> Unit = { }
