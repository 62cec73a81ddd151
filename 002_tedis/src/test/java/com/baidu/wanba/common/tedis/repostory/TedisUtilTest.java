package com.baidu.wanba.common.tedis.repostory;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;

import com.taobao.common.tedis.binary.RedisListCommands;
import com.taobao.common.tedis.binary.RedisZSetCommands;
import com.taobao.common.tedis.util.SortParams;

public class TedisUtilTest {
	private TedisUtil tedisUtil;

	public static class Point {
		int x;
		String name;
	}

	private static Point point(int x, String name) {
		Point point = new Point();
		point.x = x;
		point.name = name;
		return point;
	}

	@Before
	public void emptyServer() throws Exception {
		tedisUtil = TedisTestServers.tedisUtil();
		tedisUtil.flushAll();
	}

	@Test
	public void keys() {
		tedisUtil.set("ключ", "v");
		assertEquals(Long.valueOf(1), tedisUtil.del("ключ"));
		assertFalse(tedisUtil.exists("ключ"));

		tedisUtil.set("k1", "v");
		assertEquals("string", tedisUtil.type("k1"));
		assertTrue(tedisUtil.expire("k1", 100));
		assertTrue(tedisUtil.ttl("k1") > 0);
		assertTrue(tedisUtil.persist("k1"));
		assertEquals(Long.valueOf(-1), tedisUtil.ttl("k1"));
		assertTrue(tedisUtil.expireAt("k1", System.currentTimeMillis() / 1000 + 100));
		assertTrue(tedisUtil.rename("k1", "k2"));
		tedisUtil.set("k3", "v");
		assertFalse(tedisUtil.renameNX("k2", "k3"));
		assertEquals(Set.of("k2", "k3"), tedisUtil.keys("k*"));
		assertNotNull(tedisUtil.randomKey());
		assertTrue(tedisUtil.move("k3", 1));
		assertNull(tedisUtil.keys("k3"));

		tedisUtil.rPush("nums", "3", "1", "2");
		assertEquals(List.of("1", "2", "3"), tedisUtil.sort("nums", new SortParams()));
		assertEquals(Long.valueOf(3), tedisUtil.sort("nums", new SortParams().desc(), "sorted"));
		assertEquals(List.of("3", "2", "1"), tedisUtil.lRange("sorted", 0, -1));
	}

	@Test
	public void strings() {
		assertTrue(tedisUtil.set("s", "hello"));
		assertEquals("hello", tedisUtil.getSet("s", "hello world"));
		assertEquals("world", tedisUtil.getRange("s", 6, -1));
		assertEquals(Long.valueOf(11), tedisUtil.setRange("s", "W", 6));
		assertEquals(Long.valueOf(12), tedisUtil.append("s", "!"));
		assertEquals(Long.valueOf(12), tedisUtil.strLen("s"));
		assertEquals("hello World!", tedisUtil.get("s"));

		assertEquals(Long.valueOf(1), tedisUtil.incr("n"));
		assertEquals(Long.valueOf(6), tedisUtil.incrBy("n", 5));
		assertEquals(Long.valueOf(5), tedisUtil.decr("n"));
		assertEquals(Long.valueOf(0), tedisUtil.decrBy("n", 5));

		tedisUtil.set("json", point(3, "p"));
		assertEquals("{\"x\":3,\"name\":\"p\"}", tedisUtil.get("json"));
		assertEquals("p", tedisUtil.get("json", Point.class).name);
		assertNull(tedisUtil.get("none", Point.class));

		assertTrue(tedisUtil.mSet(Map.of("m1", "1", "m2", "2")));
		assertEquals(Arrays.asList("1", null, "2"), tedisUtil.mGet("m1", "none", "m2"));
		assertFalse(tedisUtil.mSetNX(Map.of("m1", "x", "m3", "3")));
		assertTrue(tedisUtil.setNX("nx", "1"));
		assertFalse(tedisUtil.setNX("nx", "2"));
		assertTrue(tedisUtil.setEx("ex", 100, "v"));
		assertTrue(tedisUtil.ttl("ex") > 0);
		assertEquals(Long.valueOf(0), tedisUtil.setBit("bits", 7, true));
		assertTrue(tedisUtil.getBit("bits", 7));
	}

