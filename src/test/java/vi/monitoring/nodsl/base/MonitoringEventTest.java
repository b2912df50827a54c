/*
 * Checks MonitoringEvent and its builder. An enum id is stored by its display name, and tags with
 * null values are dropped. The built event keeps its own tags apart from later builder changes. A
 * null id fails only when build is called. Events compare by id and tags.
 */
package vi.monitoring.nodsl.base;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.Collections;
import java.util.Map;

import org.junit.jupiter.api.Test;

class MonitoringEventTest
{
	@Test
	void buildsAnEventWithTagsAndTheDisplayNameAsId()
	{
		// The null-valued "empty" tag is left out of the result, and addTags merges a map into the
		// same tags.
		final MonitoringEvent event = MonitoringEvent.builder(MonitoringEvent.Type.ACTION, MonitoringEventId.APPLY_FILTER)
				.tag("filter", "name").tag("empty", null).addTags(Collections.singletonMap("count", 3)).build();

		assertEquals("ApplyFilter", event.getId());
		assertEquals(MonitoringEvent.Type.ACTION, event.getType());
		assertEquals(Map.of("filter", "name", "count", 3), event.getTags());
		assertEquals("Action", event.getType().getLabel());
	}

	@Test
	void builtEventIsNotChangedByItsBuilder()
	{
		final MonitoringEventBuilder builder = MonitoringEvent.builder(MonitoringEvent.Type.ACTION, "id").tag("a", "1");
		final MonitoringEvent event = builder.build();
		// A tag added after build changes only later builds, so the two events differ.
		builder.tag("b", "2");

		assertEquals(Map.of("a", "1"), event.getTags());
		assertNotEquals(event, builder.build());
	}

	@Test
	void nullIdFailsAtBuild()
	{
		// The cast picks the String overload; the builder accepts null, and build throws.
		final MonitoringEventBuilder builder = MonitoringEvent.builder(MonitoringEvent.Type.ACTION, (String) null);
		assertThrows(NullPointerException.class, builder::build);
	}

	@Test
	void eventsAreEqualByContent()
	{
		final MonitoringEvent event = MonitoringEvent.builder(MonitoringEvent.Type.ACTION, "id").tag("a", "1").build();
		// The constructor with the same content gives an equal event with the same hash.
		final MonitoringEvent same = new MonitoringEvent(MonitoringEvent.Type.ACTION, "id", Map.of("a", "1"));

		assertEquals(event, same);
		assertEquals(event.hashCode(), same.hashCode());
		assertNotEquals(event, MonitoringEvent.builder(MonitoringEvent.Type.ACTION, "other").tag("a", "1").build());
		assertNotEquals(event, MonitoringEvent.builder(MonitoringEvent.Type.ACTION, "id").tag("a", "2").build());
	}
}
