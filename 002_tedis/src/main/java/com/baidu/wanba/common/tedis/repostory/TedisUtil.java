/*
 * Adapts a binary Redis client to String-based calls: each method encodes its String keys and
 * values as UTF-8 bytes, forwards them to the RedisCommands client, and decodes byte replies back
 * into Strings, lists, sets or maps. The client comes from the injected TedisRepostory and is
 * copied into a field only by init(), so setTedisRepostory and then init must run before any
 * command method; otherwise each command throws NullPointerException on the null field. A few
 * overloads add JSON through GsonUtil: they store objects as JSON text and parse read or popped
 * text into a given class. Server and connection commands pass their arguments and replies through
 * unchanged.
 */
package com.baidu.wanba.common.tedis.repostory;

import com.baidu.wanba.common.tedis.util.GsonUtil;
import com.taobao.common.tedis.binary.RedisCommands;
import com.taobao.common.tedis.binary.RedisListCommands;
import com.taobao.common.tedis.binary.RedisZSetCommands;
import com.taobao.common.tedis.util.SortParams;
import com.taobao.common.tedis.util.ZParams;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public class TedisUtil {

	/**
	 * The client that every command goes through; it is null until init() runs, and only init
	 * assigns it.
	 */
	private RedisCommands tedis;

	private TedisRepostory tedisRepostory;

	/**
	 * Reads the client from the repository once, so a repository swapped in later by
	 * setTedisRepostory has no effect until init is called again. Calling init before the
	 * repository is set throws NullPointerException.
	 */
	public void init() {
		this.tedis = tedisRepostory.getTedis();
	}

	public RedisCommands getTedis() {
		return tedis;
	}

	public TedisRepostory getTedisRepostory() {
		return tedisRepostory;
	}

	public void setTedisRepostory(TedisRepostory tedisRepostory) {
		this.tedisRepostory = tedisRepostory;
	}

	/**
	 * Encodes as UTF-8, which every Java platform must support. A null text becomes an empty byte
	 * array rather than null, so a null key or value reaches the client as an empty one; for
	 * example, set("k", null) sends a zero-length value.
	 */
	private byte[] convert2Bytes(String text) {
		try {
			return text != null? text.getBytes("utf-8") : "".getBytes();
		} catch (UnsupportedEncodingException e) {
			return null;
		}
	}

	/**
	 * Decodes UTF-8, but turns both a null array and a zero-length array into null. An empty
	 * string therefore does not round-trip: after set("k", ""), get("k") returns null, just as it
	 * does for a null reply.
	 */
	private String convert2String(byte[] bytes) {
		String strValue = null;
		try {
			strValue = (bytes != null && bytes.length > 0)? new String(bytes,
					"utf-8") : null;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return strValue;
	}

	/**
	 * Returns null, not an empty set, when the input is null or empty, so callers must null-check.
	 * Keeps the order the client returns the members in. Because empty or null members all become
	 * null, several such members collapse into one null entry in the result set.
	 */
	private Set<String> convert2StringSet(Set<byte[]> byteSet) {
		Set<String> set = null;
		if (byteSet != null && byteSet.size() > 0) {
			set = new LinkedHashSet<String>();
			for (byte[] bs : byteSet) {
				set.add(convert2String(bs));
			}
		}
		return set;
	}

	/**
	 * Returns null for null or empty input. Unlike the set version, it keeps every position, so an
	 * empty or null element becomes a null entry at its own index instead of merging with others.
	 * Results such as those of mGet or hMGet therefore keep the client's element positions.
	 */
	private List<String> convert2StringList(List<byte[]> bytesList) {
		List<String> result = null;
		if (bytesList != null && bytesList.size() > 0) {
			result = new ArrayList<String>();
			for (byte[] bs : bytesList) {
				result.add(convert2String(bs));
			}
		}
		return result;
	}

	/**
	 * Converts element by element into a fresh array of the same length. Null elements become
	 * empty arrays through convert2Bytes, so a call like del("a", null) sends two keys, the second
	 * one empty.
	 */
	private byte[][] convert2BytesArr(String... keys) {
		byte[][] byteKeys = new byte[keys.length][];
		for (int i = 0; i < keys.length; i++) {
			byteKeys[i] = convert2Bytes(keys[i]);
		}
		return byteKeys;
	}

	/**
	 * Returns null for null or empty input. Java arrays use identity equals and hashCode, so each
	 * converted key is a new, distinct map key and no two entries merge, even when a null key and
	 * an empty key both encode to empty arrays. Iteration order follows the HashMap, not the input
	 * map.
	 */
	private Map<byte[], byte[]> convert2BytesMap(Map<String, String> tuple) {
		Map<byte[], byte[]> bytesMap = null;
		if (tuple != null && !tuple.isEmpty()) {
			bytesMap = new HashMap<byte[], byte[]>();
			for (Map.Entry<String, String> entry : tuple.entrySet()) {
				byte[] key = convert2Bytes(entry.getKey());
				byte[] value = convert2Bytes(entry.getValue());
				bytesMap.put(key, value);
			}
		}
		return bytesMap;
	}

	/**
	 * Keys are decoded with convert2String, so an empty key becomes null. Two byte keys that
	 * decode to the same String merge into one entry, and the later one in iteration order wins.
	 * Empty values also come back as null.
	 */
	private Map<String, String> convert2StringMap(Map<byte[], byte[]> tuple) {
		Map<String, String> stringMap = null;
		if (tuple != null && !tuple.isEmpty()) {
			stringMap = new HashMap<String, String>();
			for (Map.Entry<byte[], byte[]> entry : tuple.entrySet()) {
				String key = convert2String(entry.getKey());
				String value = convert2String(entry.getValue());
				stringMap.put(key, value);
			}
		}
		return stringMap;
	}

	public Long del(String... keys) {
		return tedis.del(convert2BytesArr(keys));
	}

	public Boolean exists(String key) {
		return tedis.exists(convert2Bytes(key));
	}

	public Boolean expire(String key, long seconds) {
		return tedis.expire(convert2Bytes(key), seconds);
	}

	public Boolean expireAt(String key, long unixTime) {
		return tedis.expireAt(convert2Bytes(key), unixTime);
	}

	/**
	 * Returns null, not an empty set, when no key matches the pattern.
	 */
	public Set<String> keys(String pattern) {
		return convert2StringSet(tedis.keys(convert2Bytes(pattern)));
	}

	public Boolean move(String key, int dbIndex) {
		return tedis.move(convert2Bytes(key), dbIndex);
	}

	public Boolean persist(String key) {
		return tedis.persist(convert2Bytes(key));
	}

	public String randomKey() {
		return convert2String(tedis.randomKey());
	}

	public Boolean rename(String oldName, String newName) {
		return tedis.rename(convert2Bytes(oldName), convert2Bytes(newName));
	}

	public Boolean renameNX(String oldName, String newName) {
		return tedis.renameNX(convert2Bytes(oldName), convert2Bytes(newName));
	}

	public List<String> sort(String key, SortParams params) {
		return convert2StringList(tedis.sort(convert2Bytes(key), params));
	}

	/**
	 * Stores the sorted result under storeKey and returns the client's Long count instead of the
	 * elements.
	 */
	public Long sort(String key, SortParams params, String storeKey) {
		return tedis.sort(convert2Bytes(key), params, convert2Bytes(storeKey));
	}

	public Long ttl(String key) {
		return tedis.ttl(convert2Bytes(key));
	}

	public String type(String key) {
		return tedis.type(convert2Bytes(key));
	}

	public Long append(String key, String value) {
		return tedis.append(convert2Bytes(key), convert2Bytes(value));
	}

	public Long decr(String key) {
		return tedis.decr(convert2Bytes(key));
	}

	public Long decrBy(String key, long value) {
		return tedis.decrBy(convert2Bytes(key), value);
	}

	public String get(String key) {
		return convert2String(tedis.get(convert2Bytes(key)));
	}

	/**
	 * Reads the raw text and parses it as JSON into classOfT. A missing key or an empty stored
	 * value reaches GsonUtil.fromJson as null, and what that yields depends on GsonUtil.
	 */
	public <T> T get(String key, Class<T> classOfT) {
		String json = convert2String(tedis.get(convert2Bytes(key)));
		return GsonUtil.fromJson(json, classOfT);
	}

	public Boolean getBit(String key, long offset) {
		return tedis.getBit(convert2Bytes(key), offset);
	}

	/**
	 * A zero-length range comes back as null, not as an empty string.
	 */
	public String getRange(String key, long begin, long end) {
		return convert2String(tedis.getRange(convert2Bytes(key), begin, end));
	}

	public String getSet(String key, String value) {
		return convert2String(tedis.getSet(convert2Bytes(key), convert2Bytes(value)));
	}

	public Long incr(String key) {
		return tedis.incr(convert2Bytes(key));
	}

	public Long incrBy(String key, long value) {
		return tedis.incrBy(convert2Bytes(key), value);
	}

	public List<String> mGet(String... keys) {
		return convert2StringList(tedis.mGet(convert2BytesArr(keys)));
	}

	/**
	 * convert2BytesMap passes an empty or null map on to the client as null.
	 */
	public Boolean mSet(Map<String, String> tuple) {
		return tedis.mSet(convert2BytesMap(tuple));
	}

	public Boolean mSetNX(Map<String, String> tuple) {
		return tedis.mSetNX(convert2BytesMap(tuple));
	}

	public Boolean set(String key, String value) {
		return tedis.set(convert2Bytes(key), convert2Bytes(value));
	}

	/**
	 * Writes the value as JSON text produced by GsonUtil.toJson. Overload resolution picks
	 * set(String, String) for any argument whose static type is String, so such a value is stored
	 * as it is, not as a quoted JSON string. A String cast to Object comes here instead and is
	 * stored as JSON.
	 */
	public Boolean set(String key, Object value) {
		return tedis.set(convert2Bytes(key), convert2Bytes(GsonUtil.toJson(value)));
	}

	public Long setBit(String key, long offset, boolean value) {
		return tedis.setBit(convert2Bytes(key), offset, value);
	}

	public Boolean setEx(String key, long seconds, String value) {
		return tedis.setEx(convert2Bytes(key), seconds, convert2Bytes(value));
	}

	public Boolean setNX(String key, String value) {
		return tedis.setNX(convert2Bytes(key), convert2Bytes(value));
	}

	public Long setRange(String key, String value, long offset) {
		return tedis.setRange(convert2Bytes(key), convert2Bytes(value), offset);
	}

	public Long strLen(String key) {
		return tedis.strLen(convert2Bytes(key));
	}

	/**
	 * Blocks on the given lists for up to timeout. The reply elements, such as the list key and
	 * the popped element, are decoded into a list, and a null or empty reply becomes null.
	 */
	public List<String> bLPop(int timeout, String... keys) {
		return convert2StringList(tedis.bLPop(timeout, convert2BytesArr(keys)));
	}

	public List<String> bRPop(int timeout, String... keys) {
		return convert2StringList(tedis.bRPop(timeout, convert2BytesArr(keys)));
	}

	public String bRPopLPush(int timeout, String srcKey, String dstKey) {
		return convert2String(tedis.bRPopLPush(timeout, convert2Bytes(srcKey),
				convert2Bytes(dstKey)));
	}

	public String lIndex(String key, long index) {
		return convert2String(tedis.lIndex(convert2Bytes(key), index));
	}

	public Long lInsert(String key, RedisListCommands.Position where, String pivot, String value) {
		return tedis.lInsert(convert2Bytes(key), where, convert2Bytes(pivot),
				convert2Bytes(value));
	}

	public Long lLen(String key) {
		return tedis.lLen(convert2Bytes(key));
	}

	public String lPop(String key) {
		return convert2String(tedis.lPop(convert2Bytes(key)));
	}

	/**
	 * Pops the left element and parses it as JSON into classOfT. Paired with lPush(String,
	 * Object), which also works at the left end, this reads objects back in last-in, first-out
	 * order.
	 */
	public <T> T lPop(String key, Class<T> classOfT) {
		String json = convert2String(tedis.lPop(convert2Bytes(key)));
		return GsonUtil.fromJson(json, classOfT);
	}

	public Long lPush(String key, Object value) {
		// Pushes exactly one element: the whole object as JSON, not its parts. A String goes to
		// lPush(String, String) instead, and is pushed as it is.
		return tedis.lPush(convert2Bytes(key), new byte[][] { convert2Bytes(GsonUtil.toJson(value)) });
	}

	/**
	 * Wraps the single value in a one-element array and delegates to the varargs overload, so a
	 * null value is pushed as one empty element.
	 */
	public Long lPush(String key, String value) {
		return lPush(key, new String[] { value });
	}

	/**
	 * Java picks this overload when two or more Strings or an explicit String[] are passed. A
	 * single String goes to lPush(String, String), which wraps it and comes back here.
	 */
	public Long lPush(String key, String... value) {
		return tedis.lPush(convert2Bytes(key), convert2BytesArr(value));
	}

	public Long lPushX(String key, String value) {
		return tedis.lPushX(convert2Bytes(key), convert2Bytes(value));
	}

	public List<String> lRange(String key, long begin, long end) {
		return convert2StringList(tedis.lRange(convert2Bytes(key), begin, end));
	}

	public Long lRem(String key, long count, String value) {
		return tedis.lRem(convert2Bytes(key), count, convert2Bytes(value));
	}

	public Boolean lSet(String key, long index, String value) {
		return tedis.lSet(convert2Bytes(key), index, convert2Bytes(value));
	}

	public Boolean lTrim(String key, long begin, long end) {
		return tedis.lTrim(convert2Bytes(key), begin, end);
	}

	public String rPop(String key) {
		return convert2String(tedis.rPop(convert2Bytes(key)));
	}
	
	/**
	 * Pops from the right end. Combined with lPush(String, Object), which adds at the left, this
	 * reads objects back in the order they were pushed.
	 */
	public <T> T rPop(String key, Class<T> classOfT) {
		String json = convert2String(tedis.rPop(convert2Bytes(key)));
		return GsonUtil.fromJson(json, classOfT);
	}

	public String rPopLPush(String srcKey, String dstKey) {
		return convert2String(tedis.rPopLPush(convert2Bytes(srcKey),
				convert2Bytes(dstKey)));
	}

	public Long rPush(String key, String... value) {
		return tedis.rPush(convert2Bytes(key), convert2BytesArr(value));
	}

	public Long rPushX(String key, String value) {
		return tedis.rPushX(convert2Bytes(key), convert2Bytes(value));
	}

	public Long sAdd(String key, String... value) {
		return tedis.sAdd(convert2Bytes(key), convert2BytesArr(value));
	}

	public Long sCard(String key) {
		return tedis.sCard(convert2Bytes(key));
	}

	public Set<String> sDiff(String... keys) {
		return convert2StringSet(tedis.sDiff(convert2BytesArr(keys)));
	}

	public Long sDiffStore(String destKey, String... keys) {
		return tedis.sDiffStore(convert2Bytes(destKey), convert2BytesArr(keys));
	}

	public Set<String> sInter(String... keys) {
		return convert2StringSet(tedis.sInter(convert2BytesArr(keys)));
	}

	public Long sInterStore(String destKey, String... keys) {
		return tedis.sInterStore(convert2Bytes(destKey), convert2BytesArr(keys));
	}

	public Boolean sIsMember(String key, String value) {
		return tedis.sIsMember(convert2Bytes(key), convert2Bytes(value));
	}

	/**
	 * Returns null rather than an empty set when the key holds no members.
	 */
	public Set<String> sMembers(String key) {
		return convert2StringSet(tedis.sMembers(convert2Bytes(key)));
	}

	public Boolean sMove(String srcKey, String destKey, String value) {
		return tedis.sMove(convert2Bytes(srcKey), convert2Bytes(destKey),
				convert2Bytes(value));
	}

	public String sPop(String key) {
		return convert2String(tedis.sPop(convert2Bytes(key)));
	}

	public String sRandMember(String key) {
		return convert2String(tedis.sRandMember(convert2Bytes(key)));
	}

	public Long sRem(String key, String... value) {
		return tedis.sRem(convert2Bytes(key), convert2BytesArr(value));
	}

	public Set<String> sUnion(String... keys) {
		return convert2StringSet(tedis.sUnion(convert2BytesArr(keys)));
	}

	public Long sUnionStore(String destKey, String... keys) {
		return tedis.sUnionStore(convert2Bytes(destKey), convert2BytesArr(keys));
	}

	/**
	 * The tuples go to the client as given; only the key is converted to bytes.
	 */
	public Long zAdd(String key, RedisZSetCommands.Tuple... value) {
		return tedis.zAdd(convert2Bytes(key), value);
	}

	public Boolean zAdd(String key, double score, String value) {
		return tedis.zAdd(convert2Bytes(key), score, convert2Bytes(value));
	}

	public Long zCard(String key) {
		return tedis.zCard(convert2Bytes(key));
	}

	public Long zCount(String key, double min, double max) {
		return tedis.zCount(convert2Bytes(key), min, max);
	}

	public Double zIncrBy(String key, double increment, String value) {
		return tedis.zIncrBy(convert2Bytes(key), increment, convert2Bytes(value));
	}

	/**
	 * Stores the intersection under destKey with the client's default weights and aggregation. The
	 * overload below passes ZParams and weights through unchanged.
	 */
	public Long zInterStore(String destKey, String... sets) {
		return tedis.zInterStore(convert2Bytes(destKey), convert2BytesArr(sets));
	}

	public Long zInterStore(String destKey, ZParams aggregate, int[] weights,
			String... sets) {
		return tedis.zInterStore(convert2Bytes(destKey), aggregate, weights,
				convert2BytesArr(sets));
	}

	public Set<String> zRange(String key, long begin, long end) {
		return convert2StringSet(tedis.zRange(convert2Bytes(key), begin, end));
	}

	public Set<String> zRangeByScore(String key, double min, double max) {
		return convert2StringSet(tedis.zRangeByScore(convert2Bytes(key), min,
				max));
	}

	/**
	 * offset and count are applied by the server before conversion.
	 */
	public Set<String> zRangeByScore(String key, double min, double max,
			long offset, long count) {
		return convert2StringSet(tedis.zRangeByScore(convert2Bytes(key), min,
				max, offset, count));
	}

	/**
	 * Returns the client's tuples directly, so members stay as bytes alongside their scores; only
	 * the key is converted.
	 */
	public Set<RedisZSetCommands.Tuple> zRangeByScoreWithScore(String key, double min, double max) {
		return tedis.zRangeByScoreWithScore(convert2Bytes(key), min, max);
	}

	public Set<RedisZSetCommands.Tuple> zRangeByScoreWithScore(String key, double min,
			double max, long offset, long count) {
		return tedis.zRangeByScoreWithScore(convert2Bytes(key), min, max,
				offset, count);
	}

	public Set<RedisZSetCommands.Tuple> zRangeWithScore(String key, long begin, long end) {
		return tedis.zRangeWithScore(convert2Bytes(key), begin, end);
	}

	public Long zRank(String key, String value) {
		return tedis.zRank(convert2Bytes(key), convert2Bytes(value));
	}

	public Long zRem(String key, String... value) {
		return tedis.zRem(convert2Bytes(key), convert2BytesArr(value));
	}

	public Long zRemRange(String key, long begin, long end) {
		return tedis.zRemRange(convert2Bytes(key), begin, end);
	}

	public Long zRemRangeByScore(String key, double min, double max) {
		return tedis.zRemRangeByScore(convert2Bytes(key), min, max);
	}

	public Set<String> zRevRange(String key, long begin, long end) {
		return convert2StringSet(tedis.zRevRange(convert2Bytes(key), begin, end));
	}

	public Set<String> zRevRangeByScore(String key, double min, double max) {
		return convert2StringSet(tedis.zRevRangeByScore(convert2Bytes(key), min,
				max));
	}

	public Set<String> zRevRangeByScore(String key, double min, double max,
			long offset, long count) {
		return convert2StringSet(tedis.zRevRangeByScore(convert2Bytes(key), min,
				max, offset, count));
	}

	public Set<RedisZSetCommands.Tuple> zRevRangeByScoreWithScore(String key, double min,
			double max) {
		return tedis.zRevRangeByScoreWithScore(convert2Bytes(key), min, max);
	}

	public Set<RedisZSetCommands.Tuple> zRevRangeByScoreWithScore(String key, double min,
			double max, long offset, long count) {
		return tedis.zRevRangeByScoreWithScore(convert2Bytes(key), min, max,
				offset, count);
	}

	public Set<RedisZSetCommands.Tuple> zRevRangeWithScore(String key, long begin, long end) {
		return tedis.zRevRangeWithScore(convert2Bytes(key), begin, end);
	}

	public Long zRevRank(String key, String value) {
		return tedis.zRevRank(convert2Bytes(key), convert2Bytes(value));
	}

	public Double zScore(String key, String value) {
		return tedis.zScore(convert2Bytes(key), convert2Bytes(value));
	}

	public Long zUnionStore(String destKey, String... sets) {
		return tedis.zUnionStore(convert2Bytes(destKey), convert2BytesArr(sets));
	}

	public Long zUnionStore(String destKey, ZParams params, int[] weights,
			String... sets) {
		return tedis.zUnionStore(convert2Bytes(destKey), params, weights,
				convert2BytesArr(sets));
	}

	public Long hDel(String key, String... field) {
		return tedis.hDel(convert2Bytes(key), convert2BytesArr(field));
	}

	public Boolean hExists(String key, String field) {
		return tedis.hExists(convert2Bytes(key), convert2Bytes(field));
	}

	public String hGet(String key, String field) {
		return convert2String(tedis.hGet(convert2Bytes(key),
				convert2Bytes(field)));
	}

	/**
	 * Decodes the whole hash through convert2StringMap and returns null for an empty or missing
	 * hash.
	 */
	public Map<String, String> hGetAll(String key) {
		return convert2StringMap(tedis.hGetAll(convert2Bytes(key)));
	}

	public Long hIncrBy(String key, String field, long delta) {
		return tedis.hIncrBy(convert2Bytes(key), convert2Bytes(field), delta);
	}

	public Set<String> hKeys(String key) {
		return convert2StringSet(tedis.hKeys(convert2Bytes(key)));
	}

	public Long hLen(String key) {
		return tedis.hLen(convert2Bytes(key));
	}

	/**
	 * Each requested field keeps its position in the reply list, and empty values or null replies
	 * decode to null entries at those positions.
	 */
	public List<String> hMGet(String key, String... fields) {
		return convert2StringList(tedis.hMGet(convert2Bytes(key),
				convert2BytesArr(fields)));
	}

	/**
	 * An empty or null field map is sent to the client as null.
	 */
	public Boolean hMSet(String key, Map<String, String> hashes) {
		return tedis.hMSet(convert2Bytes(key), convert2BytesMap(hashes));
	}

	public Boolean hSet(String key, String field, String value) {
		return tedis.hSet(convert2Bytes(key), convert2Bytes(field),
				convert2Bytes(value));
	}

	public Boolean hSetNX(String key, String field, String value) {
		return tedis.hSetNX(convert2Bytes(key), convert2Bytes(field),
				convert2Bytes(value));
	}

	public List<String> hVals(String key) {
		return convert2StringList(tedis.hVals(convert2Bytes(key)));
	}

	/**
	 * This and the connection and server commands below take and return plain types, so they pass
	 * straight through to the client with no conversion.
	 */
	public Boolean auth(String password) {
		return tedis.auth(password);
	}

	public Boolean connect() {
		return tedis.connect();
	}

	public Boolean disconnect() {
		return tedis.disconnect();
	}

	/**
	 * Takes and returns raw bytes, unlike the String-based data commands above.
	 */
	public byte[] echo(byte[] message) {
		return tedis.echo(message);
	}

	public Boolean ping() {
		return tedis.ping();
	}

	public Boolean quit() {
		return tedis.quit();
	}

	public Boolean select(int dbIndex) {
		return tedis.select(dbIndex);
	}

	public Boolean bgSave() {
		return tedis.bgSave();
	}

	public Boolean bgWriteAof() {
		return tedis.bgWriteAof();
	}

	public Long dbSize() {
		return tedis.dbSize();
	}

	/**
	 * Removes the data of every database on the server, not only the selected one.
	 */
	public Boolean flushAll() {
		return tedis.flushAll();
	}

	public Boolean flushDb() {
		return tedis.flushDb();
	}

	/**
	 * The pattern and the reply are already Strings, so nothing is converted.
	 */
	public List<String> getConfig(String pattern) {
		return tedis.getConfig(pattern);
	}

	public Long getDB() {
		return tedis.getDB();
	}

	public Properties info() {
		return tedis.info();
	}

	public Long lastSave() {
		return tedis.lastSave();
	}

	public Boolean resetConfigStats() {
		return tedis.resetConfigStats();
	}

	public Boolean save() {
		return tedis.save();
	}

	public Boolean setConfig(String param, String value) {
		return tedis.setConfig(param, value);
	}

	public Boolean shutdown() {
		return tedis.shutdown();
	}
}
