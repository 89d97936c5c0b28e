/*
 * Plain data holder for a user profile: fan and focus counts plus three nested groups for account
 * fields, extended profile details and interaction state, with photo entries in Pics. It has no
 * logic beyond accessors, and a few getters substitute defaults for null. Several nested getters
 * return boxed Integer or Boolean values backed by primitive fields, and the matching setters take
 * boxed values that are unboxed on assignment.
 */
package com.dd.base.bean.user;

import java.util.ArrayList;
import java.util.List;

public class UserInfoBean {

    /**
     * Values meant to be compared against UserAccountDTO gender.
     */
    public static final int GENDER_MALE = 1;
    public static final int GENDER_FEMALE = 2;

    private int fansNum;
    private int focusNum;
    private UserAccountDTO userAccountDTO;
    private UserBaseInfoDTO userBaseInfoDTO;
    /**
     * Public field with no getter or setter, so code reads and writes it directly, and it stays
     * null until assigned.
     */
    public UserInteractDTO userInteractDTO;

    public int getFansNum() {
        return fansNum;
    }

    public int getFocusNum() {
        return focusNum;
    }

    public UserAccountDTO getUserAccountDTO() {
        return userAccountDTO;
    }

    public UserBaseInfoDTO getUserBaseInfoDTO() {
        return userBaseInfoDTO;
    }

    public void setFansNum(int fansNum) {
        this.fansNum = fansNum;
    }

    public void setFocusNum(int focusNum) {
        this.focusNum = focusNum;
    }

    public void setUserAccountDTO(UserAccountDTO userAccountDTO) {
        this.userAccountDTO = userAccountDTO;
    }

    public void setUserBaseInfoDTO(UserBaseInfoDTO userBaseInfoDTO) {
        this.userBaseInfoDTO = userBaseInfoDTO;
    }

    /**
     * Account-level fields of the user. None of its getters substitute defaults, so String fields
     * may be null.
     */
    public static class UserAccountDTO {

        private int age;
        private String area;
        private String avatar;
        private long birthday;
        private int gender;
        private String homeCity;
        private String homeCountry;
        private String initLang;
        private String nickname;
        private int official;
        private int onLineStatus;
        private int realApproveStatus;
        private String sign;
        private String userId;

        /**
         * The field is a primitive int, so the boxed result is never null and defaults to 0.
         */
        public Integer getAge() {
            return age;
        }

        public String getArea() {
            return area;
        }

        public String getAvatar() {
            return avatar;
        }

        public long getBirthday() {
            return birthday;
        }

        public Integer getGender() {
            return gender;
        }

        public String getHomeCity() {
            return homeCity;
        }

        public String getHomeCountry() {
            return homeCountry;
        }

        public String getInitLang() {
            return initLang;
        }

        public String getNickname() {
            return nickname;
        }

        public Integer getOfficial() {
            return official;
        }


        public int getOnLineStatus() {
            return onLineStatus;
        }

        public int getRealApproveStatus() {
            return realApproveStatus;
        }

        public String getSign() {
            return sign;
        }

        public String getUserId() {
            return userId;
        }

        /**
         * Passing null here throws NullPointerException when the Integer is unboxed into the int
         * field. The same applies to setGender and setOfficial.
         */
        public void setAge(Integer age) {
            this.age = age;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setBirthday(long birthday) {
            this.birthday = birthday;
        }

        public void setGender(Integer gender) {
            this.gender = gender;
        }

        public void setHomeCity(String homeCity) {
            this.homeCity = homeCity;
        }

        public void setHomeCountry(String homeCountry) {
            this.homeCountry = homeCountry;
        }

        public void setInitLang(String initLang) {
            this.initLang = initLang;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setOfficial(Integer official) {
            this.official = official;
        }

        public void setOnLineStatus(int onLineStatus) {
            this.onLineStatus = onLineStatus;
        }

        public void setRealApproveStatus(int realApproveStatus) {
            this.realApproveStatus = realApproveStatus;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }

    /**
     * Extended profile fields. Height, weight and salary are kept as strings exactly as supplied.
     */
    public static class UserBaseInfoDTO {

        private String education;
        private String height;
        private List<Pics> pics;
        private String profession;
        private String salary;
        private List<String> tags;
        private String weight;

        public String getEducation() {
            return education;
        }

        public String getHeight() {
            return height;
        }

        public List<Pics> getPics() {
            // A null list is replaced by a fresh empty list that is not stored, so items added to
            // the returned list are lost. Use setPics to attach photos.
            return pics == null ? new ArrayList<>() : pics;
        }

        public String getProfession() {
            return profession;
        }

        public String getSalary() {
            return salary;
        }

        public List<String> getTags() {
            // Unlike getPics, this returns null when no tags were set.
            return tags;
        }

        public String getWeight() {
            return weight;
        }

        public void setEducation(String education) {
            this.education = education;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public void setPics(List<Pics> pics) {
            this.pics = pics;
        }

        public void setProfession(String profession) {
            this.profession = profession;
        }

        public void setSalary(String salary) {
            this.salary = salary;
        }

        public void setTags(List<String> tags) {
            this.tags = tags;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }
    }

    public static class UserInteractDTO {
        private int attentionCount;
        /**
         * block is a boxed Boolean, so getBlock can return null, while fans and follow are
         * primitives that default to false.
         */
        private Boolean block;
        private boolean fans;
        private int fansCount;
        private boolean follow;

        public Integer getAttentionCount() {
            return attentionCount;
        }

        public Boolean getBlock() {
            return block;
        }

        public Boolean getFans() {
            return fans;
        }

        public Integer getFansCount() {
            return fansCount;
        }

        public Boolean getFollow() {
            return follow;
        }

        /**
         * Each boxed setter here except setBlock unboxes into a primitive field, so a null
         * argument throws NullPointerException.
         */
        public void setAttentionCount(Integer attentionCount) {
            this.attentionCount = attentionCount;
        }

        public void setBlock(Boolean block) {
            this.block = block;
        }

        public void setFans(Boolean fans) {
            this.fans = fans;
        }

        public void setFansCount(Integer fansCount) {
            this.fansCount = fansCount;
        }

        public void setFollow(Boolean follow) {
            this.follow = follow;
        }
    }

    /**
     * One profile photo with its check status.
     */
    public static class Pics {

        private int checkStatus;
        private String photoUrl;


        public int getCheckStatus() {
            return checkStatus;
        }

        public String getPhotoUrl() {
            // Null is mapped to an empty string here as well as in the setter, covering values
            // assigned to the field without going through the setter.
            return photoUrl == null ? "" : photoUrl;
        }

        public void setCheckStatus(int checkStatus) {
            this.checkStatus = checkStatus;
        }

        public void setPhotoUrl(String photoUrl) {
            this.photoUrl = photoUrl == null ? "" : photoUrl;
        }
    }
}
