/*
 * Runs file uploads and downloads in a foreground service and keeps each transfer's record in
 * FileTransferRepository current with progress, speed and status. Start intents with type 1 queue
 * uploads, and any other intent starts downloads by record id. Uploads wait in filesList, and
 * fileCreateUpload moves them into fileUploadList and starts them, at most three at a time. Each
 * running transfer has a coroutine Job keyed by record id in uploadJobs or downloadJobs, and its
 * completion handler removes that entry and calls stop. BusUtils events "start", "stop", "clear"
 * and "all_clear" resume, pause or cancel transfers by id, and the service stops itself once both
 * job maps are empty.
 */
package com.meta.space

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.IBinder
import androidx.core.net.toUri
import com.blankj.utilcode.util.BusUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.meta.space.dao.file.FileTransferEntity
import com.meta.space.dao.file.FileTransferRepository
import com.meta.space.ext.getMsg
import com.meta.space.entity.response.FileUploadResponseData
import com.meta.space.filenet.FileUrl
import com.meta.space.ui.transport.TransportActivity
import com.meta.space.utils.Android10DownloadFactory
import com.meta.space.utils.CacheUtil
import com.meta.space.utils.FileHelper
import com.meta.space.utils.FileTypeUtils
import me.hgj.jetpackmvvm.base.appContext
import me.hgj.jetpackmvvm.ext.download.FileTool
import java.io.File
import java.util.concurrent.CancellationException
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import rxhttp.RxHttpPlugins
import rxhttp.toDownloadFlow
import rxhttp.toFlow
import rxhttp.wrapper.exception.ParseException
import rxhttp.wrapper.param.BaseRxHttp
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.utils.displayName
import rxhttp.wrapper.utils.length

class FileService : Service() {



    /**
     * Every progress, status and queue lookup goes through this repository, using the record id as
     * the key that the job maps and the RxHttp request tags also use.
     */
    val fileTransferRepository = FileTransferRepository(this)
    //上传文件job集合
    var uploadJobs = LinkedHashMap<Int, Job>()
    //下载文件job集合
    var downloadJobs = LinkedHashMap<Int, Job>()
    //上传文件队列
    var filesList= CopyOnWriteArrayList<FileTransferEntity>()
    /**
     * 正在上传的文件集合
     */
    var fileUploadList = CopyOnWriteArrayList<FileTransferEntity>()

    override fun onCreate() {
        super.onCreate()
        // Registration lets the @BusUtils.Bus methods below receive "start", "stop", "clear" and
        // "all_clear" events, and onDestroy undoes it.
        BusUtils.register(this)
    }

