package st.asignacionTareas;

import biz.lanrevik.sdk.util.CollectionUtil;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Task;
import com.talvalor.busClass.object.User;
import com.st.db.dataAccess.DBConnection;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

import st.access.DBConnectionLocal;

/**
 * On event 11, outside the monitor, picks a user from the task's pool group according to the
 * dist_mode parameter and assigns the task to that user alone.
 */
public class AutoasignarTarea extends ApiaAbstractClass {

	private static final String TBL_ASIGNACION_TAREAS = "asignacion_tareas";
	private static final String COL_ENV_ID = "env_id";
	private static final String COL_PRO_NAME = "pro_name";
	private static final String COL_TSK_NAME = "tsk_name";
	private static final String COL_POOL_NAME = "pool_name";
	private static final String COL_USR_LOGIN = "usr_login";
	private static final String COL_REG_DATE = "reg_date";
	private static final String SQL_EXISTS_TABLE = "SELECT 1 FROM pg_tables WHERE tablename = ?";
	private static final String SQL_CREATE_TABLE = "CREATE TABLE asignacion_tareas"
			+ "(env_id integer NOT NULL, "
			+ "pro_name character varying(50) NOT NULL, "
			+ "tsk_name character varying(70) NOT NULL, "
			+ "pool_name character varying(50) NOT NULL, "
			+ "usr_login character varying(20) NOT NULL, "
			+ "reg_date timestamp without time zone NOT NULL, "
			+ "CONSTRAINT pk_asignacion_tareas PRIMARY KEY (env_id, pro_name, tsk_name, pool_name, usr_login))";
	private static final String SQL_INSERT_ASIGNACION = "INSERT INTO asignacion_tareas "
			+ "(env_id, pro_name, tsk_name, pool_name, usr_login, reg_date) VALUES (?, ?, ?, ?, ?, ?)";
	private static final String SQL_UPDATE_ASIGNACION = "UPDATE asignacion_tareas "
			+ "SET usr_login = ?, reg_date = ? "
			+ "WHERE env_id = ? AND pro_name = ? AND tsk_name = ? AND pool_name = ?";
	private static final String SQL_SELECT_ASIGNACION = "SELECT usr_login FROM asignacion_tareas "
			+ "WHERE env_id = ? AND pro_name = ? AND tsk_name = ? AND pool_name = ?";
	private static final String SQL_GET_LEAST_ACQUIRED = "SELECT usr_login "
			+ "FROM tsks_x_usr_acquired_count "
			+ "WHERE env_id = ? AND pro_name = ? AND tsk_name = ?";
	private static final String SQL_GET_LAST_TO_ACQUIRE = "SELECT usr_login "
			+ "FROM tsks_x_usr_last_acquired "
			+ "WHERE env_id = ? AND pro_name = ? AND tsk_name = ?";
	private static final String SQL_GET_LAST_TO_COMPLETE = "SELECT usr_login "
			+ "FROM tsks_x_usr_last_complete "
			+ "WHERE env_id = ? AND pro_name = ? AND tsk_name = ?";
	private static final String PAR_DISTRIBUTION_MODE = "dist_mode";
	private static final String PAR_ONLINE_ONLY = "online_only";

	@Override
	protected void executeClass() throws BusClassException {
		// Monitor executions are left alone so that no automatic reassignment happens there.
		if ( !isFromMonitor() ) {
			if ( getFiringEvent() == 11 ) {
				DistMode mode = getMode();
				String proName = getCurrentProcess().getProcessName();
				Task tsk = getCurrentTask();
				String tskName = tsk.getTaskName();
				String grpName = tsk.getTaskPoolName();
				String usrName = null;

				// An empty or out-of-range dist_mode gives no mode: it is as invalid as the default case.
				if ( mode == null ) {
					throw new BusClassException("Modo inválido: " + mode);
				}
				switch ( mode ) {
					case LEAST_ACQUIRED:
						usrName = getNextByLeastAcquired(proName, tskName, grpName);
						// When the group yields no user, round robin runs and records its choice
						// in its table, but its result is not kept in usrName, so no pool change
						// follows.
						if ( usrName == null ) {
							// checkeo en round robin (caso bolsa vacía).
							getNextRoundRobin(proName, tskName, grpName);
						}
						break;
					case LAST_TO_ACQUIRE:
						usrName = getNextByLastToAcquire(proName, tskName, grpName);
						if ( usrName == null ) {
							// checkeo en round robin (caso bolsa vacía).
							getNextRoundRobin(proName, tskName, grpName);
						}						
						break;
					case LAST_TO_COMPLETE:
						usrName = getNextByLastToComplete(proName, tskName, grpName);
						if ( usrName == null ) {
							// checkeo en round robin (caso bolsa vacía).
							usrName = getNextRoundRobin(proName, tskName, grpName);
						}						
						break;
					case ROUND_ROBIN:
						usrName = getNextRoundRobin(proName, tskName, grpName);
						break;
					default:
						throw new BusClassException("Modo inválido: " + mode);
				}

				// A null user, as from an empty group, leaves the task in its original pool.
				if ( usrName != null ) {
					tsk.setNewPool(grpName, usrName);
				}
			} 
		}
	}

