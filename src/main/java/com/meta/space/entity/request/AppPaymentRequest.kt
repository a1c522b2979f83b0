package com.meta.space.entity.request

//对某个app进行支付
data class AppPaymentRequest (val user_id:String
                              ,val id:Long,
                              val pay_type:Int=1

)
