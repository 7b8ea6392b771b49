// Stand-in for WeChat's QR sign-in service (the WeChat SDK's diffdev OAuth, which needs WeChat's
// servers): it makes a QR image from the request and reports to the served SDK's OAuthListener
// what a phone does with it (scan, confirm, cancel) or that it timed out; a test or a try plays
// the phone. The platform stand-in turns the auth codes issued here into WeChat users.
package com.zalnerex.platform;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.tencent.mm.opensdk.diffdev.OAuthErrCode;
import com.tencent.mm.opensdk.diffdev.OAuthListener;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

public final class WeChatQrSignIn {
    private static final Map<String, String> issued = new ConcurrentHashMap<>();
    private static volatile OAuthListener pending;
    /** The text of the QR code shown last. */
    public static volatile String qrText;

    private WeChatQrSignIn() {
    }

    /** Starts a sign-in: the listener gets the QR image, or NormalErr for a request without a signature. */
    public static void auth(String appId, String scope, String nonceStr, String timestamp, String signature,
                            OAuthListener listener) {
        if (appId == null || signature == null || signature.isEmpty()) {
            listener.onAuthFinish(OAuthErrCode.WechatAuth_Err_NormalErr, null);
            return;
        }
        qrText = "wechat-login:" + appId + ":" + scope + ":" + nonceStr + ":" + timestamp + ":" + UUID.randomUUID();
        pending = listener;
        listener.onAuthGotQrcode(null, png(qrText));
    }

    /** The phone scanned the code. */
    public static void scan() {
        OAuthListener listener = pending;
        if (listener != null) listener.onQrcodeScanned();
    }

    /** The WeChat user [openId] confirmed on the phone: the listener gets an auth code. */
    public static void confirm(String openId) {
        String code = "wx-" + UUID.randomUUID();
        issued.put(code, openId);
        finish(OAuthErrCode.WechatAuth_Err_OK, code);
    }

    public static void cancel() {
        finish(OAuthErrCode.WechatAuth_Err_Cancel, null);
    }

    public static void timeOut() {
        finish(OAuthErrCode.WechatAuth_Err_Timeout, null);
    }

    /** The WeChat user an auth code was issued for, or null. */
    public static String openIdOf(String authCode) {
        return authCode == null ? null : issued.get(authCode);
    }

    private static void finish(OAuthErrCode code, String authCode) {
        OAuthListener listener = pending;
        pending = null;
        if (listener != null) listener.onAuthFinish(code, authCode);
    }

    private static byte[] png(String text) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
            BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_BYTE_BINARY);
            for (int y = 0; y < matrix.getHeight(); y++) {
                for (int x = 0; x < matrix.getWidth(); x++) {
                    image.setRGB(x, y, matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "PNG", out);
            return out.toByteArray();
        } catch (WriterException | IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
