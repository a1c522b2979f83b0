/*
 * Declares the backend HTTP contract as a Retrofit interface, where each suspend method is one
 * call that returns its result decoded into the BaseResponseData envelope. Most calls are POSTs
 * whose JSON body is either a typed request class or a loose map; for maps, the keys and value
 * types are set only by the calling code. Several paths are declared more than once with different
 * parameter or return types, so one endpoint can be read as a typed object or as a raw map.
 * Multipart methods send files together with text fields. @Streaming methods return the bare
 * ResponseBody instead of the envelope.
 */
package com.meta.space.retrofit

import com.meta.space.data.FileTypeSizeResponse
import com.meta.space.data.RecycleAndFileType
import com.meta.space.entity.BaseResponseData
import com.meta.space.entity.LoginResponse
import com.meta.space.entity.request.AllFileRequestData
import com.meta.space.entity.request.AppPaymentRequest
import com.meta.space.entity.request.CoinBuyRequest
import com.meta.space.entity.request.CreateFolderRequestData
import com.meta.space.entity.request.CreateOrderRequest
import com.meta.space.entity.request.DeleteFilesRequestData
import com.meta.space.entity.request.LoginRequest
import com.meta.space.entity.request.MoveFileRequestData
import com.meta.space.entity.request.PackageBuyRequest
import com.meta.space.entity.request.PackageListRequest
import com.meta.space.entity.request.PayByCoinRequest
import com.meta.space.entity.request.TypeFileRequestData
import com.meta.space.entity.request.UpdateFileRequestData
import com.meta.space.entity.request.UpdateFolderRequestData
import com.meta.space.entity.request.UpdatePwdLoginRequestData
import com.meta.space.entity.request.UpdateSpacePwdRequestData
import com.meta.space.entity.request.UserPageRequestData
import com.meta.space.entity.request.VideoTaskListRequest
import com.meta.space.entity.response.AppVersionResponse
import com.meta.space.entity.response.AuthTokenResponse
import com.meta.space.entity.response.BenefitInfoResponse
import com.meta.space.entity.response.CDKListResponseData
import com.meta.space.entity.response.FileListResponseBean
import com.meta.space.entity.response.FileTypeListResponse
import com.meta.space.entity.response.FileUploadResponseData
import com.meta.space.entity.response.MyOrderListPage
import com.meta.space.entity.response.MyWithdrawListPage
import com.meta.space.entity.response.OrderResponse
import com.meta.space.entity.response.PackageListResponse
import com.meta.space.entity.response.RecyclerBinResponseData
import com.meta.space.entity.response.SpaceInfoResponse
import com.meta.space.entity.response.TaskMediaListResponse
import com.meta.space.entity.response.UserCDKResponse
import com.meta.space.entity.response.UserCoinBalanceResponse
import com.meta.space.entity.response.UserCoinHistoryPage
import com.meta.space.entity.response.UserCoinSpendResponse
import com.meta.space.entity.response.UserLoginLogResponseData
import com.meta.space.entity.response.VideoTaskListResponse
import com.meta.space.entity.response.WeChatStateResponse

import java.util.ArrayList

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming

/**
 * The annotation covers every method here, including the RequestBody part maps and the Map<String,
 * Any?> bodies. Their Java signatures therefore keep exact types that Retrofit can match to a
 * converter.
 */
@JvmSuppressWildcards // Retrofit refuses the wildcard types Kotlin emits for Map<String, Any> bodies
interface ApiService {

    //获取短信验证码
    @POST("/issweb/v1/smscode")
    suspend fun smsCode(@Body signin: Map<String, String>): BaseResponseData<Any>

    //账号登录
    @POST("/issweb/v1/user/login")
    suspend fun login(@Body signin: LoginRequest): BaseResponseData<LoginResponse>

    //用户日志列表
    @POST("/issweb/v1/userLoginLog/list")
    suspend fun userLoginLogList(@Body signin: Map<String, String>): BaseResponseData<ArrayList<UserLoginLogResponseData>>

    //cdk 使用
    @POST("/issweb/v1/cdKey/useCdKey")
    suspend fun useCdKey(@Body signin: Map<String, String>): BaseResponseData<UserCDKResponse>

