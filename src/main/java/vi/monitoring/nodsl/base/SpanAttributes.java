/*
 * Enum whose toString gives its display text: OPERATION_ID prints as OperationID, while name()
 * still returns OPERATION_ID.
 */
package vi.monitoring.nodsl.base;

public enum SpanAttributes
{
	OPERATION_ID("OperationID"),
	UNIT("Unit");

	private final String _name;

	private SpanAttributes(String name)
	{
		_name = name;
	}

	/**
	 * @deprecated use {@link #toString()} instead.
	 */
	@Deprecated
	public String getName()
	{
		return this.toString();
	}

	@Override
	public String toString()
	{
		return _name;
	}
}
