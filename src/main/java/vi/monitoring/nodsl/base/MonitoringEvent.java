/*
 * Represents a one-off monitoring event as a type, an id and a map of tags, usually made through
 * builder. The constructor rejects null arguments and copies the tag map. Equality and hashing use
 * all three parts, so two events with the same type, id and tag contents are equal.
 */
package vi.monitoring.nodsl.base;

import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

/** For logging which only occurs once, like block times for example. Makes additional information easy to attach. */
public class MonitoringEvent
{
	private final Type _type;
	private final String _id;
	private final Map<String, Object> _tags;

	public static final String BUSINESS_METRICS_ID = "business_metrics";

	public enum Type
	{
		ACTION;

		public String getLabel()
		{
			// Turns the constant name into a label with only its first letter upper case: ACTION
			// gives Action.
			return Character.toUpperCase(name().charAt(0)) + name().substring(1).toLowerCase(Locale.ROOT);
		}
	}

	public MonitoringEvent(Type type, String id, Map<String, Object> tags)
	{
		_type = Objects.requireNonNull(type, "type");
		_id = Objects.requireNonNull(id, "id");
		// Copying the map means later changes to the builder's or caller's map do not alter this
		// event.
		_tags = new HashMap<>(Objects.requireNonNull(tags, "tags"));
	}

	public static MonitoringEventBuilder builder(Type type, String id)
	{
		return new MonitoringEventBuilder(type, id);
	}

	public static MonitoringEventBuilder builder(Type type, MonitoringEventId id)
	{
		// Uses the enum's display name as the id, so builder(Type.ACTION,
		// MonitoringEventId.APPLY_FILTER) yields id ApplyFilter.
		return new MonitoringEventBuilder(type, id.getDisplayName());
	}

	public Type getType()
	{
		return _type;
	}

	public String getId()
	{
		return _id;
	}

	public Map<String, Object> getTags()
	{
		// Read-only view of the event's own map; the tag values themselves are shared, not copied.
		return Collections.unmodifiableMap(_tags);
	}

	@Override
	public int hashCode()
	{
		return Objects.hash(_id, _tags, _type);
	}

	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
		{
			return true;
		}
		if (obj == null)
		{
			return false;
		}
		if (getClass() != obj.getClass())
		{
			return false;
		}
		final MonitoringEvent other = (MonitoringEvent) obj;
		// Tags are compared by map contents; the type uses ==, which is correct for enum
		// constants.
		if ((Objects.equals(_id, other._id)) && (Objects.equals(_tags, other._tags)) && (_type == other._type))
		{
			return true;
		}
		return false;
	}

	@Override
	public String toString()
	{
		return String.format("MonitoringEvent [_type=%s, _id=%s, _tags=%s]", _type, _id, _tags);
	}
}
