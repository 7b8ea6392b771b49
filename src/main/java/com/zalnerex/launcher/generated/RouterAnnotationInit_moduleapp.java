package com.zalnerex.launcher.generated;

import com.zalnerex.launcher.developer.ConfigActivity;
import com.zalnerex.launcher.developer.DebugActivity;
import com.zalnerex.launcher.developer.DeveloperActivity;
import com.zalnerex.launcher.developer.NetworkLineActivity;
import com.zalnerex.launcher.home.HomeActivity;
import com.zalnerex.launcher.router.ServiceLoader;

/**
 * Registers the app module's home, developer and debug pages with ServiceLoader. "app/debug" has no
 * leading '/' because that is the path its caller opens.
 */
public class RouterAnnotationInit_moduleapp {

    public static void init() {
        ServiceLoader.putPage("/app/home", HomeActivity.class, 1);
        ServiceLoader.putPage("/app/developer", DeveloperActivity.class, 1);
        ServiceLoader.putPage("/app/config", ConfigActivity.class, 1);
        ServiceLoader.putPage("/app/network/lines", NetworkLineActivity.class, 1);
        ServiceLoader.putPage("app/debug", DebugActivity.class, 1);
    }
}
