/*
 * A serializable user profile covering login, personal, body, points and address fields, all with
 * plain getters and setters. UserDao stores only userId, userName, realName and photo in the local
 * users table; the other fields live only in the object.
 */
package com.evtanor.yitangty.model;

import java.io.Serializable;

/**
 * 用户
 */
public class User implements Serializable {
	/**
	 * userId becomes the primary key when UserDao saves this user, so saving another user with the
	 * same id replaces the earlier row.
	 */
	private String userId;
	private String userName;
	private String password;
	private String firstRegister;
	private String realName;
	private String nickName;
	/**
	 * sex is a string here, while Doctor stores sex as an int, so the two cannot be compared
	 * directly.
	 */
	private String sex;
	/**
	 * age is an int stored alongside birthday, and this class does not derive one from the other.
	 */
	private int age;
	private String birthday;
	private String email;
	private String phone;
	private String mobile;
	private String area;
	/**
	 * currentWeight and maxWeigth are strings, so arithmetic needs parsing first. The accessors
	 * keep the maxWeigth spelling.
	 */
	private String currentWeight;
	private String maxWeigth;
	private String labourIntensity;
	private String photo;
	/**
	 * myIntegra is an int that reads 0 until set.
	 */
	private int myIntegra;
	/**
	 * address, addresphone and consignee are independent strings. addresphone is a separate field
	 * from phone and mobile and is not filled from them.
	 */
	private String address;
	private String addresphone;
	private String consignee;
	/**
	 * createDate is kept as text, not parsed.
	 */
	private String createDate;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getFirstRegister() {
		return firstRegister;
	}

	public void setFirstRegister(String firstRegister) {
		this.firstRegister = firstRegister;
	}

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public int getAge() {
		return age;
	}

	public void setAge(int age) {
		this.age = age;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getCurrentWeight() {
		return currentWeight;
	}

	public void setCurrentWeight(String currentWeight) {
		this.currentWeight = currentWeight;
	}

	public String getMaxWeigth() {
		return maxWeigth;
	}

	public void setMaxWeigth(String maxWeigth) {
		this.maxWeigth = maxWeigth;
	}

	public String getLabourIntensity() {
		return labourIntensity;
	}

	public void setLabourIntensity(String labourIntensity) {
		this.labourIntensity = labourIntensity;
	}

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public int getMyIntegra() {
		return myIntegra;
	}

	public void setMyIntegra(int myIntegra) {
		this.myIntegra = myIntegra;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getAddresphone() {
		return addresphone;
	}

	public void setAddresphone(String addresphone) {
		this.addresphone = addresphone;
	}

	public String getConsignee() {
		return consignee;
	}

	public void setConsignee(String consignee) {
		this.consignee = consignee;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
}
