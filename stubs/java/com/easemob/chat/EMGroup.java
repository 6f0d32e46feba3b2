// 环信聊天 SDK 的替身：群组
package com.easemob.chat;

import java.util.HashSet;
import java.util.Set;

public class EMGroup extends EMContact {
	final Set<String> members = new HashSet<String>();
}
