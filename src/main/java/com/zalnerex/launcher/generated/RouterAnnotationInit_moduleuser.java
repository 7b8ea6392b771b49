/*
 * Registers the user module's screens with the router: the single static init method passes, for
 * each of 24 activity classes, a path string, the class object and the value 1 to
 * ServiceLoader.putPage. The class keeps no state of its own, so nothing is registered until init
 * runs, and running it again simply repeats the same 24 calls.
 */
package com.zalnerex.launcher.generated;

import com.zalnerex.launcher.router.ServiceLoader;
import com.zalnerex.launcher.user.ApplicationActivity;
import com.zalnerex.launcher.user.ApplicationNewActivity;
import com.zalnerex.launcher.user.DayWordsFavoritesActivity;
import com.zalnerex.launcher.user.DayWordsHistoryActivity;
import com.zalnerex.launcher.user.DayWordsSearchActivity;
import com.zalnerex.launcher.user.GrowthRecordActivity;
import com.zalnerex.launcher.user.bind.WeChatBindActivity;
import com.zalnerex.launcher.user.center.UserCenterActivity;
import com.zalnerex.launcher.user.countdown.CountDownActivity;
import com.zalnerex.launcher.user.device.DeviceInfoActivity;
import com.zalnerex.launcher.user.graduate.StudentGraduateActivity;
import com.zalnerex.launcher.user.info.ReplenishMessageActivity;
import com.zalnerex.launcher.user.lock.UserLockActivity;
import com.zalnerex.launcher.user.login.LoginActivity;
import com.zalnerex.launcher.user.login.UserReminderActivity;
import com.zalnerex.launcher.user.login.WeChatLoginBindInfoActivity;
import com.zalnerex.launcher.user.password.ForgotPasswordActivity;
import com.zalnerex.launcher.user.password.ModifyPasswordActivity;
import com.zalnerex.launcher.user.password.PasswordModifyByPhoneActivity;
import com.zalnerex.launcher.user.password.PasswordModifyByQuestionActivity;
import com.zalnerex.launcher.user.protocol.DirectionActivity;
import com.zalnerex.launcher.user.protocol.UserAgreementActivity;
import com.zalnerex.launcher.user.security.question.SecurityQuestionActivity;
import com.zalnerex.launcher.user.signature.StudentSignatureActivity;

public class RouterAnnotationInit_moduleuser {

    /**
     * Each path string is passed exactly as written, so a path changed here must also be changed
     * wherever a page is looked up by that string. Every call passes the same third argument, 1,
     * and no two calls use the same path.
     */
    public static void init() {
        ServiceLoader.putPage("/user/center/bind/WeChat", WeChatBindActivity.class, 1);
        ServiceLoader.putPage("/user/direction", DirectionActivity.class, 1);
        ServiceLoader.putPage("/user/agreement", UserAgreementActivity.class, 1);
        ServiceLoader.putPage("/user/center", UserCenterActivity.class, 1);
        ServiceLoader.putPage("/user/signature", StudentSignatureActivity.class, 1);
        ServiceLoader.putPage("/user/password/modify", ModifyPasswordActivity.class, 1);
        // Unlike most entries, this path and the one for ReplenishMessageActivity begin with
        // /library rather than /user, although both classes come from the user packages imported
        // above.
        ServiceLoader.putPage("/library/password/forget", ForgotPasswordActivity.class, 1);
        ServiceLoader.putPage("/user/password/modifyByPhone", PasswordModifyByPhoneActivity.class, 1);
        ServiceLoader.putPage("/user/password/modifyByQuestion", PasswordModifyByQuestionActivity.class, 1);
        ServiceLoader.putPage("/user/app", ApplicationActivity.class, 1);
        ServiceLoader.putPage("/user/appNewView", ApplicationNewActivity.class, 1);
        ServiceLoader.putPage("/user/center/dayWordsFavorites", DayWordsFavoritesActivity.class, 1);
        ServiceLoader.putPage("/user/center/dayWordsHistory", DayWordsHistoryActivity.class, 1);
        ServiceLoader.putPage("/user/center/dayWordsSearch", DayWordsSearchActivity.class, 1);
        ServiceLoader.putPage("/user/center/growthRecord", GrowthRecordActivity.class, 1);
        ServiceLoader.putPage("/user/count/down", CountDownActivity.class, 1);
        ServiceLoader.putPage("/user/graduate", StudentGraduateActivity.class, 1);
        ServiceLoader.putPage("/user/info/security", SecurityQuestionActivity.class, 1);
        ServiceLoader.putPage("/user/reminder", UserReminderActivity.class, 1);
        ServiceLoader.putPage("/user/login/wechat/bind", WeChatLoginBindInfoActivity.class, 1);
        ServiceLoader.putPage("/user/login", LoginActivity.class, 1);
        ServiceLoader.putPage("/user/lock", UserLockActivity.class, 1);
        ServiceLoader.putPage("/library/user/info/replenish", ReplenishMessageActivity.class, 1);
        // The path /qr/code maps to DeviceInfoActivity from the user.device package; the path and
        // the class name share no words, so a search by either one alone will not find the other.
        ServiceLoader.putPage("/qr/code", DeviceInfoActivity.class, 1);
    }

}
