/*
 * Collects a type, an id and tags, then build hands them to MonitoringEvent, whose constructor
 * copies the map. So the builder can keep adding tags after build without affecting events already
 * built. A null type or id is only rejected at build.
 */
package vi.monitoring.nodsl.base;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class MonitoringEventBuilder
{
	private final MonitoringEvent.Type _type;
	private final String _id;
	private final Map<String, Object> _tags;

	public MonitoringEventBuilder(MonitoringEvent.Type type, String id)
	{
		_tags = new HashMap<>();
		_type = type;
		_id = id;
	}

	/**
	 * Null values will not be added, if that might be the case please check beforehand.
	 */
	public MonitoringEventBuilder tag(String key, String value)
	{
		// A null value skips the call, even with a null key; a non-null value with a null key
		// throws.
		if (value != null)
		{
			_tags.put(Objects.requireNonNull(key), value);
		}
		return this;
	}

	public MonitoringEventBuilder addTags(Map<String, Object> properties)
	{
		// Unlike tag, this copies every entry, null values included, and overwrites keys already
		// set.
		_tags.putAll(properties);
		return this;
	}

	public MonitoringEvent build()
	{
		return new MonitoringEvent(_type, _id, _tags);
	}
}