	/**
	 * Devuelve el usuario que tenga menos tareas adquiridas de un proceso y tipo de tarea.
	 *
	 * @return El usuario que tenga menos tareas adquiridas de un proceso y tipo de tarea.
	 * @throws BusClassException Si ocurre algún error.
	 */
	private String getNextByLeastAcquired( String proName, String tskName, String grpName ) throws
			BusClassException {
		String nextUsr = null;
		ArrayList<String> grpUsers = getGrpUsers(grpName);

		if ( !grpUsers.isEmpty() ) {
			PreparedStatement ps = null;
			ResultSet rs = null;

			try {
				ps = DBConnectionLocal.getStatement(getCurrentConnection(), SQL_GET_LEAST_ACQUIRED);
				ps.setInt(1, getCurrentEnvironmentId());
				ps.setString(2, proName);
				ps.setString(3, tskName);
				rs = ps.executeQuery();

				while ( rs.next() ) {
					String usr = rs.getString(1);
					// Rows for users outside the group are ignored; the first matching row becomes
					// the candidate, so the query's order decides it.
					if ( grpUsers.contains(usr) ) {
						if ( nextUsr == null ) {
							nextUsr = usr;
						}
						// elimino de la lista cualquier usuario que aparezca en el resultado
						// para dejar solo aquellos que NO han adquirido nunca la tarea (ya ordenados)
						// para setear como próximo aquel que primero alfabéticamente.
						grpUsers.remove(usr);
					}
				}

				// analizo si existe un usuario que nunca ha adquirido el tipo de tarea.
				if ( !grpUsers.isEmpty() ) {
					// A group member with no row wins over any counted user; the list is sorted,
					// so with members ana, bea and luis and only ana counted, bea is chosen.
					nextUsr = grpUsers.get(0);
				}
			} catch ( Exception e ) {
				throw new BusClassException("Error obteniendo último usuario: " + e.getMessage(), e);
			} finally {
				DBConnectionLocal.closeRecursos(null, null, null, ps, rs, true);
			}
		}

		return nextUsr;
	}

	/**
	 * Devuelve el último usuario que haya adquirido una tarea de un mismo tipo
	 * y proceso.
	 *
	 * @return El último usuario que haya adquirido una tarea de un mismo tipo
	 * y proceso.
	 * @throws BusClassException Si ocurre algún error.
	 */
	private String getNextByLastToAcquire( String proName, String tskName, String grpName )
			throws BusClassException {
		String nextUsr = null;
		ArrayList<String> grpUsers = getGrpUsers(grpName);

		if ( !grpUsers.isEmpty() ) {
			PreparedStatement ps = null;
			ResultSet rs = null;

			try {
				ps = DBConnectionLocal.getStatement(getCurrentConnection(), SQL_GET_LAST_TO_ACQUIRE);
				ps.setInt(1, getCurrentEnvironmentId());
				ps.setString(2, proName);
				ps.setString(3, tskName);
				rs = ps.executeQuery();

				while ( rs.next() ) {
					String usr = rs.getString(1);
					// Same selection as the least-acquired mode, against the last-acquired view: a
					// member absent from it always comes before one present.
					if ( grpUsers.contains(usr) ) {
						if ( nextUsr == null ) {
							nextUsr = usr;
						}
						// elimino de la lista cualquier usuario que aparezca en el resultado
						// para dejar solo aquellos que NO han adquirido nunca la tarea (ya ordenados)
						// para setear como próximo aquel que primero alfabéticamente.
						grpUsers.remove(usr);
					}
				}

				// analizo si existe un usuario que nunca ha adquirido el tipo de tarea.
				if ( !grpUsers.isEmpty() ) {
					nextUsr = grpUsers.get(0);
				}
			} catch ( Exception e ) {
				throw new BusClassException("Error obteniendo último usuario: " + e.getMessage(), e);
			} finally {
				DBConnectionLocal.closeRecursos(null, null, null, ps, rs, true);
			}
		}

		return nextUsr;
	}

