package com.apia.core;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;

import com.talvalor.DogmaException;
import com.talvalor.vo.BusEntInstanceVo;
import com.talvalor.vo.EnvironmentVo;
import com.talvalor.vo.custom.BusEntInstPanelResultVo;
import com.talvalor.vo.filter.BusEntInstanceKBFilterVo;

import standin.Database;
import standin.Host;

/**
 * Stands in for the host engine's CoreFacade: environments (table environment) and entity
 * instances (table bus_ent_instance; panel searches on the view vw_qry_kb_ent_instance).
 */
public class CoreFacade {

	private static final CoreFacade INSTANCE = new CoreFacade();

	public static CoreFacade getInstance() throws DogmaException {
		return INSTANCE;
	}

	public EnvironmentVo getEnvironment(String name) throws DogmaException {
		return environment("env_name = ?", name);
	}

	public EnvironmentVo getEnvironment(Integer envId) throws DogmaException {
		return environment("env_id_auto = ?", envId);
	}

	/** The environment row; its language is the stand-in's (Host.langId). */
	private EnvironmentVo environment(String where, Object key) throws DogmaException {
		try (Connection c = Database.open(); PreparedStatement ps = c.prepareStatement("SELECT env_id_auto FROM environment WHERE " + where)) {
			ps.setObject(1, key);
			try (ResultSet rs = ps.executeQuery()) {
				if (!rs.next()) {
					throw new DogmaException("no environment " + key);
				}
				return new EnvironmentVo(Integer.valueOf(rs.getInt(1)), Host.get().langId);
			}
		} catch (SQLException e) {
			throw new DogmaException("cannot read environment " + key + ": " + e.getMessage(), e);
		}
	}

	public BusEntInstanceVo getBusEntInstanceVo(Integer envId, Integer busEntId, Integer busEntInstId) throws DogmaException {
		String sql = "SELECT bus_ent_inst_name_num, att_value_2 FROM bus_ent_instance WHERE env_id = ? AND bus_ent_id = ? AND bus_ent_inst_id_auto = ?";
		try (Connection c = Database.open(); PreparedStatement ps = c.prepareStatement(sql)) {
			ps.setInt(1, envId.intValue());
			ps.setInt(2, busEntId.intValue());
			ps.setInt(3, busEntInstId.intValue());
			try (ResultSet rs = ps.executeQuery()) {
				if (!rs.next()) {
					throw new DogmaException("no entity instance " + busEntInstId + " of entity " + busEntId);
				}
				return new BusEntInstanceVo(Integer.valueOf(rs.getInt(1)), rs.getString(2));
			}
		} catch (SQLException e) {
			throw new DogmaException("cannot read entity instance " + busEntInstId + ": " + e.getMessage(), e);
		}
	}

	/** The entity instances matching the filter's SQL condition, by title. */
	public Collection<BusEntInstPanelResultVo> getBusEntInstancesForPanelSearch(BusEntInstanceKBFilterVo filter, String userId) throws DogmaException {
		String sql = "SELECT bus_ent_inst_id_auto, bus_ent_inst_name_pre, bus_ent_inst_name_num, bus_ent_inst_name_pos, tit, descr"
				+ " FROM vw_qry_kb_ent_instance WHERE " + filter.getSQLFilter() + " ORDER BY tit";
		ArrayList<BusEntInstPanelResultVo> list = new ArrayList<BusEntInstPanelResultVo>();
		try (Connection c = Database.open(); PreparedStatement ps = c.prepareStatement(sql); ResultSet rs = ps.executeQuery()) {
			while (rs.next()) {
				list.add(new BusEntInstPanelResultVo(rs.getInt(1), rs.getString(2), Integer.valueOf(rs.getInt(3)), rs.getString(4), rs.getString(5), rs.getString(6)));
			}
		} catch (SQLException e) {
			throw new DogmaException("search for " + userId + " failed: " + e.getMessage(), e);
		}
		return list;
	}
}
