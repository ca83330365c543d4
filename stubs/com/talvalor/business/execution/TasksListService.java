package com.talvalor.business.execution;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;

import com.talvalor.DogmaException;
import com.talvalor.busClass.object.User;
import com.talvalor.vo.custom.UserWorwResumeRowVo;

import standin.Database;
import standin.Host;

/**
 * Stands in for the host engine's task-list service: counts a user's tasks per process and task
 * on the view vw_qry_generic_task_list (env_id, pro_name, tsk_name, usr_login, pool_name):
 * acquired = held by the user; ready = free tasks of the user's pools (groups and own login).
 */
public class TasksListService {

	private static final TasksListService INSTANCE = new TasksListService();
	private static final String COUNT = "SELECT pro_name, tsk_name, count(*) FROM vw_qry_generic_task_list WHERE env_id = ? AND ";

	public static TasksListService getInstance() throws DogmaException {
		return INSTANCE;
	}

	public Collection<UserWorwResumeRowVo> getUserResumeAcquired(Integer envId, String userId) throws DogmaException {
		try (Connection conn = Database.open()) {
			return getUserResumeAcquired(conn, envId, userId);
		} catch (SQLException e) {
			throw new DogmaException("cannot open the task list: " + e.getMessage(), e);
		}
	}

	public Collection<UserWorwResumeRowVo> getUserResumeAcquired(Connection conn, Integer envId, String userId) throws DogmaException {
		return count(conn, COUNT + "lower(usr_login) = lower(?) GROUP BY pro_name, tsk_name", envId, userId);
	}

	public Collection<UserWorwResumeRowVo> getUserResumeReady(Integer envId, String userId) throws DogmaException {
		try (Connection conn = Database.open()) {
			return getUserResumeReady(conn, envId, userId);
		} catch (SQLException e) {
			throw new DogmaException("cannot open the task list: " + e.getMessage(), e);
		}
	}

	public Collection<UserWorwResumeRowVo> getUserResumeReady(Connection conn, Integer envId, String userId) throws DogmaException {
		ArrayList<String> pools = new ArrayList<String>();
		pools.add(userId);
		User u = userId == null ? null : Host.get().users.get(userId.toLowerCase());
		if (u != null) {
			pools.addAll(u.groups);
		}
		return count(conn, COUNT + "usr_login IS NULL AND pool_name = ANY (?) GROUP BY pro_name, tsk_name", envId, pools.toArray(new String[0]));
	}

	private Collection<UserWorwResumeRowVo> count(Connection conn, String sql, Integer envId, Object who) throws DogmaException {
		ArrayList<UserWorwResumeRowVo> rows = new ArrayList<UserWorwResumeRowVo>();
		try (PreparedStatement ps = conn.prepareStatement(sql)) {
			ps.setInt(1, envId.intValue());
			if (who instanceof String[]) {
				ps.setArray(2, conn.createArrayOf("varchar", (String[]) who));
			} else {
				ps.setString(2, (String) who);
			}
			try (ResultSet rs = ps.executeQuery()) {
				while (rs.next()) {
					rows.add(new UserWorwResumeRowVo(rs.getString(1), rs.getString(2), Integer.valueOf(rs.getInt(3))));
				}
			}
		} catch (SQLException e) {
			throw new DogmaException("cannot count the tasks: " + e.getMessage(), e);
		}
		return rows;
	}
}
