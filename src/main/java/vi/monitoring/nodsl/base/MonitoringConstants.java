/*
 * Holds string keys and labels as compile-time constants, grouped by the kind of value they name:
 * states, server and client durations, update sizes, lock and commit figures, file-system times,
 * merge, general transaction values and the performance-counter sampling points and operation
 * names. The class only declares fields and has no behaviour. Because each field is a constant set
 * from a literal, Java copies its value into the code that uses it, so a changed value reaches
 * callers only once they are recompiled.
 */
package vi.monitoring.nodsl.base;

/** Constants used for both logging & ICE Performance Counter */
@Deprecated
public class MonitoringConstants
{
	//States
	public static final String START = "Start";
	/**
	 * STOP, like START, begins with a capital letter, unlike most keys below; the values are plain
	 * case-sensitive strings, so their exact spelling matters wherever they are matched.
	 */
	public static final String STOP = "Stop";

	public static final String DURATION_SERVER = "duration";
	public static final String SERVER_START= "durationStart";
	public static final String SERVER_STOP= "durationStop";

	// ServerStart
	public static final String DURATION_CLIENT = "clientDuration";
	public static final String FACADE_TIME = "facadeTime";
	public static final String QUEUE_TIME = "queueTime";
	public static final String EXECUTION_TIME = "executionTime";

	// ServerStop
	public static final String UPDATE_ADDED_OBJECTS = "createdObjectSize";
	/**
	 * Values do not always follow the constant names: UPDATE_ADDED_OBJECTS just above is written
	 * out as createdObjectSize, so search logged output by the value, not by the field name.
	 */
	public static final String UPDATE_CHANGED_OBJECTS = "changedObjectSize";
	public static final String UPDATE_DELETED_OBJECTS = "deletedObjectSize";
	public static final String UPDATE_CREATED_RELATIONS = "createdRelationsObjectSize";
	public static final String UPDATE_DELETED_RELATIONS = "deletedRelationsSize";
	public static final String UPDATE_CHANGED_UUIDS = "changedUuidsSize";
	public static final String UPDATE_ATTRIBUTES = "attributesSize";
	public static final String UPDATE_TIME_IN_DB = "updateTimeInDb";
	public static final String UPDATE_TIME_CREATE_DELTA = "createDelta";

	// Lock
	public static final String LOCK_COUNT = "lockCount";

	// Commit
	public static final String COMMIT_CHECKIN_COUNT = "checkInCount";
	public static final String COMMIT_CLIENT_DELTA_SIZE = "commitDeltaSize";
	public static final String COMMIT_DIFFERENCE_VALUES = "differenceValues";
	public static final String COMMIT_MERGE = "commitMerge";
	public static final String COMMIT_SQL = "commitSql";
	public static final String COMMIT_LISTENERS = "commitListeners";

	//SVN file system update/diff time
	public static final String FILES_MODEL_TO_FILESSYSTEM = "modelToFileSystem";
	public static final String SVN_CREATE_WORKING_COPY = "createWorkingCopy";

	// Merge
	public static final String REMOTE_CALL = "remoteCall";
	public static final String UPDATE_CLIENT_MERGE_DELTA = "updateClientMergeDelta";

	public static final String SCOPE = "Scope";
	public static final String ACTIVE_EDITOR = "activeEditor";

	// General override case times
	public static final String START_TRANSACTION_TIME = "startTransaction";
	public static final String UPDATE_FROM_CACHE = "getUpdateFromCache";
	/**
	 * The hyphen and capitals here, and the capitals in Scope and Perspective, break the camelCase
	 * form most keys use; keep them as written.
	 */
	public static final String FREEZE_SNAPSHOT = "Freeze-Snapshot";
	public static final String PERSPECTIVE = "Perspective";
	public static final String TRANSACTION_NAME = "transactionName";
	public static final String TRANSACTION_TYPE = "transactionType";
	public static final String DOMAIN_NAME = "domainName";
	public static final String UPDATE_DIFFERENCE_VALUES = "updateDifference";
	public static final String WRITE_TRANSACTION_PERSIST = "persistDB";
	public static final String DYNAMIC_LOAD_VALUE_DATA_SIZE = "dataSize";
	public static final String ANALYZE_SCOPE_ACTIVATION_TIME = "scopeActivationTime";
	// this is the time it takes to send the update
	public static final String SAVE_DELTA = "saveDelta";
	public static final String LOAD_OBJECTS_SIZE = "artifactCount";

	// PerformanceCounter (Subunit)
	public static final String ID = "GLOBAL";
	/**
	 * These sampling-point labels contain spaces, and ID is the capitalised literal GLOBAL, so
	 * none of them follow the key style used above.
	 */
	public static final String SAMPLING_POINT_GENERAL = "General values";
	public static final String SAMPLING_POINT_SERVER = "Server times";
	public static final String SAMPLING_POINT_CLIENT = "Client times";
	public static final String OPERATION_NAME_GENERAL = "O1";
	public static final String OPERATION_NAME_SERVER = "O2";
	public static final String OPERATION_NAME_CLIENT = "O3";
}
