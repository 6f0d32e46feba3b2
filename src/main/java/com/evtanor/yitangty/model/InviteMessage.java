/*
 * A friend request held in memory. InviteMessgeDao writes its sender, group id, reason, time and
 * status as one row.
 */
package com.evtanor.yitangty.model;

/**
 * 好友申请消息，reason为申请人信息的JSON
 */
public class InviteMessage {
	private String from;
	private long time;
	private String reason;
	/**
	 * InviteMessgeDao saves status by calling ordinal(), so it must be set before the message is
	 * saved.
	 */
	private InviteMesageStatus status;
	private String groupId;

	public String getFrom() {
		return from;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public InviteMesageStatus getStatus() {
		return status;
	}

	public void setStatus(InviteMesageStatus status) {
		this.status = status;
	}

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public enum InviteMesageStatus {
		/** 等待对方验证 */
		WAIT
	}
}