    //cdk列表
    @POST("/issweb/v1/userCdKeyLog/pageList")
    suspend fun userCDKPageList(@Body data: UserPageRequestData): BaseResponseData<CDKListResponseData>

    /**
     * Every path starts with "/", so Retrofit resolves it against the host of the base URL and
     * drops any path segment the base URL carries.
     */
    @POST("/issweb/v1/user/spaceInfo")
    suspend fun spaceInfo(@Body signin: Map<String, String>): BaseResponseData<SpaceInfoResponse>

    /**
     * The payload is typed as String, so any numeric meaning must be parsed by the caller.
     */
    @POST("/issweb/v1/issNodeCount")
    suspend fun issNodeCount(@Body signin: Map<String, String>): BaseResponseData<String>

    //获取文件类型大小
    @POST("/issweb/v1/user/fileTypeSize")
    suspend fun fileTypeSize(@Body signin: Map<String, String>): BaseResponseData<ArrayList<FileTypeSizeResponse>>

    //修改用户昵称
    @POST("/issweb/v1/user/update")
    suspend fun updateNickName(@Body data: Map<String, String>): BaseResponseData<Any>

    //退出登录
    @POST("/issweb/v1/user/logout")
    suspend fun logOut(@Body signin: Map<String, String>): BaseResponseData<Any>

    //获取基础信息
    @POST("/issweb/v1/system/config")
    suspend fun getProjectConfig(@Body signin: Map<String, String>): BaseResponseData<Map<String, String>>

    //创建文件夹
    @POST("/issweb/v1/folder/create")
    suspend fun createFolder(@Body data: CreateFolderRequestData): BaseResponseData<Map<String, String>>

    //获取文件列表
    @POST("/issweb/v1/file/list")
    suspend fun fileList(@Body data: AllFileRequestData): BaseResponseData<ArrayList<FileListResponseBean>>

    //获取文件类型分类列表
    @POST("/issweb/v1/file/listByType")
    suspend fun fileTypeList(@Body data: TypeFileRequestData): BaseResponseData<ArrayList<FileTypeListResponse>>

    /**
     * Multipart upload: the file part carries its own name and content disposition, and each
     * params entry becomes an extra part named by its key. parent_id and space_type go in the URL
     * query instead. Retrofit skips null query values, so a null space_type leaves that parameter
     * out of the URL.
     */
    @Multipart
    @POST("/issweb/v1/file/add")
    suspend fun addFile(
        @Part file: MultipartBody.Part,
        @PartMap params: Map<String, @JvmSuppressWildcards RequestBody>,
        @Query("parent_id")
        parent_id: Int,
        @Query("space_type")
        space_type: String?
    ): BaseResponseData<FileUploadResponseData>


    //删除文件
    @POST("/issweb/v1/file/del")
    suspend fun delFile(@Body data: DeleteFilesRequestData): BaseResponseData<Any>

    //重命名
    @POST("/issweb/v1/file/updateName")
    suspend fun updateName(@Body data: UpdateFileRequestData): BaseResponseData<Any>

    //更新文件夹
    @POST("/issweb/v1/folder/update")
    suspend fun updateFolder(@Body data: UpdateFolderRequestData): BaseResponseData<Map<String, Int>>

    //设置修改隐藏空间密码
    @POST("/issweb/v1/hideSpace/updatePsw")
    suspend fun updatePsw(@Body data: UpdateSpacePwdRequestData): BaseResponseData<Any>

    //验证密码
    @POST("/issweb/v1/hideSpace/verifyPsw")
    suspend fun verifyPsw(@Body signin: Map<String, String>): BaseResponseData<Any>

    //登录修改密码
    @POST("/issweb/v1/user/update")
    suspend fun updateLoginPassword(@Body data: UpdatePwdLoginRequestData): BaseResponseData<LoginResponse>

    //密码找回
    @POST("/issweb/v1/hideSpace/forgetPsw")
    suspend fun forgetPsw(@Body signin: Map<String, String>): BaseResponseData<Any>

    //是否开启隐藏空间
    @POST("/issweb/v1/hideSpace/setShow")
    suspend fun setShow(@Body signin: Map<String, Any>): BaseResponseData<Any>

    //回收站的文件个数
    @POST("/issweb/v1/recycle/count")
    suspend fun recycleCountNum(@Body signin: Map<String, String>): BaseResponseData<String>

