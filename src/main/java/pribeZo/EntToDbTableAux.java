/*
 * Mirrors business entity instances into a database table, keyed by each instance's identifier
 * number and the current environment id, running one action chosen by the ACTION parameter: info,
 * insert, delete, update or sync. Each data action opens a connection, either the named one or the
 * current one. It runs prepared statements that are built on first use and cached in fields. It
 * commits, or rolls back when a BusClassException occurs, then closes the statements and the
 * connection in nested finally blocks. Table, key-column, column and attribute names come from
 * parameters, with cached and defaulted lookups. Attributes and columns are paired by position.
 * Sync reconciles the table with all instances of the entity, optionally committing in batches.
 */
package pribeZo;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.Entity;
import com.talvalor.busClass.object.Identifier;
import com.talvalor.busClass.object.Parameter;

import pribeZo.logger.Logger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

import org.hsqldb.lib.StringUtil;

public class EntToDbTableAux extends ApiaAbstractClass {

	/**
	 * Action names are matched case-insensitively in executeClass, so "SYNC" and "sync" select the
	 * same branch.
	 */
	private static final String ACTION_INFO = "info";

	private static final String ACTION_INSERT = "insert";
	private static final String ACTION_DELETE = "delete";
	private static final String ACTION_UPDATE = "update";

	private static final String ACTION_SYNC = "sync";

	private static final String PARAM_ACTION = "ACTION";
	private static final String PARAM_CONNECTION = "CONNECTION";
	private static final String PARAM_ENTITY_NAME = "ENTITY_NAME";

	private static final String PARAM_TABLE_NAME = "TABLE_NAME";
	private static final String PARAM_COLUMNS_NAMES = "COLUMNS_NAMES";

	private static final String PARAM_ATTRIBUTES_NAMES = "ATTRIBUTES_NAMES";
	private static final String PARAM_IDENT_NAME = "ENT_ID";
	private static final String PARAM_ENV_ID = "ENV_ID";
	private static final String PARAM_CANT_REG = "CANT_REG";

	/**
	 * Used when TABLE_NAME is empty; for an entity type named "Client" the table becomes
	 * "SYNC_Client".
	 */
	private static final String TABLE_PREFIX = "SYNC_";
	/**
	 * Default key-column names, used when the ENT_ID or ENV_ID parameters are empty.
	 */
	private static final String COLUMN_IDENT_NAME = "SYNC_ID";
	private static final String COLUMN_ENV_ID = "SYNC_ENV_ID";

	/**
	 * Codes compared with Attribute.getType when binding values; an attribute of any other type
	 * binds nothing but still uses up its parameter position.
	 */
	private static final String ATT_TYPE_STRING = "S";
	private static final String ATT_TYPE_NUMBER = "N";
	private static final String ATT_TYPE_DATE = "D";
	/**
	 * Line separator between entries of the info report.
	 */
	private static final String ENTER = "\r\n";

	/**
	 * Set as a side effect of getConnectionName; while true, commit, rollback and close do
	 * nothing, so transaction control stays with the current connection's owner.
	 */
	private boolean useCurrentConnection = false;

	private Connection connection;

	/**
	 * Per-instance caches filled by the getters below; the String ones are looked up again
	 * whenever they are still null or empty.
	 */
	private String tableNameToUse;
	private String entityNameToUse;
	private String identNameToUse;
	private String envIdToUse;
	private String cantRegToUse;
	private Collection<String> columnsNamesToUse;
	private Collection<String> attributesNamesToUse;

	/**
	 * Prepared once per instance on first use and reused for every row a sync touches; each stays
	 * null if its action never ran.
	 */
	private PreparedStatement statementInsert;
	private PreparedStatement statementDelete;
	private PreparedStatement statementUpdate;

	/**
	 * While false, log() produces no output and executeClass skips Logger.initialize.
	 */
	private boolean log = false;

	/**
	 * An empty CONNECTION parameter selects the current connection; because this also sets
	 * useCurrentConnection, it must run before any commit, rollback or close decision, which
	 * openConnection ensures.
	 */
	private String getConnectionName() throws BusClassException {
		Parameter paramConnection = getParameter(PARAM_CONNECTION);
		String connName = paramConnection.getValueAsString();
		useCurrentConnection = StringUtil.isEmpty(connName);
		return connName;
	}

