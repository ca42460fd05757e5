/*
 * Gives activities shared helpers: toasts, keyboard show and hide through NetworkUtils, activity
 * launching from the application context, and image loading through Universal Image Loader with a
 * default placeholder and RGB_565 bitmaps. Most image helpers initialise the shared loader before
 * each display, while loadImage relies on an earlier initialisation. clearImageCache empties the
 * caches only when the loader has been initialised.
 */
package com.selsatec.installer.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.selsatec.installer.EApplication;
import com.selsatec.installer.R;
import com.selsatec.installer.service.ServiceContract;
import com.selsatec.installer.util.ImageLoaderKit;
import com.selsatec.installer.util.NetworkUtils;
import com.selsatec.installer.util.ResourceUtils;
import com.selsatec.installer.widget.CircleImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

public abstract class TBaseActivity extends AppCompatActivity implements ServiceContract {

    /**
     * The toast is made with the application context rather than this activity; the tag argument
     * is not read.
     */
    public void showToast(String message, String tag) {
        Toast.makeText(EApplication.getApp(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Delegates to the NetworkUtils singleton built on the application context and passes the
     * caller's context and field through.
     */
    public void hideKeyboard(Context context, EditText editText) {
        NetworkUtils.getInstance(EApplication.getApp()).hideKeyboard(context, editText);
    }

    /**
     * Same as hideKeyboard; the name PasswordActivity and CabinetConfigActivity call.
     */
    public void hideSoftInput(Context context, EditText editText) {
        hideKeyboard(context, editText);
    }

    /**
     * Calls AppCompatActivity.finish directly, so any finish override declared in a subclass is
     * bypassed.
     */
    public void closeActivity() {
        super.finish();
    }

    public void showKeyboard(Context context, EditText editText) {
        NetworkUtils.getInstance(EApplication.getApp()).showKeyboard(context, editText);
    }

    /**
     * Only reapplies the app language to the given context through ResourceUtils.
     */
    protected void dismissPendingDialog(Context context) {
        ResourceUtils.getInstance(context).applyLanguage(context);
    }

    /**
     * Starts the target from the application context, which Android allows only with
     * FLAG_ACTIVITY_NEW_TASK; CLEAR_TOP closes any activities above an existing instance of the
     * target.
     */
    public void openActivity(final Class<?> target) {
        Intent intent = new Intent();
        intent.setClass(TBaseActivity.this, target);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        EApplication.getApp().startActivity(intent);
    }

    /**
     * Does nothing for a null view. Unlike the other loaders it never calls init, so the shared
     * ImageLoader must already be initialised.
     */
    public void loadImage(String url, ImageView imageView) {
        if(null == imageView) {
            return ;
        }
        // RGB_565 stores 2 bytes per pixel instead of the 4 of ARGB_8888, so a 100 x 100 image
        // takes 20,000 bytes rather than 40,000 and has no transparency.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.default_img)//设置图片在下载期间显示的图片
                .showImageForEmptyUri(R.drawable.default_img)//设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.default_img)//设置图片加载/解码过程中错误时候显示的图片
                .cacheInMemory(true)//设置下载的图片是否缓存在内存中
                .cacheOnDisc(true)//设置下载的图片是否缓存在SD卡中
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

        ImageLoader.getInstance().displayImage(url, imageView, options);
    }

    public void loadCircleImage(String url, CircleImageView circleImageView, Marker marker) {
        if(null == circleImageView) {
            return ;
        }
        ImageLoader imageLoader = ImageLoader.getInstance();
        // init is called on each use with the default configuration from ImageLoaderKit, so this
        // helper does not rely on setup done elsewhere.
        imageLoader.init(ImageLoaderKit.getDefaultConfig(EApplication.getApp()));
        // EXACTLY decodes the image scaled down to the target size, and the plain displayer shows
        // it without animation.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.default_img)//设置图片在下载期间显示的图片
                .showImageForEmptyUri(R.drawable.default_img)//设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.default_img)//设置图片加载/解码过程中错误时候显示的图片
                .cacheInMemory(true)//设置下载的图片是否缓存在内存中
                .cacheOnDisc(true)//设置下载的图片是否缓存在SD卡中
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY)
                .displayer(new SimpleBitmapDisplayer()) // default
                .build();
        ImageLoader.getInstance().displayImage(url, circleImageView, options);
    }

    /**
     * enableCache switches memory and disk caching together; both branches fade the image in over
     * 2000 ms.
     */
    public void loadImageWithFade(String url, ImageView imageView, boolean enableCache) {
        if (null == imageView) {
            return;
        }
        ImageLoader imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderKit.getDefaultConfig(EApplication.getApp()));
        if (enableCache) {
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .showStubImage(R.drawable.default_img)//设置图片在下载期间显示的图片
                    .showImageForEmptyUri(R.drawable.default_img)//设置图片Uri为空或是错误的时候显示的图片
                    .showImageOnFail(R.drawable.default_img)//设置图片加载/解码过程中错误时候显示的图片
                    .cacheInMemory(true)//设置下载的图片是否缓存在内存中
                    .cacheOnDisc(true)//设置下载的图片是否缓存在SD卡中
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .imageScaleType(ImageScaleType.EXACTLY)
                    .displayer(new FadeInBitmapDisplayer(2000))
                    .build();
            ImageLoader.getInstance().displayImage(url, imageView, options);
        } else {
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .showStubImage(R.drawable.default_img)//设置图片在下载期间显示的图片
                    .showImageForEmptyUri(R.drawable.default_img)//设置图片Uri为空或是错误的时候显示的图片
                    .showImageOnFail(R.drawable.default_img)//设置图片加载/解码过程中错误时候显示的图片
                    .cacheInMemory(false)//设置下载的图片是否缓存在内存中
                    .cacheOnDisc(false)//设置下载的图片是否缓存在SD卡中
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .imageScaleType(ImageScaleType.EXACTLY)
                    .displayer(new FadeInBitmapDisplayer(2000))
                    .build();
            ImageLoader.getInstance().displayImage(url, imageView, options);
        }
    }
    
    /**
     * The most general loader: the caller picks the placeholder, the caching and the fade duration
     * in milliseconds.
     */
    public void loadImageWithOptions(String url, ImageView imageView, int defaultResId, boolean enableCache, int fadeDelay) {
        if (null == imageView) {
            return;
        }
        ImageLoader imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderKit.getDefaultConfig(EApplication.getApp()));
        // Zero or negative resource IDs fall back to default_img, so passing 0 shows default_img
        // while loading, for an empty URI and on failure.
        if (defaultResId <= 0) {
            defaultResId = R.drawable.default_img;
        }
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showStubImage(defaultResId)//设置图片在下载期间显示的图片
                .showImageForEmptyUri(defaultResId)//设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(defaultResId)//设置图片加载/解码过程中错误时候显示的图片
                .cacheInMemory(enableCache)//设置下载的图片是否缓存在内存中
                .cacheOnDisc(enableCache)//设置下载的图片是否缓存在SD卡中
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY)
                .displayer(new FadeInBitmapDisplayer(fadeDelay))
                .build();
        ImageLoader.getInstance().displayImage(url, imageView, options);
    }
    /**
     * Clears the disk and memory caches only for an initialised loader and checks each cache for
     * null first; any exception is printed and not rethrown.
     */
    public void clearImageCache() {
        try {
            ImageLoader imageLoader = ImageLoader.getInstance();
            if(null != imageLoader && imageLoader.isInited()) {
                if(null != imageLoader.getDiskCache()) {
                    ImageLoader.getInstance().clearDiskCache();
                }
                if(null != imageLoader.getMemoryCache()) {
                    ImageLoader.getInstance().clearMemoryCache();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empty by default; subclasses may override it.
     */
    public void onResumeHook() {

    }
}
