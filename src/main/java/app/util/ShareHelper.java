/*
 * Shares web pages and images through the Umeng social SDK and reports each finished share to the
 * server. Both share methods store the caller's ShareSource in the static shareSource field, check
 * that the target app is installed (showing a toast if it is not), map the int shareType to a
 * SHARE_MEDIA platform, and attach a callback. On success that callback calls reportShareResult,
 * which reads the static shareSource, so the report uses the source from the most recent share
 * call. Callers can pass a NoOpShareListener subclass to receive the same four callback events
 * after the built-in toasts.
 */
package app.util;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanevan.qingshuomentor.App;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import app.network.CompatResponseObserver;
import app.network.RetrofitClient;
import app.rx.SchedulerTransformer;
import app.ui.toast.ToastHelper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 友盟分享工具类
 *
 */

public class ShareHelper {

    /**
     * Written by shareWebPage and shareImage, and read later by reportShareResult when the SDK
     * reports success; it holds only the latest value.
     */
    public static ShareSource shareSource;

    public ShareHelper() {
        // Any attempt to create an instance throws, so only the static members are used.
        throw new IllegalStateException();
    }

    /**
     * 分享网页
     *
     * @param activity  activity
     * @param shareUrl  分享url
     * @param title     标题
     * @param thumb     缩略图
     * @param explain   内容
     * @param shareType 分享类型 0微信，1朋友圈，2QQ，3新浪
     * @param source    分享来源
     * @param listener  友盟分享监听
     */
    public static void shareWebPage(@NonNull Activity activity, String shareUrl, String title, String thumb, String explain, int shareType, ShareSource source, @Nullable NoOpShareListener listener) {
        ShareAction mShareAction = new ShareAction(activity);
        // Set before the install check, so the field changes even when no share is started.
        shareSource = source;
        UMWeb web = new UMWeb(shareUrl);
        web.setTitle(title);
        // The thumb string is passed straight to UMImage, which builds the thumbnail from it.
        web.setThumb(new UMImage(activity, thumb));
        web.setDescription(explain);
        //判断手机中是否安装应用app
        if (isPlatformMissing(activity, shareType)) {
            String msg;
            // Type 2 gets the QQ message, any type other than 0, 1 or 2 gets the weibo message,
            // and types 0 and 1 get the WeChat message.
            if (shareType == 2) {
                msg = "您的手机未安装QQ，请先下载QQ";
            } else if (shareType != 0 && shareType != 1) {
                msg = "您的手机未安装微博，请先微博APP";
            } else {
                msg = "您的手机未安装微信，请先下载微信APP.";
            }
            ToastHelper.getInstance().show(msg);

        } else {
            switch (shareType) {
                case 0:
                    mShareAction.setPlatform(SHARE_MEDIA.WEIXIN);
                    break;
                case 1:
                    mShareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                    break;
                case 2:
                    // When ShareConfig.shouldShareQqToSina() is true, type 2 goes to SINA instead
                    // of QQ; the install check above still tests the package chosen for type 2.
                    if (ShareConfig.shouldShareQqToSina()) {
                        mShareAction.setPlatform(SHARE_MEDIA.SINA);
                    } else {
                        mShareAction.setPlatform(SHARE_MEDIA.QQ);
                    }
                    break;
                case 3:
                    mShareAction.setPlatform(SHARE_MEDIA.SINA);
                    break;
            }
            // The anonymous callback behaves like ForwardingShareListener: it shows toasts on
            // start and error, reports on success, and then forwards each event to the optional
            // listener.
            mShareAction.withMedia(web).setCallback(new UMShareListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {
                    ToastHelper.getInstance().show("正在分享，请稍候");
                    if (null != listener) {
                        listener.onStart(share_media);
                    }
                }

                @Override
                public void onResult(SHARE_MEDIA share_media) {
                    reportShareResult(share_media);
                    if (null != listener) {
                        listener.onResult(share_media);
                    }
                }

                @Override
                public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                    ToastHelper.getInstance().show("分享失败");
                    if (null != listener) {
                        listener.onError(share_media, throwable);
                    }
                }

                @Override
                public void onCancel(SHARE_MEDIA share_media) {
                    if (null != listener) {
                        listener.onCancel(share_media);
                    }
                }
            }).share();
        }
    }

    /**
     * 汇报分享结果
     *
     * @param shareMedia
     */
    public static void reportShareResult(SHARE_MEDIA shareMedia) {
        // Nothing is sent for guests.
        if (!App.isLoggedIn()) return;

        Map<String, Object> map = new HashMap<>();
        // The name is read before the null check below, so a null source returns early after the
        // map is built.
        map.put("shareEnum", shareSourceName(shareSource));

        if (shareSource == null) return;
        // Both WEIXIN and WEIXIN_CIRCLE report toType 1, QQ reports 2 and SINA reports 3; any
        // other platform sends the request without a toType key.
        switch (shareMedia) {
            case WEIXIN:
            case WEIXIN_CIRCLE:
                map.put("toType", 1);
                break;
            case QQ:
                map.put("toType", 2);
                break;
            case SINA:
                map.put("toType", 3);
                break;
            default:
                break;
        }

        // Runs the request on the threads chosen by SchedulerTransformer, and the observer from
        // createVoid receives the response.
        RetrofitClient.getApiCompat()
                .shareCallBack(map, App.deviceTokenJson, App.headToken)
                .compose(new SchedulerTransformer<>())
                .subscribe(CompatResponseObserver.createVoid());
    }

    /**
     * Maps each source to its enum constant name; any other value, including null and LIVE, falls
     * through to the final return.
     */
    public static String shareSourceName(ShareSource shareSource) {
        if (shareSource == ShareSource.DYNAMIC) return "DYNAMIC";
        if (shareSource == ShareSource.MENTOR) return "MENTOR";
        if (shareSource == ShareSource.MAGAZINE) return "MAGAZINE";
        if (shareSource == ShareSource.DISCOVER) return "DISCOVER";
        if (shareSource == ShareSource.HELP) return "HELP";
        if (shareSource == ShareSource.COURSE) return "COURSE";
        return "";
    }

    /**
     * 判断手机中是否安装应用app
     *
     * @param activity
     * @param shareType
     * @return 未安装时返回true
     */
    public static boolean isPlatformMissing(@NonNull Activity activity, int shareType) {
        String appPackageName = "";
        // Loads every installed package once, then scans the list in order for an exact match with
        // the package name chosen below.
        List<PackageInfo> packageInfo = activity.getPackageManager().getInstalledPackages(0);
        switch (shareType) {
            case 0:
            case 1:
                appPackageName = "com.tencent.mm";
                break;
            case 2:
                appPackageName = "com.tencent.mobileqq";
                break;
            // Unknown types fall through to the same package as type 3.
            case 3:
            default:
                appPackageName = "com.sina.weibo";
                break;
        }
        if (packageInfo != null) {
            for (int i = 0; i < packageInfo.size(); i++) {
                String pn = packageInfo.get(i).packageName;
                if (pn.equals(appPackageName)) {
                    return false;
                }
            }
        }
        // A null list or no match both count as missing.
        return true;
    }

    /**
     * Named callback used by shareImage; a null listener is allowed, and in that case only the
     * toasts and the success report run.
     */
    public static class ForwardingShareListener implements UMShareListener {
        public final NoOpShareListener listener;

        public ForwardingShareListener(NoOpShareListener listener) {
            this.listener = listener;
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {
            ToastHelper.getInstance().show("正在分享，请稍候");
            if (null != listener) {
                listener.onStart(share_media);
            }
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            reportShareResult(share_media);
            if (null != listener) {
                listener.onResult(share_media);
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ToastHelper.getInstance().show("分享失败");
            if (null != listener) {
                listener.onError(share_media, throwable);
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            if (null != listener) {
                listener.onCancel(share_media);
            }
        }
    }

    public enum ShareSource {
        DYNAMIC, //动态分享
        MENTOR, //名家分享
        MAGAZINE, //杂志分享
        DISCOVER, //发现分享
        HELP, //求助分享
        COURSE,
        LIVE;

        ShareSource() {
        }
    }

    /**
     * 不做任何实现的分享 监听
     */
    public static class NoOpShareListener implements UMShareListener {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
        }
    }

    /**
     * 分享一张图片，或者是二维码
     *
     * @param activity
     * @param bitmap
     * @param shareType 分享类型
     * @param listener
     */
    public static void shareImage(@NonNull Activity activity, Bitmap bitmap, int shareType, ShareSource shareSource, @Nullable NoOpShareListener listener) {
        ShareHelper.shareSource = shareSource;
        ShareAction mShareAction = new ShareAction(activity);
        // compressBitmap runs twice, once for the full image and once for the thumbnail, and each
        // call produces its own new Bitmap.
        UMImage image = new UMImage(activity, compressBitmap(bitmap));
        image.setThumb(new UMImage(activity, compressBitmap(bitmap)));
        // SCALE sets the SDK's compression style for this image on top of the JPEG compression
        // done here.
        image.compressStyle = UMImage.CompressStyle.SCALE;//大小压缩
        //判断手机中是否安装应用app
        if (isPlatformMissing(activity, shareType)) {
            String msg;
            if (shareType == 2) {
                msg = "您的手机未安装QQ，请先下载QQ";
            } else if (shareType != 0 && shareType != 1) {
                msg = "您的手机未安装微博，请先微博APP";
            } else {
                msg = "您的手机未安装微信，请先下载微信APP.";
            }
            ToastHelper.getInstance().show(msg);

        } else {
            switch (shareType) {
                case 0:
                    mShareAction.setPlatform(SHARE_MEDIA.WEIXIN);
                    break;
                case 1:
                    mShareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                    break;
                case 2:
                    // Unlike shareWebPage, type 2 always goes to QQ here.
                    mShareAction.setPlatform(SHARE_MEDIA.QQ);
                    break;
                case 3:
                    mShareAction.setPlatform(SHARE_MEDIA.SINA);
                    break;
                default:
                    break;
            }
            mShareAction.withMedia(image).setCallback(new ForwardingShareListener(listener)).share();
        }
    }

    /**
     * Re-encodes the bitmap as JPEG, lowering the quality until the output is at most 128 KB, and
     * decodes the result into a new Bitmap.
     */
    public static Bitmap compressBitmap(Bitmap image) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        // The first pass at quality 100 gives the starting size; the loop runs only if that is too
        // large.
        image.compress(Bitmap.CompressFormat.JPEG, 100, os);
        int options = 90;
        //循环判断如果压缩后图片是否大于128kb,大于继续压缩
        while (os.toByteArray().length / 1024 > 128 && options >= 0) {
            //重置baos即清空baos
            os.reset();
            //这里压缩options%，把压缩后的数据存放到baos中
            image.compress(Bitmap.CompressFormat.JPEG, options, os);
            // Qualities tried are 90, 80 and so on down to 0, then the loop stops even if the
            // output is still too large. For example, 300 KB at 100, 200 KB at 90 and 120 KB at 80
            // stops after the 80 pass.
            options -= 10;
        }
        //把压缩后的数据baos存放到ByteArrayInputStream中
        ByteArrayInputStream bs = new ByteArrayInputStream(os.toByteArray());
        //把ByteArrayInputStream数据生成图片
        Bitmap bitmap = BitmapFactory.decodeStream(bs, null, null);
        return bitmap;
    }
}
