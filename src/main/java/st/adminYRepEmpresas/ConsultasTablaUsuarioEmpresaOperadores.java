/*
 * Reads and writes usuario_empresa rows like ConsultasTablaUsuarioEmpresa, but every operation
 * also carries an operator type and a medium. The queries bind these two as the last parameters,
 * and the update adds them to its WHERE clause. The inserts write them as the final two columns
 * after the timestamp. Every method uses the caller's open connection and closes only its
 * statement. Lookups and updates print exceptions and return normally, while inserts commit per
 * row and rethrow failures as BusClassException.
 */
package st.adminYRepEmpresas;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.st.db.dataAccess.StatementFactory;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import st.constants.SQL;

public class ConsultasTablaUsuarioEmpresaOperadores
{

	/**
	 * Returns the tramite column of each matching row, binding login, company, operator type and
	 * medium as parameters 1 to 4. On an SQLException the trace is printed and the list collected
	 * so far is returned, so an empty result can mean no rows or a failed query.
	 */
	public static ArrayList<String> getListaTramitesDeUsuarioEmpresa(String loginUsuarioEmpresa, String rutEmpresa, ApiaAbstractClass aac, String tipoOperador, String medio) throws BusClassException
	{
		ArrayList<String> listaTramitesUsuEmp = new ArrayList<String>();
		Connection con = aac.getCurrentConnection();
		String sql = SQL.SQL_GET_LISTA_TRAMITES_DE_USU_EMPRESA;
		PreparedStatement statement = null;
    	ResultSet rs = null;
    	
		try //STATEMENT->INICIO
        {
			statement = StatementFactory.getStatement(con,sql,true);
            statement = con.prepareStatement(sql);
            statement.setString(1, loginUsuarioEmpresa);
            statement.setString(2, rutEmpresa);
            statement.setString(3, tipoOperador);
            statement.setString(4, medio);
            rs = statement.executeQuery();
            while(rs.next())
            {
            	listaTramitesUsuEmp.add(rs.getString("tramite"));
            }
            
        }//TRY
		catch(SQLException e)
        {
            e.printStackTrace();
        }
        finally
        {
            try //STATEMENT->LIBERAR RECURSOS
            {
            	statement.close();
            }
            catch(SQLException sqle)
            {
                sqle.printStackTrace();
            }
        }//STATEMENT->FIN
		return listaTramitesUsuEmp;
	}
	
	/**
	 * The WHERE clause also requires the operator type and medium, so a row with the same login,
	 * company and procedure under another type or medium is left unchanged. Binds 6 and 7 must
	 * stay in step with those two trailing conditions. Exceptions are printed, nothing is
	 * committed here, and the method returns normally either way.
	 */
	public static void updateTramitesEnUsuarioEmpresa(String loginUsuarioEmpresa, String rutEmpresa, String tramite,int activoInactivo,String loginUsuarioLogueado, ApiaAbstractClass aac, String tipoOperador, String medio) throws BusClassException
	{
		Connection con = aac.getCurrentConnection();
		String update = "update usuario_empresa set reg_status = ?, reg_user = ?, reg_date = now()"+ "where usuario = ? and empresa = ? and tramite = ? and tipo_operador = ? and medio = ?";
		PreparedStatement statement = null;
		ResultSet resultSet = null;
		
		try //STATEMENT->INICIO
		{
			statement = StatementFactory.getStatement(con,update,true);
			statement.setInt(1,activoInactivo);
			statement.setString(2,loginUsuarioLogueado);
			statement.setString(3, loginUsuarioEmpresa);
			statement.setString(4, rutEmpresa);
			statement.setString(5, tramite);
			statement.setString(6, tipoOperador);
			statement.setString(7, medio);
			statement.executeUpdate();
			
		}//TRY
		catch(Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			try //STATEMENT->LIBERAR RECURSOS
			{
				statement.close();					
			}
			catch(Exception sqle)
			{
				sqle.printStackTrace();
			}
		}//STATEMENT->FIN
	}
	
	/**
	 * The eight-column insert puts operator type and medium after the timestamp, so the bind order
	 * has to follow that column order; it commits and leaves the connection open.
	 */
	public static void insertTramiteUsuarioEmpresa(String loginUsuarioEmpresa, String rutEmpresa, String tramite,int activo,String loginUsuarioLogueado, String tipoOperador, String medio, ApiaAbstractClass aac) throws BusClassException
	{
		Connection con = aac.getCurrentConnection();
		String update = "insert into usuario_empresa values (?,?,?,?,?,now(),?,?)";
		PreparedStatement statement = null;
		
				
		try //STATEMENT->INICIO
		{
			statement = StatementFactory.getStatement(con,update,true);
			statement.setString(1,loginUsuarioEmpresa);
			statement.setString(2,rutEmpresa);
			statement.setString(3,tramite);
			statement.setInt(4,activo);
			statement.setString(5,loginUsuarioLogueado);
			statement.setString(6,tipoOperador);
			statement.setString(7,medio);
			System.out.println("statement:"+statement);
			statement.executeUpdate();
			// The commit makes permanent everything pending on the shared connection, not only
			// this insert.
			con.commit();
		}//TRY
		catch(Exception e)
		{
			e.printStackTrace();
			throw new BusClassException(e);
		}
		finally
		{
			try //STATEMENT->LIBERAR RECURSOS
			{
				// The statement is null when getStatement threw before assigning it.
				if(statement != null)
					statement.close();					
			}
			catch(Exception sqle)
			{
				sqle.printStackTrace();
			}
		}//STATEMENT->FIN
	}