	private void openConnection() throws BusClassException {
		String connName = getConnectionName();
		connection = useCurrentConnection ? getCurrentConnection() : getDBConnection(connName);
		log("Abierta conexion " + connName, Logger.getInfoLevel());
	}

	/**
	 * Re-reads the connection name only for the log line; an SQLException is logged and replaced
	 * by the generic BusClassException.
	 */
	private void closeConnection() throws BusClassException {
		if (useCurrentConnection) {
			return;
		}
		try {
			connection.close();
			log("Cerrada conexion " + getConnectionName(), Logger.getInfoLevel());
		} catch (SQLException e) {
			log(e.getMessage(), Logger.getErrorLevel());
			throw new BusClassException("Ha ocurrido un error. Por favor contacte al administrador.");
		}
	}

	/**
	 * Skipped for the current connection, so its work is committed or discarded by whoever owns
	 * that transaction.
	 */
	private void commitConnection() throws BusClassException {
		if (useCurrentConnection) {
			return;
		}
		try {
			connection.commit();
			log("Commit", Logger.getInfoLevel());
		} catch (SQLException e) {
			log(e.getMessage(), Logger.getErrorLevel());
			throw new BusClassException("Ha ocurrido un error. Por favor contacte al administrador.");
		}
	}

	private void rollbackConnection() throws BusClassException {
		if (useCurrentConnection) {
			return;
		}
		try {
			connection.rollback();
			log("RollBack", Logger.getInfoLevel());
		} catch (SQLException e) {
			log(e.getMessage(), Logger.getErrorLevel());
			throw new BusClassException("Ha ocurrido un error. Por favor contacte al administrador.");
		}
	}

	/**
	 * Single-instance insert of the current entity: open, insert, commit. A BusClassException
	 * triggers rollback and a generic error. The finally block closes the insert statement before
	 * the connection, nested so the connection closes even if the statement close throws.
	 * Exceptions other than BusClassException skip the rollback but still reach the cleanup.
	 */
	private void doInsert() throws BusClassException {
		openConnection();

		try {
			Entity entity = getCurrentEntity();
			doInsert(entity);
			commitConnection();
		} catch (BusClassException e) {
			rollbackConnection();
			log(e.getMessage(), Logger.getErrorLevel());
			throw new BusClassException("Ha ocurrido un error. Por favor contacte al administrador.");
		} finally {
			try {
				destroyStatementInsert();
			} finally {
				closeConnection();
			}
		}
	}

	/**
	 * Removes the row whose key matches the current entity's identifier number and the current
	 * environment id, with the same open, commit or rollback, and cleanup sequence as the insert
	 * action.
	 */
	private void doDelete() throws BusClassException {
		openConnection();

		try {
			Entity entity = getCurrentEntity();
			doDelete(entity.getIdentifierObject().getNumber(), getCurrentEnvironmentId());
			commitConnection();
		} catch (BusClassException e) {
			rollbackConnection();
			log(e.getMessage(), Logger.getErrorLevel());
			throw new BusClassException("Ha ocurrido un error. Por favor contacte al administrador.");
		} finally {
			try {
				destroyStatementDelete();
			} finally {
				closeConnection();
			}
		}
	}

	/**
	 * Rewrites the mapped columns of the current entity's row for the current environment, with
	 * the same transaction and cleanup sequence as the insert action.
	 */
	private void doUpdate() throws BusClassException {
		openConnection();

		try {
			Entity entity = getCurrentEntity();
			doUpdate(entity, getCurrentEnvironmentId());
			commitConnection();
		} catch (BusClassException e) {
			rollbackConnection();
			log(e.getMessage(), Logger.getErrorLevel());
			throw new BusClassException("Ha ocurrido un error. Por favor contacte al administrador.");
		} finally {
			try {
				destroyStatementUpdate();
			} finally {
				closeConnection();
			}
		}
	}