    //回收站的文件列表
    @POST("/issweb/v1/recycle/list")
    suspend fun recyclerBinList(@Body signin: Map<String, String>): BaseResponseData<ArrayList<RecyclerBinResponseData>>

    //清空回收站
    @POST("/issweb/v1/recycle/empty")
    suspend fun clearRecycler(@Body signin: Map<String, String>): BaseResponseData<Any>

    //回收站文件删除
    @POST("/issweb/v1/recycle/delete")
    suspend fun recoveryDeleteFile(@Body signin: Map<String, Any>): BaseResponseData<Any>

    //回收站文件恢复
    @POST("/issweb/v1/recycle/recoveryFile")
    suspend fun recoveryFile(@Body data: DeleteFilesRequestData): BaseResponseData<Any>
    /**
     * This overloads the method above, and Kotlin picks between the two by argument type. Both
     * post to the same path. Here the map is sent as-is, so its keys decide which fields the
     * server receives.
     */
    @POST("/issweb/v1/recycle/recoveryFile")
    suspend fun recoveryFile(@Body fileIds: Map<String, Any>): BaseResponseData<Any>


    /**
     * Uses the same multipart shape as addFile but has no query parameters. The trailing comma
     * after params is legal Kotlin and adds no argument.
     */
    @Multipart
    @POST("/issweb/v1/user/updateAvatar")
    suspend fun updateAvatar(
        @Part file: MultipartBody.Part,
        @PartMap params: Map<String, @JvmSuppressWildcards RequestBody>,
    ): BaseResponseData<Any>

    /**
     * The payload type comes from the data package rather than entity.response, but it is
     * unwrapped from the same envelope.
     */
    @POST("/issweb/v1/user/recycleAndFileType")
    suspend fun recycleAndFileType(@Body signin: Map<String, String>): BaseResponseData<RecycleAndFileType>

    /**
     * The request is typed but the payload is Any, so success can only be read from the envelope,
     * not from a result object.
     */
    @POST("/issweb/v1/file/move")
    suspend fun moveFile(@Body data: MoveFileRequestData): BaseResponseData<Any>

    /**
     * The body is Map<String, Any>, unlike logOut's string map, so numbers or booleans can be sent
     * here without converting them to text.
     */
    @POST("/issweb/v1/user/forceLogout")
    suspend fun forceLogout(@Body params: Map<String, Any>): BaseResponseData<Any>

    /**
     * Like logOut, it posts a string map and types the payload as Any, so whatever data comes back
     * is given no shape here.
     */
    @POST("/issweb/v1/user/deleteAccount")
    suspend fun deleteAccount(@Body params: Map<String, String>): BaseResponseData<Any>

    /**
     * The version details arrive as a typed AppVersionResponse, while the request is only a string
     * map.
     */
    @POST("/issweb/v1/system/appVersion")
    suspend fun checkAppVersion(@Body params: Map<String, String>): BaseResponseData<AppVersionResponse>

    // ==================== 支付相关 ====================

    /**
     * 使用海豚币购买套餐（支付订单）
     * @param request 支付请求参数
     */
    @POST("/issweb/v1/order/payByCoin")
    suspend fun payByCoin(@Body request: PayByCoinRequest): BaseResponseData<OrderResponse>

    /**
     * 微信支付订单（返回微信支付参数）
     * @param request 支付请求参数
     */
    @POST("/issweb/v1/order/payForApp")
    suspend fun payForApp(@Body request: AppPaymentRequest): BaseResponseData<OrderResponse>

    /**
     * 查询订单列表
     * @param params 查询参数
     */
    @POST("/issweb/v1/order/myList")
    suspend fun getMyOrderList(@Body params: Map<String, Any>): BaseResponseData<MyOrderListPage>

    /**
     * 查询订单列表（返回 Map）
     * @param params 查询参数
     */
    @POST("/issweb/v1/order/myList")
    suspend fun getMyOrderListRaw(@Body params: Map<String, Any>): BaseResponseData<Map<String, Any>>

    /**
     * 创建订单
     * @param request 创建订单请求参数
     */
    @POST("/issweb/v1/order/buy")
    suspend fun createOrder(@Body request: CreateOrderRequest): BaseResponseData<OrderResponse>

