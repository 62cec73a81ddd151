/*
 * Reacts to any ZooKeeper event on the Tedis config node by reloading the configuration string and
 * then re-initialising the shared repository's group, whatever the event type.
 */
package com.baidu.wanba.common.tedis.repostory;

import com.baidu.wanba.common.tedis.util.ZookeeperNodeEvent;

import javax.annotation.Resource;

import org.apache.log4j.Logger;
import org.apache.zookeeper.Watcher;

public class TedisConfigNodeEvent implements ZookeeperNodeEvent {

	private static Logger log = Logger.getLogger(TedisConfigNodeEvent.class);
	@Resource(name = "tedisConfig")
	private TedisConfig tedisConfig = TedisConfig.getInstance();
	@Resource(name = "tedisRepostory")
	private TedisRepostory tedisRepostory = TedisRepostory.getInstance();

	@Override
	public void onNodeDataChanged(String znode) {
		log.info(znode + " has changed in zk");
		// The refresh runs before init so that the group is rebuilt only after the new string has
		// been fetched.
		tedisConfig.refreshConfig();
		this.tedisRepostory.init();
		log.info("server has reseted ");
	}

	@Override
	public void onOtherEvent(String znode, Watcher.Event.EventType eventType) {
		log.info(znode + " has changed in zk by event type: " + eventType);
		tedisConfig.refreshConfig();
		this.tedisRepostory.init();
		log.info("server has reseted ");
	}

}