	/**
	 * Full reconciliation: every instance of the entity is updated or inserted, and every stored
	 * identifier with no matching instance is deleted, all on one connection with the three cached
	 * statements reused across rows.
	 */
	private void doSync() throws BusClassException {
		openConnection();
		try {
			String entityName = getEntityName();
			String reInteger = this.getCantReg();

			Integer cantReInteger;

			// CANT_REG is the batch size. When it is empty, the only commit comes at the end.
			// Because count is incremented before the check, 0 or a negative value never matches,
			// which also means no intermediate commits. A non-numeric value makes parseInt throw
			// NumberFormatException, which the catch block does not handle, though the finally
			// cleanup still runs.
			if (!reInteger.isEmpty() && !reInteger.equals(""))
				cantReInteger = Integer.parseInt(this.getCantReg());
			else
				cantReInteger = null;
			// Both identifier lists are loaded inside the try block, so a failure here still runs
			// the statement cleanup and closes a non-current connection.
			Collection<Identifier> apiaIdentifiers = findEntities(entityName, null);
			// The returned list is mutable, so matched identifiers can be removed from it as the
			// entities are visited.
			Collection<Integer> dbIdentifiers = findDbIdentifiers();
			int count = 0;
			// An identifier already stored is taken out of dbIdentifiers and updated; otherwise it
			// is inserted. Each entity is reloaded by number so its attributes are current.
			for (Identifier ident : apiaIdentifiers) {
				if (dbIdentifiers.contains(ident.getNumber())) {
					dbIdentifiers.remove(ident.getNumber());
					doUpdate(getEntity(entityName, null, ident.getNumber(), null), getCurrentEnvironmentId());
				} else {
					doInsert(getEntity(entityName, null, ident.getNumber(), null));
				}
				count++;

				// The count is shared by both loops. With CANT_REG 100, 250 instances and 30 stale
				// rows, commits happen after rows 100 and 200. The count then reaches 80 after the
				// deletions, so the final commit covers the last 80 rows.
				if (cantReInteger != null && count == cantReInteger) {
					commitConnection();
					count = 0;
				}
			}
			// Whatever is left in dbIdentifiers has no matching instance, so its row is deleted.
			for (Integer ident : dbIdentifiers) {
				doDelete(ident, getCurrentEnvironmentId());
				count++;
				if (cantReInteger != null && count == cantReInteger) {
					commitConnection();
					count = 0;
				}
			}
			commitConnection();
		} catch (BusClassException e) {
			rollbackConnection();
			log(e.getMessage(), Logger.getErrorLevel());
			throw new BusClassException("Ha ocurrido un error. Por favor contacte al administrador.");
		} finally {
			try {
				destroyStatementAll();
			} finally {
				closeConnection();
			}
		}
	}

	/**
	 * Builds "delete from T WHERE id = ? and env = ?" only on the first call. The log line is
	 * inside that branch, so it appears once per statement rather than once per row.
	 */
	private void doDelete(Integer dbIdent, Integer envId) throws BusClassException {
		if (statementDelete == null) {
			String dbTableName = getTableName();
			String identName = getIdentName();
			String envIdName = getEnvIdName();

			log("Delete entity instance: " + dbIdent + "- Environment: " + envId, Logger.getInfoLevel());

			StringBuffer sql = new StringBuffer();

			sql.append("delete from ").append(dbTableName).append(" WHERE ").append(identName).append(" = ? and ")
					.append(envIdName).append(" = ?");

			try {
				statementDelete = connection.prepareStatement(sql.toString());
			} catch (SQLException e) {
				log(e.getMessage(), Logger.getErrorLevel());
				throw new BusClassException("Ha ocurrido un error. Por favor contacte al administrador.");
			}
		}

		// Both arguments are unboxed here, so a null identifier or environment id raises
		// NullPointerException instead of an SQLException.
		try {
			statementDelete.setInt(1, dbIdent);
			statementDelete.setInt(2, envId);
			statementDelete.execute();
		} catch (SQLException e) {
			log(e.getMessage(), Logger.getErrorLevel());
			throw new BusClassException("Ha ocurrido un error. Por favor contacte al administrador.");
		}
	}