    /**
     * 获取可售套餐列表
     * @param request 获取套餐列表请求参数
     */
    @POST("/issweb/v1/salePackage/list")
    suspend fun getPackageList(@Body request: PackageListRequest): BaseResponseData<List<PackageListResponse>>

    /**
     * 购买套餐
     * @param request 购买套餐请求参数
     */
    @POST("/issweb/v1/package/buy")
    suspend fun buyPackage(@Body request: PackageBuyRequest): BaseResponseData<OrderResponse>

    /**
     * 购买海豚币
     * @param request 购买海豚币请求参数
     */
    @POST("/issweb/v1/coin/buy")
    suspend fun buyCoin(@Body request: CoinBuyRequest): BaseResponseData<OrderResponse>

    // ==================== 任务分发与视频审核 ====================

    /**
     * 获取视频审核任务列表
     * @param request 获取任务列表请求参数
     */
    @POST("/issweb/v1/task/list")
    suspend fun videoTaskList(@Body request: VideoTaskListRequest): BaseResponseData<VideoTaskListResponse>

    /**
     * Uses the /videoTask/ prefix, which is a separate endpoint from the /task/list path used by
     * videoTaskList.
     */
    @POST("/issweb/v1/videoTask/submitAudit")
    suspend fun submitTaskAudit(@Body params: Map<String, Any>): BaseResponseData<Any>

    /**
     * The appeal, evidence and distribution calls all pass free-form maps, so field names and
     * value types are fixed only where these methods are called.
     */
    @POST("/issweb/v1/appeal/create")
    suspend fun createAppeal(@Body params: Map<String, Any>): BaseResponseData<Any>

    /**
     * Returns a raw Map, so nested objects and arrays arrive as whatever generic maps and lists
     * the converter builds. Callers must cast each value they read.
     */
    @POST("/issweb/v1/appeal/list")
    suspend fun getAppealList(@Body params: Map<String, Any>): BaseResponseData<Map<String, Any>>

    /**
     * Like the list call above, the detail is left as an untyped map, so callers must cast each
     * field themselves.
     */
    @POST("/issweb/v1/appeal/detail")
    suspend fun getAppealDetail(@Body params: Map<String, Any>): BaseResponseData<Map<String, Any>>

    /**
     * The parameter order is the reverse of addFile: text parts first, then the file list. Each
     * element of files becomes its own part, so an empty list adds no file parts. The payload is a
     * list of maps.
     */
    @Multipart
    @POST("/issweb/v1/evidence/upload")
    suspend fun uploadEvidenceFiles(
        @PartMap params: Map<String, @JvmSuppressWildcards RequestBody>,
        @Part files: List<MultipartBody.Part>
    ): BaseResponseData<List<Map<String, Any>>>

    /**
     * A JSON counterpart under the same /evidence/ prefix as the multipart upload; its result is
     * an untyped map.
     */
    @POST("/issweb/v1/evidence/submit")
    suspend fun submitAppealEvidence(@Body params: Map<String, Any>): BaseResponseData<Map<String, Any>>

    /**
     * The /userCoin/ calls all take Map<String, Any>. History, balance and spend decode into typed
     * results, while the rebate list below returns a raw map.
     */
    @POST("/issweb/v1/userCoin/history")
    suspend fun getUserCoinHistory(@Body params: Map<String, Any>): BaseResponseData<UserCoinHistoryPage>

    @POST("/issweb/v1/userCoin/balance")
    suspend fun getUserCoinBalance(@Body params: Map<String, Any>): BaseResponseData<UserCoinBalanceResponse>

    /**
     * Spend returns a typed UserCoinSpendResponse, so callers read the outcome from that object
     * rather than from a map.
     */
    @POST("/issweb/v1/userCoin/spend")
    suspend fun spendUserCoin(@Body params: Map<String, Any>): BaseResponseData<UserCoinSpendResponse>

    /**
     * The rebate list is the only /userCoin/ call with an untyped map result, so its fields must
     * be cast by the caller.
     */
    @POST("/issweb/v1/userCoin/rebateList")
    suspend fun getUserCoinRebateList(@Body params: Map<String, Any>): BaseResponseData<Map<String, Any>>

