/*
 * Builds the QR code bitmap shown on the About screen. It emits one bitmap and then completes. The
 * encoded text is either a fixed link built from the package name or a download path on the
 * configured server.
 */
package com.selsatec.installer.ui.user;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.selsatec.installer.R;
import com.selsatec.installer.manager.ServerConfig;
import com.selsatec.installer.manager.SettingKeys;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class QrCodeGenerator implements ObservableOnSubscribe<Bitmap> {
    final AboutActivity activity;
    /**
     * True selects the fixed link; false selects the server path built from the version reply.
     */
    final boolean useAppLink;

    QrCodeGenerator(AboutActivity internalActivity, boolean defaultUseAppLink) {
        this.activity = internalActivity;
        this.useAppLink = defaultUseAppLink;
    }

    @Override
    public void subscribe(ObservableEmitter<Bitmap> emitter) {
        ServerConfig.getInstance().getServerIp();
        // upgradePath and apkName are filled in by VersionResultHandler. Before that reply
        // arrives, the path holds whatever the activity had in them.
        String devPath = "http://" + SettingKeys.getServerIp() + "/" + activity.upgradePath + "/" + activity.apkName;
        // The size is read from a dimension resource and passed through dp2px before encoding.
        int size = (int) activity.context.getResources().getDimension(mivania.libdialog.R.dimen.x200);
        Bitmap logoBitmap = BitmapFactory.decodeResource(activity.context.getResources(),
                R.mipmap.ic_launcher);
        // The launcher icon is passed as the logo, and the code is drawn in dark gray #222222.
        emitter.onNext(QRCodeEncoder.syncEncodeQRCode(
                useAppLink ? "http://a.app.qq.com/o/simple.jsp?pkgname=" + "com.selsatec.installer" : devPath,
                BGAQRCodeUtil.dp2px(activity.context, size), Color.parseColor("#222222"), logoBitmap));
        emitter.onComplete();
    }
}