	/**
	 * Prepares one insert for the id column, the environment column and each mapped column. With
	 * COLUMNS_NAMES "NAME,AMOUNT" and the defaults, it becomes "insert into
	 * SYNC_Client(SYNC_ID,SYNC_ENV_ID,NAME,AMOUNT) values (?,?,?,?)".
	 */
	private void doInsert(Entity entity) throws BusClassException {
		if (statementInsert == null) {
			String dbTableName = getTableName();
			String identName = getIdentName();
			String envId = getEnvIdName();

			log("Insert entity instance: " + entity.getIdentifier() + "- Environment: " + getCurrentEnvironment(),
					Logger.getInfoLevel());

			StringBuffer sql = new StringBuffer();

			sql.append("insert into ").append(dbTableName).append("(").append(identName).append("," + envId);

			Collection<String> columnNames = getDbColumnNames();

			for (String colName : columnNames) {
				sql.append(",").append(colName);
			}

			sql.append(") values (?,?");

			for (String colName : columnNames) {
				sql.append(",?");
			}

			sql.append(")");

			try {
				statementInsert = connection.prepareStatement(sql.toString());
			} catch (SQLException e) {
				log(e.getMessage(), Logger.getErrorLevel());
				throw new BusClassException("Ha ocurrido un error. Por favor contacte al administrador.");
			}
		}
		// Attributes bind to the placeholders after the two key values in list order. Attribute i
		// (counting from 0) goes to parameter i+3, so this list must have as many entries as the
		// column list, in the same order.
		Collection<String> attributesNames = getAttributesNames();

		try {
			int index = 1;

			statementInsert.setInt(index, entity.getIdentifierObject().getNumber());
			index++;

			// The environment value always comes from getCurrentEnvironmentId, including during
			// sync.
			statementInsert.setInt(index, getCurrentEnvironmentId());
			index++;

			for (String attName : attributesNames) {
				Attribute attribute = entity.getAttribute(attName);

				Object value = attribute.getValue();
				// Number attributes must hold a Double, and date attributes a java.util.Date that
				// is converted to a Timestamp through its millisecond value. A null value is bound
				// as SQL NULL of the matching type.
				if (ATT_TYPE_STRING.equals(attribute.getType())) {
					if (value == null) {
						statementInsert.setNull(index, java.sql.Types.VARCHAR);
					} else {
						statementInsert.setString(index, (String) value);
					}
				} else if (ATT_TYPE_NUMBER.equals(attribute.getType())) {
					if (value == null) {
						statementInsert.setNull(index, java.sql.Types.DOUBLE);
					} else {
						statementInsert.setDouble(index, (Double) value);
					}
				} else if (ATT_TYPE_DATE.equals(attribute.getType())) {
					if (value == null) {
						statementInsert.setNull(index, java.sql.Types.TIMESTAMP);
					} else {
						statementInsert.setTimestamp(index, new java.sql.Timestamp(((Date) value).getTime()));
					}
				}

				index++;
			}

			statementInsert.execute();
		} catch (SQLException e) {
			log(e.getMessage(), Logger.getErrorLevel());
			throw new BusClassException("Ha ocurrido un error. Por favor contacte al administrador.");
		}
	}