    /**
     * Benefit info sits under /user/ but takes the same Map<String, Any> body as the coin calls.
     */
    @POST("/issweb/v1/user/benefitInfo")
    suspend fun getBenefitInfo(@Body params: Map<String, Any>): BaseResponseData<BenefitInfoResponse>

    /**
     * The payload is a bare list of maps rather than a paged or typed object.
     */
    @POST("/issweb/v1/taskScreenshot/list")
    suspend fun getTaskScreenshotList(@Body params: Map<String, Any>): BaseResponseData<List<Map<String, Any>>>

    /**
     * The result is typed as TaskMediaListResponse, unlike the screenshot list above, which stays
     * a list of maps.
     */
    @POST("/issweb/v1/taskMedia/list")
    suspend fun getTaskMediaList(@Body params: Map<String, Any>): BaseResponseData<TaskMediaListResponse>

    /**
     * Map<String, Any?> lets callers put null values in the body. Whether those keys are written
     * out depends on how the converter handles nulls.
     */
    @POST("/issweb/v1/withdraw/apply")
    suspend fun withdrawApply(@Body params: Map<String, Any?>): BaseResponseData<Map<String, Any>>

    /**
     * The only parameterless call: a GET sends no body, and the payload decodes into
     * WeChatStateResponse.
     */
    @GET("/issweb/v1/auth/wechat/state")
    suspend fun getWeChatState(): BaseResponseData<WeChatStateResponse>

    /**
     * The three /auth/wechat/ POSTs return AuthTokenResponse, while login returns LoginResponse,
     * so callers handle the two sign-in results as different types.
     */
    @POST("/issweb/v1/auth/wechat/app/callback")
    suspend fun wechatAppCallback(@Body params: Map<String, Any>): BaseResponseData<AuthTokenResponse>

    /**
     * Has the same body and result types as the callback above; only the path differs.
     */
    @POST("/issweb/v1/auth/wechat/bindExisting")
    suspend fun wechatBindExisting(@Body params: Map<String, Any>): BaseResponseData<AuthTokenResponse>

    /**
     * Same shape as bindExisting, but posts to the bindNew path.
     */
    @POST("/issweb/v1/auth/wechat/bindNew")
    suspend fun wechatBindNew(@Body params: Map<String, Any>): BaseResponseData<AuthTokenResponse>

    /**
     * Gives a typed page result for this path; the raw variant below calls the same endpoint.
     */
    @POST("/issweb/v1/withdraw/myList")
    suspend fun getMyWithdrawList(@Body params: Map<String, Any>): BaseResponseData<MyWithdrawListPage>

    /**
     * Same path as getMyWithdrawList, but this version accepts null values in the body and leaves
     * the payload as an untyped map.
     */
    @POST("/issweb/v1/withdraw/myList")
    suspend fun getMyWithdrawListRaw(@Body params: Map<String, Any?>): BaseResponseData<Map<String, Any>>

    /**
     * Also accepts null map values, and returns the status as an untyped map.
     */
    @POST("/issweb/v1/withdraw/status")
    suspend fun withdrawStatus(@Body params: Map<String, Any?>): BaseResponseData<Map<String, Any>>

    /**
     * 参与任务分发
     * @param request 参与任务请求参数
     */
    @POST("/issweb/v1/distribution/participate")
    suspend fun participateTask(@Body request: Map<String, Any>): BaseResponseData<Map<String, Any>>

    /**
     * Cancel returns Any, so only the envelope tells whether it succeeded.
     */
    @POST("/issweb/v1/distribution/cancel")
    suspend fun cancelDistribution(@Body params: Map<String, Any>): BaseResponseData<Any>

    /**
     * Detail and myList both return untyped maps that the caller must cast field by field.
     */
    @POST("/issweb/v1/distribution/detail")
    suspend fun getDistributionDetail(@Body params: Map<String, Any>): BaseResponseData<Map<String, Any>>

    /**
     * Any paging keys must be placed in params by the caller, because no paging parameters are
     * declared here.
     */
    @POST("/issweb/v1/distribution/myList")
    suspend fun getDistributionRecordList(@Body params: Map<String, Any>): BaseResponseData<Map<String, Any>>

