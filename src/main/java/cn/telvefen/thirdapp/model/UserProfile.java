/*
 * Serializable holder for one user's profile and session data, with a getter and a setter for
 * every field and a positional constructor that fills them all at once. No field is derived from
 * another: age is not computed from birthday, and score, level and points change only through
 * their own setters.
 */
package cn.telvefen.thirdapp.model;

import java.io.Serializable;
import java.util.Date;

/**
 * None of the fields is transient, so token, refreshToken, idCard, phone and email are written out
 * whenever the object is serialized.
 */
public class UserProfile implements Serializable {
    private String sessionId;

    private String userId;

    private String nickname;

    private String avatar;

    private String phone;

    /**
     * The Boolean fields may be null, and unboxing a null one to boolean throws
     * NullPointerException.
     */
    private Boolean verified;

    private String province;

    private String city;

    private String district;

    /**
     * birthday and age are stored separately, so setting one leaves the other as it was; a new
     * birthday keeps the old age.
     */
    private Date birthday;

    /**
     * registerTime and lastLogin are never ordered or checked against each other.
     */
    private Date registerTime;

    private Integer age;

    private Boolean vip;

    private Integer score;

    private Integer level;

    private Integer points;

    private Boolean married;

    private Boolean enabled;

    /**
     * locked and enabled are independent flags, so a profile can be both enabled and locked.
     */
    private Boolean locked;

    private Date lastLogin;

    /**
     * token and refreshToken are separate strings; replacing one touches neither the other nor
     * expireDate.
     */
    private String token;

    private String refreshToken;

    private String email;

    private String idCard;

    private Date expireDate;

    private String bio;

    /**
     * remark1 to remark5 are free strings with no fixed meaning in this class.
     */
    private String remark1;

    private String remark2;

    private String remark3;

    private String remark4;

    private String remark5;

    public UserProfile() {
    }

    /**
     * The 31 arguments are positional in field order. Adjacent String, Date and Boolean parameters
     * can be swapped without a compile error, which fills the wrong fields.
     */
    public UserProfile(String sessionId, String userId, String nickname, String avatar, String phone, Boolean verified, String province, String city, String district, Date birthday, Date registerTime, Integer age, Boolean vip, Integer score, Integer level, Integer points, Boolean married, Boolean enabled, Boolean locked, Date lastLogin, String token, String refreshToken, String email, String idCard, Date expireDate, String bio, String remark1, String remark2, String remark3, String remark4, String remark5) {
        this.sessionId = sessionId;
        this.userId = userId;
        this.nickname = nickname;
        this.avatar = avatar;
        this.phone = phone;
        this.verified = verified;
        this.province = province;
        this.city = city;
        this.district = district;
        this.birthday = birthday;
        this.registerTime = registerTime;
        this.age = age;
        this.vip = vip;
        this.score = score;
        this.level = level;
        this.points = points;
        this.married = married;
        this.enabled = enabled;
        this.locked = locked;
        this.lastLogin = lastLogin;
        this.token = token;
        this.refreshToken = refreshToken;
        this.email = email;
        this.idCard = idCard;
        this.expireDate = expireDate;
        this.bio = bio;
        this.remark1 = remark1;
        this.remark2 = remark2;
        this.remark3 = remark3;
        this.remark4 = remark4;
        this.remark5 = remark5;
    }

    public String getRemark1() {
        return remark1;
    }

    public String getRemark2() {
        return remark2;
    }

    public String getRemark3() {
        return remark3;
    }

    public String getRemark4() {
        return remark4;
    }

    public String getRemark5() {
        return remark5;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getPhone() {
        return phone;
    }

    public Boolean getVerified() {
        return verified;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    /**
     * The Date getters return the stored object itself, so changing it changes this profile.
     */
    public Date getBirthday() {
        return birthday;
    }

    public Date getRegisterTime() {
        return registerTime;
    }

    public Integer getAge() {
        return age;
    }

    public Boolean getVip() {
        return vip;
    }

    public Integer getScore() {
        return score;
    }

    public Integer getLevel() {
        return level;
    }

    public Integer getPoints() {
        return points;
    }

    public Boolean getMarried() {
        return married;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public Boolean getLocked() {
        return locked;
    }

    public Date getLastLogin() {
        return lastLogin;
    }

    public String getToken() {
        // Returns the token exactly as last set, or null if none was given.
        return token;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getEmail() {
        return email;
    }

    public String getIdCard() {
        return idCard;
    }

    /**
     * expireDate is only stored; nothing here compares it with the current time.
     */
    public Date getExpireDate() {
        return expireDate;
    }

    public String getBio() {
        return bio;
    }

    /**
     * Setters store values as given, with no null or range check, so a negative age or score is
     * kept.
     */
    public void setVerified(Boolean verified) {
        this.verified = verified;
    }


    /**
     * Leaves birthday untouched, so callers must keep the two consistent themselves.
     */
    public void setAge(Integer age) {
        this.age = age;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setBirthday(Date birthday) {
        this.birthday = birthday;
    }

    public void setVip(Boolean vip) {
        this.vip = vip;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setRegisterTime(Date registerTime) {
        this.registerTime = registerTime;
    }

    public void setMarried(Boolean married) {
        this.married = married;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setLastLogin(Date lastLogin) {
        this.lastLogin = lastLogin;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public void setPoints(Integer points) {
        this.points = points;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setExpireDate(Date expireDate) {
        this.expireDate = expireDate;
    }

    public void setLocked(Boolean locked) {
        this.locked = locked;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    /**
     * Changing the token updates neither expireDate nor lastLogin.
     */
    public void setToken(String token) {
        this.token = token;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }


    public void setBio(String bio) {
        this.bio = bio;
    }

    /**
     * Each remarkN setter writes only its own field.
     */
    public void setRemark1(String remark1) {
        this.remark1 = remark1;
    }

    public void setRemark2(String remark2) {
        this.remark2 = remark2;
    }

    public void setRemark3(String remark3) {
        this.remark3 = remark3;
    }

    public void setRemark4(String remark4) {
        this.remark4 = remark4;
    }

    public void setRemark5(String remark5) {
        this.remark5 = remark5;
    }
}