	/**
	 * Builds "update T set c1 = ?, c2 = ? where id = ? and env = ?". The attribute values fill
	 * positions 1 to n, then the identifier goes to n+1 and the environment to n+2. With two
	 * columns, that means positions 3 and 4.
	 */
	private void doUpdate(Entity entity, Integer envId) throws BusClassException {
		if (statementUpdate == null) {
			String dbTableName = getTableName();
			String identName = getIdentName();
			String envIdName = getEnvIdName();

			log("Update to entity instance: " + entity.getIdentifier() + "- Enviroment: " + envId,
					Logger.getInfoLevel());

			StringBuffer sql = new StringBuffer();

			sql.append("update ").append(dbTableName).append(" set ");

			// Ensures a comma goes between assignments but not before the first one.
			boolean addComa = false;

			Collection<String> columnNames = getDbColumnNames();
			for (String colName : columnNames) {
				if (addComa) {
					sql.append(", ");
				}
				sql.append(colName).append(" = ?");
				addComa = true;
			}

			sql.append(" where ").append(identName).append(" = ? and ").append(envIdName).append(" = ?");
			try {
				statementUpdate = connection.prepareStatement(sql.toString());
			} catch (SQLException e) {
				log(e.getMessage(), Logger.getErrorLevel());
				throw new BusClassException("Ha ocurrido un error. Por favor contacte al administrador.");
			}
		}

		Collection<String> attributesNames = getAttributesNames();

		try {
			int index = 1;

			for (String attName : attributesNames) {
				Attribute attribute = entity.getAttribute(attName);

				Object value = attribute.getValue();
				if (ATT_TYPE_STRING.equals(attribute.getType())) {
					if (value == null) {
						statementUpdate.setNull(index, java.sql.Types.VARCHAR);
					} else {
						statementUpdate.setString(index, (String) value);
					}
				} else if (ATT_TYPE_NUMBER.equals(attribute.getType())) {
					if (value == null) {
						statementUpdate.setNull(index, java.sql.Types.DOUBLE);
					} else {
						statementUpdate.setDouble(index, (Double) value);
					}
				} else if (ATT_TYPE_DATE.equals(attribute.getType())) {
					if (value == null) {
						statementUpdate.setNull(index, java.sql.Types.TIMESTAMP);
					} else {
						statementUpdate.setTimestamp(index, new java.sql.Timestamp(((Date) value).getTime()));
					}
				}

				index++;
			}

			// The post-increment moves past the last attribute position. For two attributes, index
			// is 3 here, then 4 for the environment.
			statementUpdate.setInt(index++, entity.getIdentifierObject().getNumber());
			statementUpdate.setInt(index++, envId);

			statementUpdate.execute();
		} catch (SQLException e) {
			log(e.getMessage(), Logger.getErrorLevel());
			throw new BusClassException("Ha ocurrido un error. Por favor contacte al administrador.");
		}
	}

	/**
	 * Reads the key column of rows for the current environment only, so rows of other environments
	 * are never touched by sync. Closing the statement in finally also closes its ResultSet under
	 * JDBC rules.
	 */
	private Collection<Integer> findDbIdentifiers() throws BusClassException {
		String dbTableName = getTableName();
		String identName = getIdentName();

		StringBuffer sql = new StringBuffer();
		sql.append("SELECT ").append(identName).append(" FROM ").append(dbTableName)
				.append(" WHERE " + getEnvIdName() + " = ?");

		PreparedStatement statement = null;

		try {
			statement = connection.prepareStatement(sql.toString());

			statement.setInt(1, getCurrentEnvironmentId());

			ResultSet resultSet = statement.executeQuery();

			Collection<Integer> result = new ArrayList<Integer>();
			while (resultSet.next()) {
				result.add(resultSet.getInt(identName));
			}

			return result;
		} catch (SQLException e) {
			log(e.getMessage(), Logger.getErrorLevel());
			throw new BusClassException("Ha ocurrido un error. Por favor contacte al administrador.");
		} finally {
			if (statement != null) {
				try {
					statement.close();
				} catch (SQLException e) {
					log(e.getMessage(), Logger.getErrorLevel());
					throw new BusClassException("Ha ocurrido un error. Por favor contacte al administrador.");
				}
			}
		}
	}

	/**
	 * Reads the environment column of every row with no filter, so each environment id appears
	 * once per stored row.
	 */
	private Collection<Integer> findDbEnv() throws BusClassException {
		String dbTableName = getTableName();
		String envIdName = getEnvIdName();

		StringBuffer sql = new StringBuffer();
		sql.append("SELECT ").append(envIdName).append(" FROM ").append(dbTableName);

		PreparedStatement statement = null;

		try {
			statement = connection.prepareStatement(sql.toString());

			ResultSet resultSet = statement.executeQuery();

			Collection<Integer> result = new ArrayList<Integer>();
			while (resultSet.next()) {
				result.add(resultSet.getInt(envIdName));
			}

			return result;
		} catch (SQLException e) {
			log(e.getMessage(), Logger.getErrorLevel());
			throw new BusClassException("Ha ocurrido un error. Por favor contacte al administrador.");
		} finally {
			if (statement != null) {
				try {
					statement.close();
				} catch (SQLException e) {
					log(e.getMessage(), Logger.getErrorLevel());
					throw new BusClassException("Ha ocurrido un error. Por favor contacte al administrador.");
				}
			}
		}
	}

