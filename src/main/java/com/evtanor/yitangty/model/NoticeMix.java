/*
 * One row of a mixed notice list, holding either an InviteMessage or a Doctor, with type telling
 * which one to read.
 */
package com.evtanor.yitangty.model;

/**
 * 通知列表项：type 0为好友申请，1为医生公告
 */
public class NoticeMix {
	/**
	 * type reads 0 until set, so an unset item counts as a friend request.
	 */
	private int type;
	private InviteMessage inviteMessage;
	private Doctor doctor;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public InviteMessage getInviteMessage() {
		return inviteMessage;
	}

	public void setInviteMessage(InviteMessage inviteMessage) {
		this.inviteMessage = inviteMessage;
	}

	public Doctor getDoctor() {
		return doctor;
	}

	public void setDoctor(Doctor doctor) {
		this.doctor = doctor;
	}
}