	@Test
	public void lists() {
		assertEquals(Long.valueOf(1), tedisUtil.lPush("l", "b"));
		assertEquals("b", tedisUtil.lIndex("l", 0));
		tedisUtil.lPush("l", "a");
		tedisUtil.rPush("l", "c", "d");
		assertEquals(Long.valueOf(0), tedisUtil.lPushX("none", "z"));
		tedisUtil.lPushX("l", "z");
		tedisUtil.rPushX("l", "e");
		assertEquals(Long.valueOf(7), tedisUtil.lInsert("l", RedisListCommands.Position.BEFORE, "c", "x"));
		assertTrue(tedisUtil.lSet("l", 0, "y"));
		assertEquals(Long.valueOf(1), tedisUtil.lRem("l", 0, "x"));
		assertTrue(tedisUtil.lTrim("l", 0, 4));
		assertEquals(List.of("y", "a", "b", "c", "d"), tedisUtil.lRange("l", 0, -1));
		assertEquals(Long.valueOf(5), tedisUtil.lLen("l"));

		assertEquals("y", tedisUtil.lPop("l"));
		assertEquals("d", tedisUtil.rPop("l"));
		assertEquals("c", tedisUtil.rPopLPush("l", "l2"));
		assertEquals("b", tedisUtil.bRPopLPush(1, "l", "l2"));
		assertEquals(List.of("l", "a"), tedisUtil.bLPop(1, "l"));
		assertEquals(List.of("l2", "c"), tedisUtil.bRPop(1, "l2"));

		tedisUtil.lPush("points", point(1, "first"));
		tedisUtil.lPush("points", point(2, "second"));
		assertEquals(2, tedisUtil.lPop("points", Point.class).x);
		assertEquals("first", tedisUtil.rPop("points", Point.class).name);
	}

	@Test
	public void sets() {
		tedisUtil.sAdd("s1", "a", "b", "c");
		tedisUtil.sAdd("s2", "b", "c", "d");
		assertEquals(Long.valueOf(3), tedisUtil.sCard("s1"));
		assertEquals(Set.of("a"), tedisUtil.sDiff("s1", "s2"));
		assertEquals(Long.valueOf(1), tedisUtil.sDiffStore("sd", "s1", "s2"));
		assertEquals(Set.of("b", "c"), tedisUtil.sInter("s1", "s2"));
		assertEquals(Long.valueOf(2), tedisUtil.sInterStore("si", "s1", "s2"));
		assertEquals(Set.of("a", "b", "c", "d"), tedisUtil.sUnion("s1", "s2"));
		assertEquals(Long.valueOf(4), tedisUtil.sUnionStore("su", "s1", "s2"));
		assertTrue(tedisUtil.sIsMember("s1", "a"));
		assertTrue(tedisUtil.sMove("s1", "s2", "a"));
		assertEquals(Long.valueOf(1), tedisUtil.sRem("s1", "b"));
		assertEquals(Set.of("c"), tedisUtil.sMembers("s1"));
		assertEquals("c", tedisUtil.sRandMember("s1"));
		assertEquals("c", tedisUtil.sPop("s1"));
		assertNull(tedisUtil.sMembers("s1"));
	}