	/**
	 * Nested finally blocks ensure the update and delete statements are still closed when an
	 * earlier close throws.
	 */
	private void destroyStatementAll() throws BusClassException {
		try {
			destroyStatementInsert();
		} finally {
			try {
				destroyStatementUpdate();
			} finally {
				destroyStatementDelete();
			}
		}
	}

	private void destroyStatementInsert() throws BusClassException {
		destroyStatement(statementInsert);
	}

	private void destroyStatementDelete() throws BusClassException {
		destroyStatement(statementDelete);
	}

	private void destroyStatementUpdate() throws BusClassException {
		destroyStatement(statementUpdate);
	}

	/**
	 * The null check covers statements never prepared, for example the delete statement in a sync
	 * that found no stale rows.
	 */
	private void destroyStatement(PreparedStatement statement) throws BusClassException {
		try {
			if (statement != null) {
				statement.close();
			}
		} catch (SQLException e) {
			log(e.getMessage(), Logger.getErrorLevel());
			throw new BusClassException("Ha ocurrido un error. Por favor contacte al administrador.");
		}
	}

	/**
	 * Uses TABLE_NAME when it is set; otherwise the name is the prefix plus the current entity's
	 * type name. The result is cached for later calls, including the category name built in log().
	 */
	private String getTableName() throws BusClassException {
		if (!StringUtil.isEmpty(tableNameToUse)) {
			return tableNameToUse;
		}
		Parameter paramName = getParameter(PARAM_TABLE_NAME);
		tableNameToUse = paramName.getValueAsString();
		if (StringUtil.isEmpty(tableNameToUse)) {
			String pre = TABLE_PREFIX;
			String nameEnt = getCurrentEntity().getEntityType().getName();
			tableNameToUse = pre + nameEnt;
		}
		if (StringUtil.isEmpty(tableNameToUse)) {
			throw new BusClassException(
					"No table name set in parameter '" + PARAM_TABLE_NAME + "' neither an entity name is available.");
		}
		return tableNameToUse;
	}

	/**
	 * ATTRIBUTES_NAMES is required and comma-separated. An empty value raises an error, because
	 * nothing could be bound to the column placeholders.
	 */
	private Collection<String> getAttributesNames() throws BusClassException {
		if (attributesNamesToUse != null) {
			return attributesNamesToUse;
		}
		Parameter paramAttributesNames = getParameter(PARAM_ATTRIBUTES_NAMES);

		String attributesNames = paramAttributesNames.getValueAsString();

		if (StringUtil.isEmpty(attributesNames)) {
			throw new BusClassException("Error en la especificación de atributos. Contacte al administrador.");
		}
		String[] names = StringUtil.split(attributesNames, ",");
		attributesNamesToUse = new ArrayList<String>(names.length);

		for (String name : names) {
			attributesNamesToUse.add(name);
		}

		return attributesNamesToUse;
	}

	/**
	 * Uses COLUMNS_NAMES when it is set. Otherwise the columns are named like the attributes, and
	 * the cache then holds the same collection object that getAttributesNames returned.
	 */
	private Collection<String> getDbColumnNames() throws BusClassException {
		if (columnsNamesToUse != null) {
			return columnsNamesToUse;
		}
		Parameter paramColumnsNames = getParameter(PARAM_COLUMNS_NAMES);

		String columnsNames = paramColumnsNames.getValueAsString();

		columnsNamesToUse = new ArrayList<String>();

		getIdentName();

		if (!StringUtil.isEmpty(columnsNames)) {
			String[] names = StringUtil.split(columnsNames, ",");
			for (String name : names) {
				columnsNamesToUse.add(name);
			}
		} else {
			columnsNamesToUse = getAttributesNames();
		}
		return columnsNamesToUse;
	}

