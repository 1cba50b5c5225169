/*
 * Looks up attribute maps for elements addressed by a list of tag names.
 */
package cn.j.cloud.config;

import java.util.List;
import java.util.Map;

public interface IConfig {
	List<Map<String, String>> getNode(List<String> nodeTagList);
}
