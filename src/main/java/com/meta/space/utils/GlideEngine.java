/*
 * Loads thumbnails and covers into ImageViews through Glide, serving both as the picture
 * selector's ImageEngine and as the app's file-list icon loader. One shared instance is handed out
 * by createGlideEngine. Every method first asks ActivityCompatHelper.assertValidRequest whether
 * the context may be used, and returns without loading when it refuses. The loadImageFileCover
 * overloads turn a numeric file type into a view: types 1 and 4 load real content with a center
 * crop and 4pt rounded corners, and other codes load a fixed mipmap icon, falling back to the
 * folder icon.
 */
package com.meta.space.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Px;

import com.blankj.utilcode.util.AdaptScreenUtils;
import com.blankj.utilcode.util.FileUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.utils.ActivityCompatHelper;
import com.meta.space.R;
import com.meta.space.config.AppConfig;
import com.meta.space.dao.file.FileTransferEntity;
import com.meta.space.entity.response.FileListResponseBean;

public class GlideEngine implements ImageEngine {

    /**
     * Returns the shared instance. The JVM initialises InstanceHolder on first access, so the
     * instance is built lazily and only once, even with concurrent callers.
     */
    public static GlideEngine createGlideEngine() {
        return InstanceHolder.instance;
    }

    private static final class InstanceHolder {
        static final GlideEngine instance = new GlideEngine();
    }

    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // Checked before touching Glide; when the helper rejects the context the method returns
        // and the view is not touched.
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // No size override, so Glide sizes the decode to the target view.
        Glide.with(context)
                .load(url)
                .into(imageView);
    }


    /**
     * Cover for a transfer record: type 1 decodes the image at its path, type 4 decodes a video
     * frame, and any other type shows an icon chosen by the switch below.
     */
    public void loadImageFileCover(@NonNull Context context, @NonNull ImageView imageView, @NonNull FileTransferEntity localMedia) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        if (localMedia.getType() == 1 ) {
            if (localMedia.getPath().contains("content://")) {
                // CenterCrop runs before RoundedCorners, so the corners are cut on the cropped
                // area. The radius is 4pt converted to pixels by AdaptScreenUtils, and icon_img
                // replaces the image when the load fails.
                Glide.with(context)
                        .load(Uri.parse(localMedia.getPath()))
                        .transform(new CenterCrop(), new RoundedCorners(AdaptScreenUtils.pt2Px(4f)))
                        .error(R.mipmap.icon_img)
                        .into(imageView);

                return;
            }
            Glide.with(context)
                    .load(FileUtils.getFileByPath(localMedia.getPath()))
                    .transform(new CenterCrop(), new RoundedCorners(AdaptScreenUtils.pt2Px(4f)))
                    .error(R.mipmap.icon_img)
                    .into(imageView);
            return;
        } else if (localMedia.getType() == 4 ) {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (localMedia.getPath().contains("content://")) {
                // frame(1000000) asks Glide's video decoder for the frame at 1,000,000
                // microseconds, one second into the clip. These options are installed as the
                // request manager's defaults before load, and icon_video is the error image.
                Glide.with(context)
                        .setDefaultRequestOptions(new RequestOptions()
                                .frame(1000000)
                                .centerCrop())
                        .load(Uri.parse(localMedia.getPath()))
                        .transform(new CenterCrop(), new RoundedCorners(AdaptScreenUtils.pt2Px(4f)))
                        .error(R.mipmap.icon_video)
                        .into(imageView);
                return;
            }
            Glide.with(context)
                    .setDefaultRequestOptions(new RequestOptions()
                            .frame(1000000)
                            .centerCrop())
                    .load(FileUtils.getFileByPath(localMedia.getPath()))
                    .transform(new CenterCrop(), new RoundedCorners(AdaptScreenUtils.pt2Px(4f)))
                    .error(R.mipmap.icon_video)
                    .into(imageView);
            return;
        }else {
            // Any code without a case, such as 0 or 3, reaches default and shows the folder icon;
            // e.g. type 6 shows icon_table.
            int resId;
            switch (localMedia.getType()){
                case 2:
                    //音频
                    resId = R.mipmap.icon_music;
                    break;
                case 5:
                    //文档
                    resId = R.mipmap.icon_document;
                    break;
                case 6:
                    //Table
                    resId = R.mipmap.icon_table;
                    break;
                case 7:
                    //ppt
                    resId = R.mipmap.icon_ppt;
                    break;
                case 8:
                    //archive
                    resId = R.mipmap.icon_archive;
                    break;
                case 99:
                    //Other
                    resId = R.mipmap.icon_other;
                    break;
                default:
                    //文件夹
                    resId = R.mipmap.icon_folder;
            }
            Glide.with(context)
                    .load(resId)
                    .into(imageView);
        }
    }

    /**
     * Remote variant keyed by an explicit type. For types 1 and 4, avatarUrl is loaded as an
     * ordinary image with no frame option, so the two differ only in the error icon; e.g. type 4
     * with a URL that fails shows icon_video.
     */
    public void loadImageFileCover(@NonNull Context context, @NonNull ImageView imageView,@NonNull int fileType , @NonNull String avatarUrl) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        int resImgId, resId;
        if (fileType == 1 || fileType == 4) {
            //图片 视频
            RequestBuilder<Drawable> apply = Glide.with(context)
                    .load(avatarUrl)
                    .transform(new CenterCrop(), new RoundedCorners(AdaptScreenUtils.pt2Px(4f)));

            if (fileType == 1){
                resImgId= R.mipmap.icon_img;
            }else {
                resImgId= R.mipmap.icon_video;
            }
            apply.error(resImgId).into(imageView);
        }else {
            switch (fileType){
                case 2:
                    //音频
                    resId = R.mipmap.icon_music;
                    break;
                case 5:
                    //文档
                    resId = R.mipmap.icon_document;
                    break;
                case 6:
                    //Table
                    resId = R.mipmap.icon_table;
                    break;
                case 7:
                    //ppt
                    resId = R.mipmap.icon_ppt;
                    break;
                case 8:
                    //archive
                    resId = R.mipmap.icon_archive;
                    break;
                case 99:
                    //Other
                    resId = R.mipmap.icon_other;
                    break;
                default:
                    //文件夹
                    resId = R.mipmap.icon_folder;
            }
            Glide.with(context)
                    .load(resId)
                    .into(imageView);
        }
    }

    /**
     * Same mapping, driven by a server list item. The image URL is the plain string concatenation
     * of AppConfig.INSTANCE.getLightImage() and data.getLight_image(), with no separator added
     * between them.
     */
    public void loadImageFileCover(@NonNull Context context, @NonNull ImageView imageView, FileListResponseBean data) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        int resImgId;
        int resId;
        if (data.getApp_file_type() == 1 || data.getApp_file_type() == 4) {
            //图片 视频
            RequestBuilder<Drawable> apply = Glide.with(context)
                    .load(AppConfig.INSTANCE.getLightImage()+data.getLight_image())
                    .transform(new CenterCrop(), new RoundedCorners(AdaptScreenUtils.pt2Px(4f)));

            if (data.getApp_file_type() == 1){
                resImgId= R.mipmap.icon_img;
            }else {
                resImgId= R.mipmap.icon_video;
            }
            apply.error(resImgId).into(imageView);
        }else {
            switch (data.getApp_file_type()){
                case 2:
                    //音频
                    resId = R.mipmap.icon_music;
                    break;
                case 5:
                    //文档
                    resId = R.mipmap.icon_document;
                    break;
                case 6:
                    //Table
                    resId = R.mipmap.icon_table;
                    break;
                case 7:
                    //ppt
                    resId = R.mipmap.icon_ppt;
                    break;
                case 8:
                    //archive
                    resId = R.mipmap.icon_archive;
                    break;
                case 99:
                    //Other
                    resId = R.mipmap.icon_other;
                    break;
                default:
                    //文件夹
                    resId = R.mipmap.icon_folder;
            }
            Glide.with(context)
                    .load(resId)
                    .into(imageView);
        }
    }

    /**
     * Icon-only variant that never loads content: types 1 and 4 get their own icons here instead
     * of a decoded image, and unknown codes get the folder icon.
     */
    public void loadImageFileCover(@NonNull Context context, @NonNull ImageView imageView, @NonNull int fileType) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        int resId;
        switch (fileType){
            case 1:
                //图片
                resId = R.mipmap.icon_img;
                break;
            case 2:
                //音频
                resId = R.mipmap.icon_music;
                break;
            case 4:
                //视频
                resId = R.mipmap.icon_video;
                break;
            case 5:
                //文档
                resId = R.mipmap.icon_document;
                break;
            case 6:
                //Table
                resId = R.mipmap.icon_table;
                break;
            case 7:
                //ppt
                resId = R.mipmap.icon_ppt;
                break;
            case 8:
                //archive
                resId = R.mipmap.icon_archive;
                break;
            case 99:
                //Other
                resId = R.mipmap.icon_other;
                break;
            default:
                //文件夹
                resId = R.mipmap.icon_folder;
        }
        Glide.with(context)
                .load(resId)
                .into(imageView);
    }

    /**
     * override makes Glide decode at maxWidth by maxHeight pixels instead of the view's measured
     * size.
     */
    @Override
    public void loadImage(@NonNull Context context, @NonNull ImageView imageView, @NonNull String url, @Px int maxWidth, @Px int maxHeight) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        Glide.with(context)
                .load(url)
                .override(maxWidth, maxHeight)
                .into(imageView);
    }

    /**
     * Decoded as a Bitmap at 180x180 and then scaled by sizeMultiplier 0.5, so the loaded cover is
     * about 90x90. The 8 passed to RoundedCorners is raw pixels, not converted from pt, and the
     * placeholder shows until the load finishes.
     */
    @Override
    public void loadAlbumCover(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        Glide.with(context)
                .asBitmap()
                .load(url)
                .override(180, 180)
                .sizeMultiplier(0.5f)
                .transform(new CenterCrop(), new RoundedCorners(8))
                .placeholder(R.drawable.ps_image_placeholder)
                .into(imageView);
    }

    /**
     * roundPx goes through AdaptScreenUtils.pt2Px, so the radius is given in pt; e.g. 4 gives the
     * same corners as the file covers. Sizing matches loadAlbumCover without the 0.5 multiplier,
     * so the bitmap targets 180x180.
     */
    public void loadRounded(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView,int roundPx) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        Glide.with(context)
                .asBitmap()
                .load(url)
                .override(180, 180)
                .transform(new CenterCrop(),new RoundedCorners(AdaptScreenUtils.pt2Px(roundPx)))
                .placeholder(R.drawable.ps_image_placeholder)
                .into(imageView);
    }

    /**
     * Grid cells decode at 200x200 pixels with a center crop and show ps_image_placeholder until
     * loaded.
     */
    @Override
    public void loadGridImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        Glide.with(context)
                .load(url)
                .override(200, 200)
                .centerCrop()
                .placeholder(R.drawable.ps_image_placeholder)
                .into(imageView);
    }

    /**
     * Pauses the loads of the request manager bound to this context until resumeRequests is called
     * for it; when the context check fails, nothing is paused.
     */
    @Override
    public void pauseRequests(@NonNull Context context) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        Glide.with(context).pauseRequests();
    }

    /**
     * Restarts loads paused by pauseRequests for the same context.
     */
    @Override
    public void resumeRequests(@NonNull Context context) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        Glide.with(context).resumeRequests();
    }

    /**
     * Private so that InstanceHolder holds the only instance.
     */
    private GlideEngine() {}
}