	/**
	 * Devuelve el último usuario que haya completado una tarea de un mismo tipo y proceso.
	 *
	 * @return El último usuario que haya completado una tarea de un mismo tipo y proceso.
	 * @throws BusClassException Si ocurre algún error.
	 */
	private String getNextByLastToComplete( String proName, String tskName, String grpName ) throws
			BusClassException {
		String nextUsr = null;
		ArrayList<String> grpUsers = getGrpUsers(grpName);

		if ( !grpUsers.isEmpty() ) {
			PreparedStatement ps = null;
			ResultSet rs = null;

			try {
				ps = DBConnectionLocal.getStatement(getCurrentConnection(), SQL_GET_LAST_TO_COMPLETE);
				ps.setInt(1, getCurrentEnvironmentId());
				ps.setString(2, proName);
				ps.setString(3, tskName);
				rs = ps.executeQuery();

				while ( rs.next() ) {
					// dado que el resultado de la consulta SQL se devuelve ordenado, con el primero
					// que encuentre que sea un usuario del grupo es suficiente.
					String usr = rs.getString(1);
					// Unlike the other two modes, members absent from the view are never
					// preferred; if none appears, null is returned.
					if ( grpUsers.contains(usr) ) {
						nextUsr = usr;
						break;
					}
				}
			} catch ( Exception e ) {
				throw new BusClassException("Error obteniendo último usuario: " + e.getMessage(), e);
			} finally {
				DBConnectionLocal.closeRecursos(null, null, null, ps, rs, true);
			}
		}

		return nextUsr;
	}

	/**
	 * Devuelve el usuario siguiente en round robin según el último asignado a una tarea de un mismo proceso
	 * y tipo de tarea.
	 *
	 * @return El usuario siguiente en round robin según el último asignado a una tarea de un mismo proceso
	 * y tipo de tarea.
	 * @throws BusClassException Si ocurre algún error.
	 */
	private String getNextRoundRobin( String proName, String tskName, String grpName) throws
			BusClassException {
		String nextUsr = null;
		ArrayList<String> grpUsers = getGrpUsers(grpName);

		if ( !grpUsers.isEmpty() ) {
			int idx;
			// The bookkeeping table is created lazily on first use, so its schema lives only in
			// SQL_CREATE_TABLE.
			if ( !existsTable() ) {
				createTable();
			}
			String lastUsr = getAsignacionTarea(proName, tskName, grpName);
			if ( ( lastUsr != null ) && grpUsers.contains(lastUsr) ) {
				// Moves one step past the last assigned user and wraps around; with 3 members and
				// the last at index 2, the next index is (2 + 1) % 3 = 0.
				idx = ( grpUsers.indexOf(lastUsr) + 1 ) % grpUsers.size();
				nextUsr = grpUsers.get(idx);
				updateAsignacionTarea(proName, tskName, grpName, nextUsr);
			}
			else {
				// No se encontró último usuario a quien haya sido autoasignada una tarea de
				// este mismo tipo de este mismo proceso, o el usuario ya no pertenece al grupo.
				// En estos casos se debe asignar a cualquiera de los usuarios del grupo.
				nextUsr = grpUsers.get(0);
				// When the stored user has left the group, its row is replaced rather than joined by
				// a second one, which the update by process, task and pool would then trip over.
				if ( lastUsr == null ) {
					insertAsignacionTarea(proName, tskName, grpName, nextUsr);
				}
				else {
					updateAsignacionTarea(proName, tskName, grpName, nextUsr);
				}
			}
		}

		return nextUsr;
	}


	/**
	 * Devuelve los logins de un grupo como una lista ordenada alfabéticamente.
	 *
	 * @return Los logins de un grupo como una lista ordenada alfabéticamente.
	 * @throws BusClassException Si ocurre algún error.
	 */
	private ArrayList<String> getGrpUsers( String grpName ) throws BusClassException {
		@SuppressWarnings("unchecked")
		ArrayList<User> users = (ArrayList<User>) getGroup(grpName).getUsers();
		// Both lists are sized up front from the member count; CollectionUtil.size is used so a
		// null user list does not fail here.
		ArrayList<String> grpUsers = new ArrayList<String>(CollectionUtil.size(users));
		ArrayList<String> grpOnlineUsers = new ArrayList<String>(CollectionUtil.size(users));

		boolean onlineOnly = getOnlineOnly();

		if ( CollectionUtil.notEmpty(users) ) {
			for ( User usr : users ) {
				String usrLogin = usr.getLogin();
				grpUsers.add(usrLogin);
				if ( onlineOnly && isUserLogged(usrLogin) ) {
					grpOnlineUsers.add(usrLogin);
				}
			}
		}

		// With online_only set and nobody logged in, the method falls back to all members instead
		// of returning an empty list.
		if ( onlineOnly && CollectionUtil.notEmpty(grpOnlineUsers) ) {
			grpUsers = grpOnlineUsers;
		}

		// Sorting by login gives every selection mode a stable, alphabetical order, which both
		// index 0 and the round robin step rely on.
		Collections.sort(grpUsers);

		return grpUsers;
	}

