package com.zalnerex.provider.utils;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.zalnerex.launcher.platform.R;

/**
 * Stands in for the provider app's avatar helper: plain placeholder avatars.
 */
public final class CPVDAvatar {
    public static int getPlaceholderAvatar() {
        return R.drawable.ic_home_app_default;
    }

    public static int getErrorAvatar() {
        return R.drawable.ic_home_app_default;
    }

    public static Drawable getTextAvatarDrawable(Context context) {
        return new ColorDrawable(0xFF56CCF2);
    }
}
