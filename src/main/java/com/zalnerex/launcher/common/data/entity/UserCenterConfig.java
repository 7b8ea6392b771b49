/*
 * Holds the user center's config as read-only data: a notice text, a growth-record entry with a
 * visibility flag and its address, and the exams' count-downs; there are no setters, so whatever
 * builds it fills the fields directly.
 */
package com.zalnerex.launcher.common.data.entity;

import com.zalnerex.launcher.data.CountDown;

import java.util.ArrayList;
import java.util.List;

/**
 * The user center's config from the platform: the user notice, the growth record and the exams'
 * count-downs.
 */
public class UserCenterConfig {
    private NoteBean note;
    private ArchiveBean archive;
    /**
     * Starts empty, so getCountDown gives an empty list, not null, when nothing fills it; note and
     * archive have no default and can be null.
     */
    private List<CountDown> countDown = new ArrayList<>();

    public NoteBean getNote() { return note; }
    public ArchiveBean getArchive() { return archive; }
    public List<CountDown> getCountDown() { return countDown; }

    public static class NoteBean {
        private String content;

        public String getContent() { return content; }
    }

    public static class ArchiveBean {
        private boolean show;
        private String archivesUrl;

        public boolean isShow() { return show; }
        public String getArchivesUrl() { return archivesUrl; }
    }
}
