/*
 * Room entity for the signed-in user. It is also Serializable, so it can be passed whole, and the
 * embedded TokenBean is Serializable as well. WodeFragment shows the nickName, accountName, idCard
 * and sex fields. Every private field has a getter and setter pair, which lets Room read and write
 * its columns.
 */
package com.elrilor.exam.bean;

import android.arch.persistence.room.Embedded;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

import java.io.Serializable;

/**
 * Signed-in user from /user/info, with its token; one row per user in user_info.
 */
@Entity(tableName = "user_info")
public class UserInfoBean implements Serializable {
    @PrimaryKey
    private int id;
    /**
     * Time fields are plain strings, stored and shown as they come.
     */
    private String createTime;
    private String lastModTime;
    private String nickName;
    private String accountName;
    private int status;
    /**
     * Stored as a plain column like the other fields.
     */
    private String secret;
    private String mobiPhone;
    private String email;
    private String lastLoginTime;
    /**
     * orgId is a number, while orgaName below holds the name as text.
     */
    private int orgId;
    private int accountType;
    private int userType;
    private String orgaName;
    private String idCard;
    private String sex;
    private String portrait;
    /**
     * Embedded without a prefix, so TokenBean's field names become columns of user_info and must
     * not clash with the fields here.
     */
    @Embedded
    private TokenBean token;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getLastModTime() {
        return lastModTime;
    }

    public void setLastModTime(String lastModTime) {
        this.lastModTime = lastModTime;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getSecret() {
        return secret;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    public String getMobiPhone() {
        return mobiPhone;
    }

    public void setMobiPhone(String mobiPhone) {
        this.mobiPhone = mobiPhone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getLastLoginTime() {
        return lastLoginTime;
    }

    public void setLastLoginTime(String lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public int getOrgId() {
        return orgId;
    }

    public void setOrgId(int orgId) {
        this.orgId = orgId;
    }

    public int getAccountType() {
        return accountType;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getOrgaName() {
        return orgaName;
    }

    public void setOrgaName(String orgaName) {
        this.orgaName = orgaName;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public TokenBean getToken() {
        return token;
    }

    /**
     * Replacing the token changes the embedded columns of this user's row once it is saved again.
     */
    public void setToken(TokenBean token) {
        this.token = token;
    }
}