	/**
	 * ENTITY_NAME wins; otherwise the current entity's type name is used. Sync fails with a
	 * descriptive message when neither is available.
	 */
	private String getEntityName() throws BusClassException {
		if (!StringUtil.isEmpty(entityNameToUse)) {
			return entityNameToUse;
		}
		Parameter paramName = getParameter(PARAM_ENTITY_NAME);
		entityNameToUse = paramName.getValueAsString();
		if (StringUtil.isEmpty(entityNameToUse)) {
			Entity currentEntity = getCurrentEntity();
			if (currentEntity != null) {
				entityNameToUse = currentEntity.getEntityType().getName();
			}
		}
		if (StringUtil.isEmpty(entityNameToUse)) {
			throw new BusClassException("No entity name set in parameter '" + PARAM_ENTITY_NAME
					+ "' neither an entity instance is available.");
		}
		return entityNameToUse;
	}

	/**
	 * Key-column name for the entity identifier, defaulting to SYNC_ID.
	 */
	private String getIdentName() throws BusClassException {
		if (!StringUtil.isEmpty(identNameToUse)) {
			return identNameToUse;
		}
		Parameter paramName = getParameter(PARAM_IDENT_NAME);
		identNameToUse = paramName.getValueAsString();
		if (StringUtil.isEmpty(identNameToUse)) {
			identNameToUse = COLUMN_IDENT_NAME;
		}
		return identNameToUse;
	}

	/**
	 * Key-column name for the environment id, defaulting to SYNC_ENV_ID.
	 */
	private String getEnvIdName() throws BusClassException {
		if (!StringUtil.isEmpty(envIdToUse)) {
			return envIdToUse;
		}
		Parameter paramName = getParameter(PARAM_ENV_ID);
		envIdToUse = paramName.getValueAsString();
		if (StringUtil.isEmpty(envIdToUse)) {
			envIdToUse = COLUMN_ENV_ID;
		}
		return envIdToUse;
	}
	/**
	 * Has no default, so it may return null or empty. An empty value is not cached and is read
	 * again on the next call.
	 */
	private String getCantReg() throws BusClassException {
		if (!StringUtil.isEmpty(cantRegToUse)) {
			return cantRegToUse;
		}
		Parameter paramName = getParameter(PARAM_CANT_REG);
		cantRegToUse = paramName.getValueAsString();

		return cantRegToUse;
	}