	/**
	 * Inserts one row per procedure code, with the same login, company, status, acting user,
	 * operator type and medium on each, and commits after every row. For example, codes [3, 4]
	 * with type "A" and medium "B" give two rows that differ only in the procedure column. If the
	 * second insert fails, the first stays committed and BusClassException is thrown.
	 */
	public static void insertTramitesUsuarioEmpresa(String loginUsuarioEmpresa, String rutEmpresa, ArrayList<Integer> tramites, int activo,String loginUsuarioLogueado, ApiaAbstractClass aac, String tipoOperador, String medio) throws BusClassException
	{
		Connection con = aac.getCurrentConnection();
		String update = "insert into usuario_empresa values (?,?,?,?,?,now(),?,?)";
		
		PreparedStatement statement = null;
		
		try //STATEMENT->INICIO
		{
			// An empty list runs no statement and no commit, and leaves statement null for the
			// finally guard.
			for(int i=0; i< tramites.size(); i++){

				statement = StatementFactory.getStatement(con,update,true);
				statement.setString(1,loginUsuarioEmpresa);
				statement.setString(2,rutEmpresa);
				statement.setString(3,String.valueOf(tramites.get(i)));
				statement.setInt(4,activo);
				statement.setString(5,loginUsuarioLogueado);
				statement.setString(6,tipoOperador);
				statement.setString(7,medio);
				System.out.println("statement:"+statement);
				statement.executeUpdate();
				con.commit();
			}
			
		}//TRY
		catch(Exception e)
		{
			e.printStackTrace();
			throw new BusClassException(e);
		}
		finally
		{
			try //STATEMENT->LIBERAR RECURSOS
			{
				if(statement != null)
					statement.close();					
			}
			catch(Exception sqle)
			{
				sqle.printStackTrace();
			}
		}//STATEMENT->FIN
	}
	
	/**
	 * Admin maps to 1111 and anyone else to 1112 as the first parameter; true when at least one
	 * row matches, and the connection stays open afterwards.
	 */
	public static boolean existeUsuarioEmpresaOpMedio(String loginUsuario, String rutEmpresa, boolean esAdmin,String tipoOperador, String medio, ApiaAbstractClass aac) throws BusClassException
	{
		boolean existeRelacion = false;
		Connection con = aac.getCurrentConnection();
		int entId = 0;
		if(esAdmin)
		{
			entId = 1111;
		}
		else
		{
			entId = 1112;
		}
		
		String sql = SQL.SQL_EXISTE_USU_EMPRESA_OP_MEDIO;
		PreparedStatement statement = null;
    	ResultSet rs = null;
    	
		try //STATEMENT->INICIO
        {
			statement = StatementFactory.getStatement(con,sql,true);
            statement = con.prepareStatement(sql);
            statement.setInt(1, entId);
            statement.setString(2, loginUsuario);
            statement.setString(3, rutEmpresa);
            statement.setString(4, tipoOperador);
            statement.setString(5, medio);
            rs = statement.executeQuery();
            
            // Existence needs only the first row; further matches change nothing.
            if(rs.next())
            {
            	existeRelacion = true;
            }
            
        }//TRY
		catch(SQLException e)
        {
            e.printStackTrace();
        }
        finally
        {
            try //STATEMENT->LIBERAR RECURSOS
            {
            	statement.close();
            }
            catch(SQLException sqle)
            {
                sqle.printStackTrace();
            }
        }//STATEMENT->FIN
		return existeRelacion;
	}
	
	/**
	 * Binds company first, then login, operator type and medium; the connection stays open
	 * afterwards.
	 */
	public boolean existeUsuarioEmpresaOpMedio(String loginUsuario, String rutEmpresa, String tipoOperador, String medio, ApiaAbstractClass aac) throws BusClassException
	{
		boolean existeRelacion = false;
		Connection con = aac.getCurrentConnection();
		String sql = SQL.SQL_EXISTE_USU_EMPRESA_OP_MEDIO_2;
		PreparedStatement statement = null;
    	ResultSet rs = null;
    	
		try //STATEMENT->INICIO
        {
			statement = StatementFactory.getStatement(con,sql,true);
            statement = con.prepareStatement(sql);
            statement.setString(1, rutEmpresa);
            statement.setString(2, loginUsuario);
            statement.setString(3, tipoOperador);
            statement.setString(4, medio);
            rs = statement.executeQuery();
            // An SQLException is printed and leaves the answer false, so a failed query reads as
            // no relation.
            if(rs.next())
            {
            	existeRelacion = true;
            }
            
        }//TRY
		catch(SQLException e)
        {
            e.printStackTrace();
        }
        finally
        {
            try //STATEMENT->LIBERAR RECURSOS
            {
            	statement.close();
            }
            catch(SQLException sqle)
            {
                sqle.printStackTrace();
            }
        }//STATEMENT->FIN
		return existeRelacion;
	}
	

}
