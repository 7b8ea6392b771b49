package com.zalnerex.launcher.data;

import java.util.ArrayList;
import java.util.List;

/**
 * The count-downs last received from the platform.
 */
public final class CountDownConfig {
    private static final CountDownConfig INSTANCE = new CountDownConfig();
    private volatile List<CountDown> countDowns;

    public static CountDownConfig getInstance() {
        return INSTANCE;
    }

    public List<CountDown> getCountDowns() {
        return countDowns;
    }

    public void parse2CountDowns(List<CountDown> list) {
        countDowns = list == null ? null : new ArrayList<>(list);
    }

    /** Whether [list] differs from the count-downs kept. */
    public boolean isChanged(List<CountDown> list) {
        return !list.equals(countDowns);
    }

    /** Keeps [list] as the count-downs (with the student's switches). */
    public void saveCountDowns(List<CountDown> list) {
        parse2CountDowns(list);
    }
}
