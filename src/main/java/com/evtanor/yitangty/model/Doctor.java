/*
 * A serializable doctor record holding identity, contact, hospital and specialty fields, a notice
 * with its time, and several int fields, all with plain getters and setters. Because it implements
 * Serializable, every field, including the Date, must stay serializable for an instance to be
 * written as a whole.
 */
package com.evtanor.yitangty.model;

import java.io.Serializable;
import java.util.Date;

/**
 * 医生
 */
public class Doctor implements Serializable {
	/**
	 * No field is checked or derived here; each getter returns exactly what its setter stored.
	 */
	private String id;
	private String userName;
	private String doctorName;
	private String photo;
	/**
	 * sex is an int whose codes are not defined in this class.
	 */
	private int sex;
	private String mobile;
	private String hospitalName;
	private String profession;
	private String professionLabel;
	/**
	 * The underscore in subject_id also appears in its getter and setter names, so a mapper that
	 * binds by property name sees subject_id.
	 */
	private String subject_id;
	private String specialty;
	/**
	 * outTime is kept as a string, so no time format is checked.
	 */
	private String outTime;
	private String notice;
	/**
	 * getNoticeTime returns the stored Date object itself, so changing that Date changes this
	 * doctor's notice time.
	 */
	private Date noticeTime;
	/**
	 * isMyDoctor is an int, not a boolean, and reads 0 until set.
	 */
	private int isMyDoctor;
	/**
	 * flowerNumber, friendsNumber and number are ints that read 0 until set.
	 */
	private int flowerNumber;
	private int friendsNumber;
	private int number;
	/**
	 * delFlag is an int that no method in this class consults.
	 */
	private int delFlag;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getDoctorName() {
		return doctorName;
	}

	public void setDoctorName(String doctorName) {
		this.doctorName = doctorName;
	}

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getHospitalName() {
		return hospitalName;
	}

	public void setHospitalName(String hospitalName) {
		this.hospitalName = hospitalName;
	}

	public String getProfession() {
		return profession;
	}

	public void setProfession(String profession) {
		this.profession = profession;
	}

	public String getProfessionLabel() {
		return professionLabel;
	}

	public void setProfessionLabel(String professionLabel) {
		this.professionLabel = professionLabel;
	}

	public String getSubject_id() {
		return subject_id;
	}

	public void setSubject_id(String subject_id) {
		this.subject_id = subject_id;
	}

	public String getSpecialty() {
		return specialty;
	}

	public void setSpecialty(String specialty) {
		this.specialty = specialty;
	}

	public String getOutTime() {
		return outTime;
	}

	public void setOutTime(String outTime) {
		this.outTime = outTime;
	}

	public String getNotice() {
		return notice;
	}

	public void setNotice(String notice) {
		this.notice = notice;
	}

	public Date getNoticeTime() {
		return noticeTime;
	}

	public void setNoticeTime(Date noticeTime) {
		this.noticeTime = noticeTime;
	}

	public int getIsMyDoctor() {
		return isMyDoctor;
	}

	public void setIsMyDoctor(int isMyDoctor) {
		this.isMyDoctor = isMyDoctor;
	}

	public int getFlowerNumber() {
		return flowerNumber;
	}

	public void setFlowerNumber(int flowerNumber) {
		this.flowerNumber = flowerNumber;
	}

	public int getFriendsNumber() {
		return friendsNumber;
	}

	public void setFriendsNumber(int friendsNumber) {
		this.friendsNumber = friendsNumber;
	}

	public int getNumber() {
		return number;
	}

	public void setNumber(int number) {
		this.number = number;
	}

	public int getDelFlag() {
		return delFlag;
	}

	public void setDelFlag(int delFlag) {
		this.delFlag = delFlag;
	}
}
