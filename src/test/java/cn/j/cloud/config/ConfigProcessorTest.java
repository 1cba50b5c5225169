/*
 * Exercises the shared ConfigProcessor singleton: repeated loads with the same file and root give
 * one object, node paths return lists of attribute maps, and bad input yields a null lookup
 * instead of an exception.
 */
package cn.j.cloud.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/**
 * Description: 通过ConfigProcessor单例测试加载、按节点路径读取与错误输入<br>
 */
public class ConfigProcessorTest {
	private final ConfigProcessor processor = ConfigProcessor.getInstance();

	@Test
	public void loadReturnsOneEntityPerFileAndRoot() {
		IConfig config = processor.getBuilder("config.xml", "config");
		// Same instance expected, so the second load must come from the cache.
		assertSame(config, processor.getBuilder("config.xml", "config"));
		assertEquals("main", config.getNode(Arrays.asList("db")).get(0).get("name"));
	}

	@Test
	public void lookupMergesMatchingParents() {
		List<Map<String, String>> pools = processor.getBuilder("config.xml", "config").getNode(Arrays.asList("pool", "db"));
		// Pools under matching db parents: the first also carries its parent's name and host,
		// while the third holds only its own size.
		assertEquals(3, pools.size());
		assertEquals("5", pools.get(0).get("size"));
		assertEquals("main", pools.get(0).get("name"));
		assertEquals("localhost", pools.get(0).get("host"));
		assertEquals(Collections.singletonMap("size", "8"), pools.get(2));
	}

	@Test
	public void badInputGivesNull() {
		// getNode is called on every result below, so bad loads must still return an object.
		IConfig[] badLoads = { processor.getBuilder(null, "config"), processor.getBuilder("", "config"),
				processor.getBuilder("config.xml", null), processor.getBuilder("config.xml", ""),
				processor.getBuilder("missing.xml", "config"), processor.getBuilder("malformed.xml", "config"),
				processor.getBuilder("config.xml", "settings") };
		for (IConfig config : badLoads) {
			assertNull(config.getNode(Arrays.asList("db")));
		}

		IConfig config = processor.getBuilder("config.xml", "config");
		assertNull(config.getNode(Arrays.asList("table")));
		// An empty path finds nothing.
		assertNull(config.getNode(Collections.<String>emptyList()));
	}

	@Test
	public void cacheKeysDoNotCollide() {
		IConfig config = processor.getBuilder("config.xml", "config");
		assertNotNull(config.getNode(Arrays.asList("pool", "db")));
		// Same characters as pool plus db; a null here shows the parts are not simply joined into
		// one key.
		assertNull(config.getNode(Arrays.asList("poold", "b")));
		// The same check for file and root.
		assertNull(processor.getBuilder("config.xmlc", "onfig").getNode(Arrays.asList("db")));
	}
}
