// 环信聊天 SDK 的替身：群组记在本机内存里
package com.easemob.chat;

import com.easemob.exceptions.EaseMobException;

import java.util.HashMap;
import java.util.Map;

public class EMGroupManager {
	private static final EMGroupManager instance = new EMGroupManager();
	private final Map<String, EMGroup> groups = new HashMap<String, EMGroup>();

	public static EMGroupManager getInstance() {
		return instance;
	}

	// 本机没有建群的接口：同意入群申请时群在本机建起
	public synchronized void acceptApplication(String applyer, String groupId) throws EaseMobException {
		EMChatManager.getInstance().checkLogin();
		EMGroup group = groups.get(groupId);
		if (group == null) {
			group = new EMGroup();
			groups.put(groupId, group);
		}
		group.members.add(applyer);
	}

	public synchronized EMGroup getGroup(String groupId) {
		return groups.get(groupId);
	}
}
