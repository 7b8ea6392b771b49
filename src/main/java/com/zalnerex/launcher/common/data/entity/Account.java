/*
 * Holds an account as the login answer fills it in; there are no constructor arguments, so any
 * field the answer leaves out keeps its default. userType starts as a student and completed as
 * true, so an answer without them reads as a complete student profile. The is, need and check
 * methods derive yes-or-no answers from these fields.
 */
package com.zalnerex.launcher.common.data.entity;

import java.util.List;

/**
 * A platform account as the login answers it. Java, so members read both as Kotlin properties and
 * as calls.
 */
public class Account {
    /**
     * The only userType value the class names; isStudent compares against it.
     */
    public static final int USER_TYPE_STUDENT = 1;

    private String userId;
    private String accountName;
    private String userName;
    private int userType = USER_TYPE_STUDENT;
    private String schoolId;
    private String uiSchoolName;
    /**
     * May be null when the answer has none; LauncherLayoutType.trans treats null as empty.
     */
    private List<Integer> layoutTypes;
    private boolean activated;
    private boolean agreementSigned;
    private boolean offlineEnabled;
    private boolean graduated;
    /**
     * Defaults to true, so checkCompleted reports a complete profile unless the answer sets it
     * false.
     */
    private boolean completed = true;
    private boolean accountTransition;
    private String upgradeUsernameMessage;
    private String accountExpireRemindContent;
    /** 0 or null: no change asked; 1: asked; 2: forced (see PwdChangeSwitch). */
    private Integer forcePwdChangeSwitch;
    /** Weak password: "force" makes the user change it, "hint" only tells. */
    private String weakPasswordPolicy;
    /** 0: no signing asked; 1: signing pending; 2: signed (see SignatureRepository). */
    private int signStatus;
    /**
     * Boxed, so it is null when absent, and callers that unbox getAccountLogin must handle null.
     */
    private Boolean accountLogin;
    private String weChatHeadImgUrl;
    private String weChatNickname;
    private String phone;
    /**
     * Boxed like accountLogin: null means the answer did not say.
     */
    private Boolean weChatVerified;
    private boolean wechatMediaPlatformVerified;
    private String avatarPath;
    private String avatarMd5;
    private String platformEdition;
    private boolean oauthUserCenter;

    public String getUserId() { return userId; }
    public String getAccountName() { return accountName; }
    public String getUserName() { return userName; }
    public int getUserType() { return userType; }
    public String getSchoolId() { return schoolId; }
    public String getUiSchoolName() { return uiSchoolName; }
    public List<Integer> getLayoutTypes() { return layoutTypes; }
    public int getSignStatus() { return signStatus; }
    public String getUpgradeUsernameMessage() { return upgradeUsernameMessage; }
    public String getAccountExpireRemindContent() { return accountExpireRemindContent; }
    public void setAccountExpireRemindContent(String content) { this.accountExpireRemindContent = content; }
    /**
     * Boxed: null when absent, which counts as no change asked.
     */
    public Integer getForcePwdChangeSwitch() { return forcePwdChangeSwitch; }
    public Boolean getAccountLogin() { return accountLogin; }
    public String getWeChatHeadImgUrl() { return weChatHeadImgUrl; }
    public void setWeChatHeadImgUrl(String weChatHeadImgUrl) { this.weChatHeadImgUrl = weChatHeadImgUrl; }
    public String getWeChatNickname() { return weChatNickname; }
    public void setWeChatNickname(String weChatNickname) { this.weChatNickname = weChatNickname; }
    public String getPhone() { return phone; }
    public Boolean getWeChatVerified() { return weChatVerified; }
    public void setWeChatVerified(Boolean weChatVerified) { this.weChatVerified = weChatVerified; }
    public void setWechatMediaPlatformVerified(boolean verified) { this.wechatMediaPlatformVerified = verified; }

    public String getAvatarPath() { return avatarPath; }
    /**
     * A missing hash reads as an empty string rather than null.
     */
    public String getAvatarMd5() { return avatarMd5 == null ? "" : avatarMd5; }
    public String getPlatformEdition() { return platformEdition; }
    /** The user center is the sign-in service's own (OAuth) one. */
    public boolean isOauthUserCenter() { return oauthUserCenter; }

    /**
     * Exact match only; any other userType, e.g. 2, is not a student.
     */
    public boolean isStudent() { return userType == USER_TYPE_STUDENT; }
    public boolean isActivated() { return activated; }
    public boolean isAgreementSigned() { return agreementSigned; }
    public boolean isOfflineEnabled() { return offlineEnabled; }
    public boolean isStudentGraduated() { return graduated; }
    public boolean isAccountTransition() { return accountTransition; }
    /** The profile is complete (nothing left to fill in). */
    public boolean checkCompleted() { return completed; }
    /**
     * The constant comes first, so a null policy gives false instead of throwing. Any policy other
     * than "force" or "hint" asks for neither.
     */
    public boolean needForceModifyPassword() { return "force".equals(weakPasswordPolicy); }
    public boolean needHintModifyPassword() { return "hint".equals(weakPasswordPolicy); }
}