	/**
	 * A diagnostic action: it always ends by throwing a BusClassException, because that is how the
	 * report reaches the user, and the success text is the message. On the error paths after the
	 * connection is opened, it is closed before throwing.
	 */
	private void showInformation() throws BusClassException {
		// Each step appends either its result or an error with a hint about which parameter to
		// check. The report built so far is carried inside every exception thrown.
		StringBuffer message = new StringBuffer();

		String connectionName = null;
		try {
			connectionName = getConnectionName();
			message.append("Connection to use: " + (useCurrentConnection ? "apia current connection" : connectionName)
					+ ENTER);
		} catch (BusClassException e) {
			message.append("Error while getting connection name: " + e.getMessage() + ENTER);
			message.append("Check parameter " + PARAM_CONNECTION + ENTER);
			throw new BusClassException(message.toString());
		}

		String tableName;
		try {
			openConnection();
		} catch (BusClassException e) {
			message.append("Error while opening connection: " + e.getMessage() + ENTER);
			message.append("Check connection settings." + ENTER);
			throw new BusClassException(message.toString());
		}
		Collection<String> columnsNames;
		try {
			tableName = getTableName();
			message.append("Table name to use: " + tableName + ENTER);
			message.append(
					"Check that in the database exists the table " + tableName + " and is accesible." + ENTER);
		} catch (BusClassException e) {
			message.append("Error checking table name to use: " + e.getMessage() + ENTER);
			message.append("Check parameter: " + PARAM_TABLE_NAME + " or an entity instance is availbale." + ENTER);
			closeConnection();
			throw new BusClassException(message.toString());
		}
		Collection<String> attributesNames;
		try {
			columnsNames = getDbColumnNames();
			message.append("The following columns will be use to synchronize the information: ");
			boolean addComa = false;
			for (String name : columnsNames) {
				if (addComa) {
					message.append(", ");
				}
				addComa = true;
				message.append(name);
			}
			message.append(ENTER);

		} catch (BusClassException e) {
			message.append("Error while loading columns to use: " + e.getMessage() + ENTER);
			message.append("Check parameter: " + PARAM_COLUMNS_NAMES + " or table columns definition." + ENTER);
			closeConnection();
			throw new BusClassException(message.toString());
		}
		try {
			attributesNames = getAttributesNames();
			message.append("The following attributes will be use to synchronize the information: ");
			boolean addComa = false;
			for (String name : attributesNames) {
				if (addComa) {
					message.append(", ");
				}
				addComa = true;
				message.append(name);
			}
			message.append(ENTER);
		} catch (BusClassException e) {
			message.append("Error while loading attributes to use: " + e.getMessage() + ENTER);
			message.append(
					"Check parameter: " + PARAM_ATTRIBUTES_NAMES + " or parameter: " + PARAM_COLUMNS_NAMES + ENTER);
			closeConnection();
			throw new BusClassException(message.toString());
		}

		// The insert and update statements pair attributes with columns by position, so a count
		// mismatch is reported here instead of failing at bind time.
		if (attributesNames.size() != columnsNames.size()) {
			message.append("Amount of attributes and columns is different. Check previous information." + ENTER);
			closeConnection();
			throw new BusClassException(message.toString());
		}

		message.append("The following attribute/column mapping will be use:" + ENTER);
		// The two iterators advance together to print each attribute next to the column it fills.
		Iterator<String> itAttributesNames = attributesNames.iterator();
		Iterator<String> itColumnsNames = columnsNames.iterator();
		for (int i = 0; i < columnsNames.size(); i++) {
			message.append("\t" + itAttributesNames.next() + " - " + itColumnsNames.next() + ENTER);
		}

		// The connection is closed before the final throw, because the report is always delivered
		// through that exception.
		closeConnection();

		throw new BusClassException(message.toString());
	}

	/**
	 * Writes only while the log flag is true, under the category "AUXILIAR_TABLE_" plus the table
	 * name. That means logging can trigger the table-name lookup and its exception. A level
	 * matching none of the five is dropped silently.
	 */
	private void log(String message, int level) throws BusClassException {
		if (log) {
			if ((level == Logger.getInfoLevel())) {
				Logger.logInfo(message, "AUXILIAR_TABLE_" + getTableName());
			} else if ((level == Logger.getDebugLevel())) {
				Logger.logDebug(message, "AUXILIAR_TABLE_" + getTableName());
			} else if ((level == Logger.getWarnLevel())) {
				Logger.logWarn(message, "AUXILIAR_TABLE_" + getTableName());
			} else if ((level == Logger.getErrorLevel())) {
				Logger.logError(message, "AUXILIAR_TABLE_" + getTableName());
			} else if ((level == Logger.getFatalLevel())) {
				Logger.logFatal(message, "AUXILIAR_TABLE_" + getTableName());
			}
		}
	}

	/**
	 * Execute Class.
	 * 
	 * @throws BusClassException
	 *             if any error occour.
	 */
	@Override
	protected void executeClass() throws BusClassException {
		// An empty or unrecognized action matches no branch, so the method returns without doing
		// anything.
		Parameter actionParam = getParameter(PARAM_ACTION);
		String action = actionParam.getValueAsString();
		if (log) {
			Logger.initialize(this);
			log("Action: " + action, Logger.getInfoLevel());
		}
		if (ACTION_INFO.equalsIgnoreCase(action)) {
			showInformation();
		} else if (ACTION_INSERT.equalsIgnoreCase(action)) {
			doInsert();
		} else if (ACTION_DELETE.equalsIgnoreCase(action)) {
			doDelete();
		} else if (ACTION_UPDATE.equalsIgnoreCase(action)) {
			doUpdate();
		} else if (ACTION_SYNC.equalsIgnoreCase(action)) {
			doSync();
		}
	}
}