    /**
     * Mirrors uploadEvidenceFiles: text fields first, then one part per screenshot. The payload is
     * typed Any.
     */
    @Multipart
    @POST("/issweb/v1/taskScreenshot/upload")
    suspend fun uploadTaskScreenshots(
        @PartMap params: Map<String, @JvmSuppressWildcards RequestBody>,
        @Part screenshots: List<MultipartBody.Part>
    ): BaseResponseData<Any>

    /**
     * The body is a free-form map and the result is untyped, like the other distribution calls.
     */
    @POST("/issweb/v1/distribution/submit")
    suspend fun submitTaskDistribution(@Body params: Map<String, Any>): BaseResponseData<Any>

    /**
     * 上报是否有生物密码
     */
    @POST("/issweb/v1/hideSpace/biologyPsw")
    suspend fun biologyPsw(@Body body: Map<String, @JvmSuppressWildcards Any?>): BaseResponseData<Any>

    /**
     * The three /notice/ calls all post Map<String, Any>; only unread and list return data, as
     * untyped maps.
     */
    @POST("/issweb/v1/notice/unread")
    suspend fun getUnreadNotice(@Body params: Map<String, Any>): BaseResponseData<Map<String, Any>>

    /**
     * Any paging or filter keys are passed inside params, because no parameters are declared.
     */
    @POST("/issweb/v1/notice/list")
    suspend fun getNoticeList(@Body params: Map<String, Any>): BaseResponseData<Map<String, Any>>

    /**
     * The payload is typed Any, so only the envelope reports success.
     */
    @POST("/issweb/v1/notice/read")
    suspend fun markNoticeRead(@Body params: Map<String, Any>): BaseResponseData<Any>

    /**
     * Unlike its neighbours, the body is Map<String, String>, so every value must be converted to
     * a string before the call.
     */
    @POST("/issweb/v1/platform/detail")
    suspend fun getPlatformDetail(@Body params: Map<String, String>): BaseResponseData<Map<String, Any>>

    /**
     * This method and the next two post to /task/detail with identical parameter and return types.
     * They differ only by name, so each one returns the same decoded map.
     */
    @POST("/issweb/v1/task/detail")
    suspend fun getVideoTaskDetail(@Body params: Map<String, Any>): BaseResponseData<Map<String, Any>>

    /**
     * Same endpoint and types as getVideoTaskDetail.
     */
    @POST("/issweb/v1/task/detail")
    suspend fun getParticipationStatus(@Body params: Map<String, Any>): BaseResponseData<Map<String, Any>>

    /**
     * Same endpoint and types as getVideoTaskDetail.
     */
    @POST("/issweb/v1/task/detail")
    suspend fun getTaskDistributionDetail(@Body params: Map<String, Any>): BaseResponseData<Map<String, Any>>

    /**
     * The history arrives as an untyped map under the distribution submission path.
     */
    @POST("/issweb/v1/distribution/submission/history")
    suspend fun getSubmissionHistory(@Body params: Map<String, Any>): BaseResponseData<Map<String, Any>>

    @Streaming
    @GET("/issweb/v1/file/lightImage/{id}")
    suspend fun downloadLightImage(@Path("id") id: Int): ResponseBody

    /**
     * Shares its path with downloadFileStream below. This variant expects the JSON envelope and
     * decodes it into a map, so it fits responses that are JSON rather than raw bytes.
     */
    @POST("/issweb/v1/file/download")
    suspend fun downloadFile(@Body params: Map<String, Any>): BaseResponseData<Map<String, Any>>

    /** 流式拉取文件；与上面路径相同，仅返回类型不同 */
    @Streaming
    @POST("/issweb/v1/file/download")
    suspend fun downloadFileStream(@Body params: Map<String, Any>): ResponseBody

    /** 复制任务视频素材到本账号云盘 */
    @POST("/issweb/v1/task/media/copy")
    suspend fun copyTaskMediaToCloud(@Body params: Map<String, Any>): BaseResponseData<Map<String, Any>>

    /** 任务视频预览（流式） */
    @Streaming
    @GET("/issweb/v1/task/media/public/{taskId}/{contentId}")
    suspend fun publicPreviewTaskMedia(
        @Path("taskId") taskId: Int,
        @Path("contentId") contentId: Int
    ): ResponseBody

}