	/**
	 * Devuelve el modo de distribución de la tarea.
	 *
	 * @return El modo de distribución de la tarea.
	 * @throws BusClassException Si ocurre algún error.
	 */
	private DistMode getMode() throws BusClassException {
		DistMode res = null;
		String parVal = getParameter(PAR_DISTRIBUTION_MODE).getValueAsString();

		if ( ( parVal != null ) && !parVal.isEmpty() ) {
			// The parameter is an ordinal into DistMode: 0 least acquired, 1 last to acquire, 2
			// last to complete, 3 round robin; a non-numeric value throws NumberFormatException.
			res = DistMode.fromValue(Integer.valueOf(parVal));
		}

		return res;
	}

	/**
	 * Devuelve el valor del parámetro que indica si la distribución de tareas es solamente para usuarios online.
	 *
	 * @return El valor del parámetro que indica si la distribución de tareas es solamente para usuarios online.
	 */
	private boolean getOnlineOnly() throws BusClassException {
		// Only the exact lowercase text "true" enables the online filter.
		return Boolean.TRUE.toString().equals(getParameter(PAR_ONLINE_ONLY).getValueAsString());
	}

	/**
	 * Verifica si existe la tabla donde se guarda el último usuario al que se le asignó
	 * una tarea de un mismo tipo y proceso para aplicar la lógica de round robin.
	 *
	 * @return {@code true} si la tabla existe, {@code false} en otro caso.
	 * @throws BusClassException Si ocurre algún error.
	 */
	private boolean existsTable() throws BusClassException {
		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		DBConnection dbConn = null;

		try {
			DBConnectionLocal dbcl = new DBConnectionLocal();
			dbConn = dbcl.getApiaConnection();
			conn = dbcl.getDBConnectionLocal(dbConn);

			ps = DBConnectionLocal.getStatement(conn, SQL_EXISTS_TABLE);
			ps.setString(1, TBL_ASIGNACION_TAREAS);
			rs = ps.executeQuery();

			// Looks only at the pg_tables catalog, so the check is specific to PostgreSQL and
			// matches the table name in any schema.
			if ( !rs.next() ) {
				return false;
			}
		} catch ( Exception e ) {
			throw new BusClassException("Error al verficar existencia de tabla '"
					+ TBL_ASIGNACION_TAREAS + "': " + e.getMessage(), e);
		} finally {
			DBConnectionLocal.closeRecursos(dbConn, conn, null, ps, rs, true);
		}

		return true;
	}
	
	/**
	 * Crea la tabla donde se guardado el último usuario al que se le asignó
	 * una tarea de un mismo tipo y proceso para aplicar la lógica de round robin.
	 *
	 * @throws BusClassException Si ocurre algún error.
	 */
	private void createTable() throws BusClassException {
		Connection conn = null;
		PreparedStatement ps = null;
		DBConnection dbConn = null;

		try {
			DBConnectionLocal dbcl = new DBConnectionLocal();
			dbConn = dbcl.getApiaConnection();
			conn = dbcl.getDBConnectionLocal(dbConn);

			ps = DBConnectionLocal.getStatement(conn, SQL_CREATE_TABLE);
			ps.execute();
			// Each of these helpers opens its own connection and commits at once, separate from
			// the connection used by the acquisition queries.
			dbConn.commit();
		} catch ( Exception e ) {
			throw new BusClassException("Error al crear tabla '" + TBL_ASIGNACION_TAREAS
					+ "': " + e.getMessage(), e);
		} finally {
			DBConnectionLocal.closeRecursos(dbConn, conn, null, ps, null, true);
		}
	}
	