	@Test
	public void sortedSetsKeepTheServersOrder() {
		tedisUtil.zAdd("z", 1, "c");
		tedisUtil.zAdd("z", 2, "b");
		assertEquals(Long.valueOf(1), tedisUtil.zAdd("z", new RedisZSetCommands.Tuple("a".getBytes(), 3)));
		assertEquals(List.of("c", "b", "a"), new ArrayList<String>(tedisUtil.zRange("z", 0, -1)));
		assertEquals(List.of("a", "b", "c"), new ArrayList<String>(tedisUtil.zRevRange("z", 0, -1)));
		assertEquals(List.of("b", "a"), new ArrayList<String>(tedisUtil.zRangeByScore("z", 2, 3)));
		assertEquals(List.of("b"), new ArrayList<String>(tedisUtil.zRangeByScore("z", 1, 3, 1, 1)));
		assertEquals(List.of("b", "c"), new ArrayList<String>(tedisUtil.zRevRangeByScore("z", 1, 2)));
		assertEquals(2.0, tedisUtil.zRangeWithScore("z", 1, 1).iterator().next().getScore(), 0);
		assertEquals(Long.valueOf(3), tedisUtil.zCard("z"));
		assertEquals(Long.valueOf(2), tedisUtil.zCount("z", 1, 2));
		assertEquals(11.0, tedisUtil.zIncrBy("z", 10, "c"), 0);
		assertEquals(Long.valueOf(2), tedisUtil.zRank("z", "c"));
		assertEquals(Long.valueOf(0), tedisUtil.zRevRank("z", "c"));
		assertEquals(3.0, tedisUtil.zScore("z", "a"), 0);
		assertEquals(Long.valueOf(1), tedisUtil.zRem("z", "c"));
		assertEquals(Long.valueOf(1), tedisUtil.zRemRange("z", 0, 0));
		assertEquals(Long.valueOf(1), tedisUtil.zRemRangeByScore("z", 0, 10));

		tedisUtil.zAdd("z1", 1, "x");
		tedisUtil.zAdd("z1", 2, "y");
		tedisUtil.zAdd("z2", 3, "y");
		assertEquals(Long.valueOf(2), tedisUtil.zUnionStore("zu", "z1", "z2"));
		assertEquals(5.0, tedisUtil.zScore("zu", "y"), 0);
		assertEquals(Long.valueOf(1), tedisUtil.zInterStore("zi", "z1", "z2"));
	}

	@Test
	public void hashes() {
		assertTrue(tedisUtil.hSet("h", "f1", "v1"));
		assertFalse(tedisUtil.hSetNX("h", "f1", "x"));
		assertTrue(tedisUtil.hMSet("h", Map.of("f2", "v2", "n", "1")));
		assertEquals("v1", tedisUtil.hGet("h", "f1"));
		assertTrue(tedisUtil.hExists("h", "f2"));
		assertEquals(Long.valueOf(3), tedisUtil.hLen("h"));
		assertEquals(Long.valueOf(5), tedisUtil.hIncrBy("h", "n", 4));
		assertEquals(Set.of("f1", "f2", "n"), tedisUtil.hKeys("h"));
		assertEquals(Set.of("v1", "v2", "5"), Set.copyOf(tedisUtil.hVals("h")));
		assertEquals(Arrays.asList("v1", null), tedisUtil.hMGet("h", "f1", "none"));
		assertEquals(Map.of("f1", "v1", "f2", "v2", "n", "5"), tedisUtil.hGetAll("h"));
		assertEquals(Long.valueOf(1), tedisUtil.hDel("h", "f1"));
		assertFalse(tedisUtil.hExists("h", "f1"));
	}

	@Test
	public void connectionAndServer() {
		assertTrue(tedisUtil.ping());
		assertArrayEquals("hi".getBytes(), tedisUtil.echo("hi".getBytes()));
		assertTrue(tedisUtil.select(0));
		tedisUtil.set("a", "1");
		assertEquals(Long.valueOf(1), tedisUtil.dbSize());
		assertTrue(tedisUtil.flushDb());
		assertEquals(Long.valueOf(0), tedisUtil.dbSize());
		assertNotNull(tedisUtil.info().getProperty("redis_version"));
		assertTrue(tedisUtil.setConfig("maxmemory-policy", "noeviction"));
		assertEquals(List.of("maxmemory-policy", "noeviction"), tedisUtil.getConfig("maxmemory-policy"));
		assertTrue(tedisUtil.lastSave() > 0);
	}
}