    override fun onBind(intent: Intent): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent gives a null userType, so it goes to the download branch, where the null
        // extras make it a no-op.
        val userType: Int? = intent?.getIntExtra("type", 0)
        setServiceForeground()
        if (userType != null && userType == 1) {

            //上传
            val uploadFileList = intent?.extras?.getStringArrayList("file_path")
            val parent_id = intent?.getIntExtra("parent_id", 0)
            val entity_id = intent?.getIntExtra("upload_entity_id", -1)
            val uploadSpaceType = intent?.getStringExtra("spaceType") ?: "0"
            // An upload_entity_id of 0 or more re-queues an existing upload record, and only the
            // first path is used. Otherwise every path becomes a new record under parent_id.
            if(entity_id!! > -1){
                fileUpload(uploadFileList!![0], parent_id!!, entity_id, uploadSpaceType)
            }else{
                uploadFileList?.forEach {
                    if (parent_id != null) {
                        fileUpload(it, parent_id, uploadSpaceType = uploadSpaceType)
                    }
                }
            }

            // Queuing comes first and starting second, so one call can start up to three of the
            // paths just added.
            fileCreateUpload()
        } else {
            val loadFileList = intent?.extras?.getIntegerArrayList("entity_id")
            loadFileList?.forEach {
                //下载队列
                fileDownload(it)
            }
        }
        // The upload jobs were put into uploadJobs synchronously by fileNetUpload, so the service
        // stops here only when nothing was started and nothing is still running.
        stop()
        return super.onStartCommand(intent, flags, startId)
    }


    /**
     * 判断是否有正在运行的任务,服务是否停止
     */
    private fun stop() {
        // Both maps are filled when a job launches and emptied in its completion handler, so this
        // condition means no transfer is active.
        if (uploadJobs.isEmpty() && downloadJobs.isEmpty()){
            stopSelf()
        }
    }

    /**
     * 静音状态文件传输服务
     */
    private fun setServiceForeground() {
        // API 26 and later need a notification channel. Low importance plus a null sound keeps the
        // ongoing notification silent, and tapping it opens TransportActivity.
        if (Build.VERSION.SDK_INT >= 26) {
            val CHANNEL_ID = packageName
            val channel = NotificationChannel(
                CHANNEL_ID,
                "name",
                NotificationManager.IMPORTANCE_LOW
            )
            channel.setSound(null, null)
            val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.createNotificationChannel(channel)
            val notification = Notification.Builder(this).apply {
                setContentTitle("墨山域")
                setContentText("墨山域正在传输数据")
                setChannelId(CHANNEL_ID)
                setSmallIcon(R.mipmap.ic_launcher)
                setContentIntent(PendingIntent.getActivity(this@FileService, 0, Intent(
                    this@FileService, TransportActivity::class.java
                ), PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
            }.build()
            // Both branches use id 223, so repeated start commands replace the same notification
            // instead of adding new ones.
            startForeground(223, notification)

        } else {
            val notification = Notification.Builder(this).apply {
                setSound(null)
                setPriority(Notification.PRIORITY_LOW)
                setTicker("")
                setContentTitle("")
                setContentText("")
                setSmallIcon(R.mipmap.ic_launcher)
            }.build()
            startForeground(223, notification)
        }
    }

    /**
     * 开始下载
     */
    fun fileDownload(entity_id: Int) {
        // The second argument 2 selects the download record, matching transferType 2 in the bus
        // handlers.
        val fileTransferEntity:FileTransferEntity? = fileTransferRepository.getIDFIle(entity_id, 2)
        val job=CoroutineScope(Dispatchers.IO).launch {
            if (fileTransferEntity != null) {
                fileTransferEntity.updateTime = System.currentTimeMillis()
                // The speed baseline starts at the bytes already stored, so a resumed download
                // does not count earlier bytes as new traffic.
                var speedTime = fileTransferEntity.updateTime
                var speedSize = fileTransferEntity.currentSize
                RxHttp.postJson(FileUrl.downLoadFile)
                    .tag(fileTransferEntity.id)
                    .add("user_id", CacheUtil.getUserID())
                    .add("id",fileTransferEntity.fileId)
                    .toDownloadFlow(
                        Android10DownloadFactory(appContext,fileTransferEntity.fileName),
                        true
                    ).onProgress { progress ->
                        val nowTime = System.currentTimeMillis()
                        // Example: 51,200 bytes in 200 ms gives 51200 * 1000 / 200 = 256,000 bytes
                        // per second, which is formatted by bytes2kb, uppercased and suffixed with
                        // "/S".
                        val time = nowTime - speedTime
                        val size = progress.currentSize - speedSize
                        if (time > 100) {
                            // Speed is recomputed once more than 100 ms have passed since the last
                            // recomputation, from the bytes received in that interval.
                            fileTransferEntity?.networkSpeed = FileTool.bytes2kb(size * 1000 / time).uppercase()+"/S"
                            fileTransferEntity.updateTime = nowTime
                            speedTime = nowTime
                            speedSize = progress.currentSize
                        }
                        fileTransferEntity.updateTime = nowTime
                        fileTransferEntity.currentSize =progress.currentSize
                        fileTransferEntity.progress = progress.progress
                        // Status 1 is written on every progress tick, so the record reads as
                        // active even between speed updates.
                        fileTransferEntity.status = 1
                        fileTransferRepository.update(fileTransferEntity)
                    }.catch {
                        // A failed download is marked 4. Only ParseException gets a toast with the
                        // server message, and other errors are only stored.
                        fileTransferEntity.status = 4

                        if (it is ParseException){

                            ToastUtils.showShort(getMsg(it))
                        }
                        fileTransferRepository.update(fileTransferEntity)
                    }
                    .collect{
                        // Status 3 marks completion, and the stored path is resolved from the
                        // download result so the file can be opened later.
                        fileTransferEntity.status = 3
                        fileTransferEntity.path="${FileHelper().getFileAbsolutePath(this@FileService,it)}"
                        fileTransferRepository.update(fileTransferEntity)
                        LogUtils.e("下载成功","文件名",fileTransferEntity.fileName)
                    }
            }
        }
        // The job is stored before the completion handler is attached, so the handler's remove
        // always follows the insert even if the job has already finished.
        synchronized(downloadJobs) { downloadJobs[fileTransferEntity!!.id]=job }
        job.invokeOnCompletion {
            if (it!=null){
                LogUtils.e(it.localizedMessage)
                CacheUtil.setFileError(it.localizedMessage!!)
                // A pause or clear cancels the job and writes its own status.
                if (it !is CancellationException) {
                    fileTransferRepository.setIDFileStatus(fileTransferEntity!!.id, 4)
                }
            }
            // Removing the entry and then calling stop lets the service end once the last transfer
            // finishes.
            synchronized(downloadJobs) { downloadJobs.remove(fileTransferEntity!!.id) }
            stop()
        }

    }

    /**
     * 加入上传队列
     */
    fun fileUpload(filePath: String, parent_id: Int, fileEntityId: Int? = null, uploadSpaceType: String) {
        // A given record id re-queues that stored upload without checking its size again, so only
        // new paths go through the size limit below.
        if (fileEntityId != null) {
            filesList.add(fileTransferRepository.getIDFIle(fileEntityId, 1))
        } else {
            val uri = filePath.toUri()
            val size: Long = try {
                // Plain paths and file: URIs are measured through File, and content or other
                // schemes through the resolver-based length helper. A failure here drops the file
                // with a toast.
                if (uri.scheme.isNullOrEmpty() || uri.scheme == "file") {
                    File(filePath).length()
                } else {
                    uri.length(this)
                }
            } catch (e: Exception) {
                LogUtils.e("fileUpload length error", e)
                ToastUtils.showShort("文件读取失败")
                return
            }

            val limit = CacheUtil.getFileUploadMaxSize()
            // A limit of 0 or less turns the check off. With a limit of 100 MB, a 150 MB file is
            // rejected before any record is written.
            if (limit > 0 && size > limit) {
                LogUtils.e("Upload oversize in service: size=$size, limit=$limit")
                ToastUtils.showShort("文件过大")
                return
            }

            val fileName: String = try {
                if (uri.scheme.isNullOrEmpty() || uri.scheme == "file") {
                    File(filePath).name
                } else {
                    uri.displayName(this) ?: File(filePath).name
                }
            } catch (e: Exception) {
                LogUtils.e("fileUpload displayName error", e)
                File(filePath).name
            }

            val uriFile = if (uri.scheme.isNullOrEmpty()) {
                Uri.fromFile(File(filePath)).toString()
            } else {
                filePath
            }

            fileTransferRepository.insert(
                FileTransferEntity(
                    System.currentTimeMillis(),
                    fileName,
                    size,
                    0,
                    0,
                    0L,
                    FileTypeUtils.getFileType(fileName),
                    0,
                    1,
                    CacheUtil.getUserID(),
                    uriFile
                ).apply {
                    parentId = parent_id
                    spaceType = uploadSpaceType
                }
            )
            // The newest record is read back so the queued entity is the stored one, whose id then
            // keys uploadJobs and tags the request.
            val fileData = fileTransferRepository.getUpdatingNewest()
            filesList.add(fileData!!)
        }
    }

    /**
     * 开始上传
     */
    @Synchronized
    private fun fileCreateUpload(){
        //当前同时上传的数量是否已达上限
        if (fileUploadList.size < 3 && filesList.size>0){
            //定义上传的文件
            val sendFile= filesList[0]
            //发送uri
            val sendUri=sendFile.path.toUri()
            //发送文件的父节点id
            val parentId=sendFile.parentId
            //开始上传文件
            fileNetUpload(sendFile,sendUri, parentId, sendFile.spaceType)
            //添加到正在上传集合
            if (filesList.size>0) {
                fileUploadList.add(filesList[0])
            }
            //将上传文件从等待队列中删除
            if (filesList.isNotEmpty()) {
                filesList.removeAt(0)
            }
            // The recursion keeps starting queued files until three are running or the queue is
            // empty. With five queued and none running, three start and two wait. Each completion
            // handler calls this again to fill the freed slot.
            fileCreateUpload()
        }

    }

    /**
     * 网络上传文件
     * @param fileTransferEntity 要修改本地数据库的文件对象
     * @param file 上传的uri
     * @param parent_id 文件父节点 根目录为0
     */
    @OptIn(ExperimentalStdlibApi::class)
    private fun fileNetUpload(
        fileTransferEntity: FileTransferEntity,
        file: Uri,
        parent_id: Int,
        spaceType: String
    ) {
        val job=CoroutineScope(Dispatchers.IO).launch {
            fileTransferEntity.updateTime = System.currentTimeMillis()
            var speedSize = 0L
            // The record id is the request tag, which lets the stop and clear handlers cancel the
            // HTTP call through RxHttpPlugins.cancelAll as well as the coroutine.
            RxHttp.postForm("${FileUrl.addFile}?parent_id=$parent_id&space_type=$spaceType")
                .tag(fileTransferEntity.id)
                .addPart(this@FileService,"file",file)
                .add("user_id", CacheUtil.getUserID())
                .toFlow(BaseRxHttp.wrapResponseParser<FileUploadResponseData>(typeOf<FileUploadResponseData>().javaType))
                .onProgress {
                    val nowTime=System.currentTimeMillis()
                    // Speed is measured from the record's updateTime and the byte count at the
                    // last recomputation, so each figure covers only the latest interval of more
                    // than 100 ms.
                    val time = nowTime - fileTransferEntity.updateTime
                    val sizeFile= it.currentSize-speedSize
                    if (time > 100){
                        fileTransferEntity.networkSpeed = FileTool.bytes2kb(sizeFile * 1000 / time).uppercase()+"/S"
                        fileTransferEntity.updateTime = nowTime
                        speedSize = it.currentSize
                    }
                    fileTransferEntity.status = 1
                    fileTransferEntity.currentSize = it.currentSize
                    fileTransferEntity.progress = it.progress
                    fileTransferRepository.update(fileTransferEntity)

                }.catch {
                    if (it is ParseException){

                        ToastUtils.showShort(getMsg(it))
                    }
                    // Clearing the speed text on failure and on success stops a stale rate from
                    // showing next to a finished record.
                    fileTransferEntity.networkSpeed=""
                    fileTransferEntity.status = 4
                    fileTransferRepository.update(fileTransferEntity)

                }.collect {
                    LogUtils.e("请求结束")
                    fileTransferEntity.status=3
                    // The server id from the response is kept as fileId, which downloads later
                    // send as "id". The "upload_success" event tells other listeners that the list
                    // has changed.
                    fileTransferEntity.fileId=it.Id
                    fileTransferEntity.networkSpeed=""
                    fileTransferRepository.update(fileTransferEntity)
                    BusUtils.post("upload_success")
                }
        }
        synchronized(uploadJobs) { uploadJobs[fileTransferEntity.id]=job }
        job.invokeOnCompletion {
            if (it!=null){
                if (it is CancellationException){
                    LogUtils.e("这里失败了")
                }
                CacheUtil.setFileError(it.localizedMessage!!)
                // A pause or clear cancels the job and writes its own status.
                if (it !is CancellationException) {
                    fileTransferRepository.setIDFileStatus(fileTransferEntity.id, 4)
                }
            }
            // The file leaves the running list before fileCreateUpload runs, which frees its slot
            // for the next queued file.
            fileUploadList.remove(fileTransferEntity)
            synchronized(uploadJobs) { uploadJobs.remove(fileTransferEntity.id) }
            fileCreateUpload()
            stop()
        }

    }

    @BusUtils.Bus(tag = "start")
    fun onFileStart(map: Map<String, Int>) {
        if (map["transferType"] == 1) {
            // An id that already has an upload job is ignored, so repeated "start" events do not
            // launch duplicate transfers of the same record.
            if(uploadJobs[map["id"]]==null) {
                val file = fileTransferRepository.getIDFIle(map["id"]!!, 1)!!
                filesList.add(file)
                fileCreateUpload()
                fileTransferRepository.update(file)
            }
        } else {
            if(downloadJobs[map["id"]]==null) {
                // The record is marked active (1) before fileDownload reads it, so the download
                // starts from a record that already shows as running.
                fileTransferRepository.setIDFileStatus(map["id"]!!, 1)
                fileDownload(map["id"]!!)
            }
        }
    }

    fun onFileAllStart(map: Map<String, Int>) {
    }

    @BusUtils.Bus(tag = "stop")
    fun onFileStop(map: Map<String, Int>) {
        if (map["transferType"] == 1) {
            val file=fileTransferRepository.getIDFIle(map["id"]!!, 1)!!
            // A file with no job is still waiting and only leaves the queue. A running one leaves
            // the running list, its slot is refilled at once, and both its coroutine and tagged
            // request are cancelled.
            if (uploadJobs[map["id"]]==null){
                filesList.remove(file)
            }else{
                fileUploadList.remove(file)
                fileCreateUpload()
                val job=uploadJobs[map["id"]]
                job?.cancel(CancellationException("暂停了上传任务"))
                RxHttpPlugins.cancelAll(map["id"])
            }
        } else {
            val job=downloadJobs[map["id"]]
            job?.cancel(CancellationException("暂停了下载任务"))
            RxHttpPlugins.cancelAll(map["id"])
        }

        // Status 2 marks the transfer as paused for both directions, and the completion handlers
        // do not overwrite it because they skip CancellationException.
        fileTransferRepository.setIDFileStatus(map["id"]!!, 2)

    }

    @BusUtils.Bus(tag = "clear")
    fun onFileClear(map: Map<String, Int>) {

        // Same removal and cancellation as a pause, but no status is written here.
        if (map["transferType"] == 1) {
            val file=fileTransferRepository.getIDFIle(map["id"]!!, 1)!!
            if (uploadJobs[map["id"]]==null){
                filesList.remove(file)
            }else{
                fileUploadList.remove(file)
                fileCreateUpload()
                RxHttpPlugins.cancelAll(map["id"])
                val job=uploadJobs[map["id"]]
                job?.cancel(CancellationException("暂停了上传任务"))
            }
        } else {
            val job=downloadJobs[map["id"]]
            job?.cancel(CancellationException("暂停了下载任务"))
            RxHttpPlugins.cancelAll(map["id"])
        }

    }

    /**
     * With sticky set, BusUtils also delivers an event posted before this service registered.
     */
    @BusUtils.Bus(tag = "all_clear", sticky = true)
    fun onFileAllClear(map: Map<String, Int>) {
        if (map["transferType"] == 1) {
            fileUploadList.clear()
            filesList.clear()
            if (uploadJobs.size>0){
                // The map is copied under the lock, so completion handlers that remove entries
                // during cancellation do not change the collection being iterated.
                synchronized(uploadJobs) { uploadJobs.toMap() }.forEach{
                    RxHttpPlugins.cancelAll(it.key)
                    val job=it.value
                    job?.cancel(CancellationException("暂停了上传任务"))
                }
            }
            // After the queues are emptied and the jobs cancelled, every record of that transfer
            // type is set to 2 in a single repository call.
            fileTransferRepository.setTransferTypeFileStatus(1, 2)
        } else {
            if (downloadJobs.size>0){
                synchronized(downloadJobs) { downloadJobs.toMap() }.forEach{
                    RxHttpPlugins.cancelAll(it.key)
                    val job=it.value
                    job?.cancel(CancellationException("暂停了下载任务"))
                }
            }
            fileTransferRepository.setTransferTypeFileStatus(2, 2)
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Unregistering ends bus delivery to this destroyed instance. Jobs still running are not
        // cancelled here.
        BusUtils.unregister(this)
    }
}
