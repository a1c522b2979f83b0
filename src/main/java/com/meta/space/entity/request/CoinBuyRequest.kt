/*
 * Holds a user's request to buy a number of coins.
 */
package com.meta.space.entity.request

/**
 * pay_type is 1 unless the caller sets it.
 */
data class CoinBuyRequest (val user_id:String,val coin_amount:Int,val pay_type:Int=1

)
