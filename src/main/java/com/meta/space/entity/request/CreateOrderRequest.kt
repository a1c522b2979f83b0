package com.meta.space.entity.request

//创建订单
data class CreateOrderRequest (val user_id:String,val package_id:Long,val space_qty:Int,
                               val space_unit:String,val time_qty:Int,val pay_type:Int=1

)
