// Stand-in for the MDM module's pages (com.zalnerex.system.mdm): the device-admin and licence
// activation guide, and the MDM security page. Both are shown as plain dialogs.
package com.zalnerex.system.mdm;

import android.app.Activity;
import android.app.AlertDialog;

public class MdmRouter {

    /** The activation guide: the device admin or the licence is not active. */
    public void initGuideView(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("设备未激活")
                .setMessage("设备管理器或授权未激活，请联系学海老师激活设备后再登录。")
                .setPositiveButton("确定", null)
                .show();
    }

    /** The MDM security page: the MDM service is not running. */
    public void initSafeView(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("设备安全")
                .setMessage("MDM服务未运行，请重启设备或联系学海老师。")
                .setPositiveButton("确定", null)
                .show();
    }
}