	/**
	 * Obtiene el último usuario que haya sido seteado como responsable de una tarea de aquellas
	 * para los cuales se el proceso y el tipo de tarea.
	 *
	 * @param proName Nombre del proceso.
	 * @param tskName Nombre del tipo de tarea.
	 * @param grpName Nombre del grupo.
	 * @return El último usuario que haya sido seteado como responsable de una tarea o
	 *         {@code null} si no existe en la tabla ningún registro para el grupo, proceso
	 *         y tarea suministrados.
	 * @throws BusClassException Si ocurre algún error.
	 */
	private String getAsignacionTarea( String proName, String tskName, String grpName ) throws
			BusClassException {
		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		DBConnection dbConn = null;

		try {
			DBConnectionLocal dbcl = new DBConnectionLocal();
			dbConn = dbcl.getApiaConnection();
			conn = dbcl.getDBConnectionLocal(dbConn);

			ps = DBConnectionLocal.getStatement(conn, SQL_SELECT_ASIGNACION);
			ps.setInt(1, getCurrentEnvironmentId());
			ps.setString(2, proName);
			ps.setString(3, tskName);
			ps.setString(4, grpName);
			rs = ps.executeQuery();

			// With no stored row, null sends round robin to the first member of the sorted group.
			if ( !rs.next() ) {
				return null;
			}

			return rs.getString(1);
		} catch ( Exception e ) {
			throw new BusClassException("Error al obtener asignación de tarea: " + e.getMessage(), e);
		} finally {
			DBConnectionLocal.closeRecursos(dbConn, conn, null, ps, rs, true);
		}
	}

	/**
	 * Actualiza el último usuario que fue seteado como responsable de una tarea de un mismo tipo y proceso.
	 *
	 * @param proName Nombre del proceso.
	 * @param tskName Nombre del tipo de tarea.
	 * @param grpName Nombre del grupo.
	 * @param usrLogin Usuario responsable de la tarea.
	 * @throws BusClassException Si ocurre algún error.
	 */
	private void updateAsignacionTarea( String proName, String tskName, String grpName, String usrLogin )
			throws BusClassException {
		Connection conn = null;
		PreparedStatement ps = null;
		DBConnection dbConn = null;

		try {
			DBConnectionLocal dbcl = new DBConnectionLocal();
			dbConn = dbcl.getApiaConnection();
			conn = dbcl.getDBConnectionLocal(dbConn);

			ps = DBConnectionLocal.getStatement(conn, SQL_UPDATE_ASIGNACION);
			ps.setString(1, usrLogin);
			// reg_date is the current server time, stored as a timestamp without time zone.
			ps.setTimestamp(2, new Timestamp(new Date().getTime()));
			ps.setInt(3, getCurrentEnvironmentId());
			ps.setString(4, proName);
			ps.setString(5, tskName);
			ps.setString(6, grpName);
			ps.execute();
			dbConn.commit();
		} catch ( Exception e ) {
			throw new BusClassException("Error al actualizar asignación de tarea: " + e.getMessage(), e);
		} finally {
			DBConnectionLocal.closeRecursos(dbConn, conn, null, ps, null, true);
		}
	}
	
	/**
	 * Inserta el usuario que fue seteado como responsable de una tarea de un mismo tipo y proceso.
	 *
	 * @param proName Nombre del proceso.
	 * @param tskName Nombre del tipo de tarea.
	 * @param grpName Nombre del grupo.
	 * @param usrLogin Usuario responsable de la tarea.
	 * @throws BusClassException Si ocurre algún error.
	 */
	private void insertAsignacionTarea( String proName, String tskName, String grpName, String usrLogin )
			throws BusClassException {
		Connection conn = null;
		PreparedStatement ps = null;
		DBConnection dbConn = null;

		try {
			DBConnectionLocal dbcl = new DBConnectionLocal();
			dbConn = dbcl.getApiaConnection();
			conn = dbcl.getDBConnectionLocal(dbConn);

			ps = DBConnectionLocal.getStatement(conn, SQL_INSERT_ASIGNACION);
			ps.setInt(1, getCurrentEnvironmentId());
			ps.setString(2, proName);
			ps.setString(3, tskName);
			ps.setString(4, grpName);
			ps.setString(5, usrLogin);
			ps.setTimestamp(6, new Timestamp(new Date().getTime()));
			ps.execute();
			dbConn.commit();
		} catch ( Exception e ) {
			throw new BusClassException("Error al insertar asignación de tarea: " + e.getMessage(), e);
		} finally {
			DBConnectionLocal.closeRecursos(dbConn, conn, null, ps, null, true);
		}
	}
	
	/**
	 * The order of constants is what dist_mode values refer to; reordering or inserting one
	 * changes what stored parameters mean.
	 */
	private enum DistMode {

		LEAST_ACQUIRED,
		LAST_TO_ACQUIRE,
		LAST_TO_COMPLETE,
		ROUND_ROBIN;

		private static DistMode[] _values = null;

		public static DistMode fromValue( int value ) {
			if ( _values == null ) {
				_values = DistMode.values();
			}

			// Negative or too large values return null instead of throwing.
			if ( ( value > -1 ) && ( value < _values.length ) ) {
				return _values[value];
			}

			return null;
		}

	}

}
