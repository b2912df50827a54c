/*
 * Maps each constant to the display name that MonitoringEvent.builder uses as the event id.
 */
package vi.monitoring.nodsl.base;

/**
 * An enum containing all identifiers for monitoring events.
 */
public enum MonitoringEventId
{
	APPLY_FILTER("ApplyFilter"),
	DIAGRAM_DND_CREATION("Diagram_DnDCreation"),
	GDF_CREATION("GDFCreation"),
	GDF_CONNECTION_CREATION("GDFConnectionCreation");

	private String _displayName;

	private MonitoringEventId(final String displayName)
	{
		_displayName = displayName;
	}

	public String getDisplayName()
	{
		return _displayName;
	}
}
