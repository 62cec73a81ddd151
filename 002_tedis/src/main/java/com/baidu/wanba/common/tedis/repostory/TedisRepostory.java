/*
 * Lazily created singleton wrapping one Tedis Group; setGroup must be called before init or
 * getTedis, since group starts null and both dereference it.
 */
package com.baidu.wanba.common.tedis.repostory;

import com.taobao.common.tedis.Group;
import com.taobao.common.tedis.binary.RedisCommands;

public class TedisRepostory {
	private static TedisRepostory instance;
	private Group group;

	private TedisRepostory() {
	}

	public void init() {
		group.init();
	}

	public static TedisRepostory getInstance() {
		if (instance == null) {
			instance = new TedisRepostory();
		}
		return instance;
	}

	public Group getGroup() {
		return group;
	}

	public RedisCommands getTedis() {
		return group.getTedis();
	}

	public void setGroup(Group group) {
		this.group = group;
	}
}
