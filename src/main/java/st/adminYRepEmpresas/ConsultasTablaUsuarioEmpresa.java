/*
 * Reads and writes rows of the usuario_empresa table, which ties a user login, a company
 * identifier and a procedure code to a status, the acting user and a timestamp. Every method
 * borrows the connection the calling ApiaAbstractClass already holds, and none of them closes that
 * connection. The query and update methods print any exception and return normally, so an empty
 * list or false can also mean a failed query. The insert methods instead wrap any failure in
 * BusClassException and commit after each row. The deactivation and duplicate-check classes read
 * through these methods first and then update or reject based on the result.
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

public class ConsultasTablaUsuarioEmpresa
{

	/**
	 * Collects the tramite column of every row the query returns for the given login and company,
	 * which are bound in that order as parameters 1 and 2. If an SQLException occurs, the trace is
	 * printed and the rows gathered so far are returned, possibly none.
	 */
	public static ArrayList<String> getListaTramitesDeUsuarioEmpresa(String loginUsuarioEmpresa, String rutEmpresa, ApiaAbstractClass aac) throws BusClassException
	{
		ArrayList<String> listaTramitesUsuEmp = new ArrayList<String>();
		Connection con = aac.getCurrentConnection();
		String sql = SQL.SQL_GET_LISTA_TRAMITES_DE_USR_EMPRESA;
		PreparedStatement statement = null;
    	ResultSet rs = null;
    	
		try //STATEMENT->INICIO
        {
			statement = StatementFactory.getStatement(con,sql,true);
            statement = con.prepareStatement(sql);
            statement.setString(1, loginUsuarioEmpresa);
            statement.setString(2, rutEmpresa);

            rs = statement.executeQuery();
            // Rows are appended in the order the query yields them, and repeated codes are kept.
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
	 * Sets reg_status to the given value and stamps reg_user and reg_date on the row matching
	 * login, company and procedure. The five binds follow the placeholder order in the string:
	 * status and acting user first, the three key columns last. Any exception is printed and not
	 * rethrown, and the method issues no commit of its own.
	 */
	public static void updateTramitesEnUsuarioEmpresa(String loginUsuarioEmpresa, String rutEmpresa, String tramite,int activoInactivo,String loginUsuarioLogueado, ApiaAbstractClass aac) throws BusClassException
	{
		Connection con = aac.getCurrentConnection();
		String update = "update usuario_empresa set reg_status = ?, reg_user = ?, reg_date = now()"+ "where usuario = ? and empresa = ? and tramite = ?";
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
	 * Inserts one row with positional values and no column list, so the values must match the
	 * table's column order: login, company, procedure, status, acting user, then the database's
	 * now() for the timestamp. Any failure, including the commit, is printed and rethrown as
	 * BusClassException.
	 */
	public static void insertTramiteUsuarioEmpresa(String loginUsuarioEmpresa, String rutEmpresa, String tramite,int activo,String loginUsuarioLogueado, ApiaAbstractClass aac) throws BusClassException
	{
		Connection con = aac.getCurrentConnection();
		String update = "insert into usuario_empresa values (?,?,?,?,?,now())";
		PreparedStatement statement = null;
		
				
		try //STATEMENT->INICIO
		{
			statement = StatementFactory.getStatement(con,update,true);
			statement.setString(1,loginUsuarioEmpresa);
			statement.setString(2,rutEmpresa);
			statement.setString(3,tramite);
			statement.setInt(4,activo);
			statement.setString(5,loginUsuarioLogueado);
			System.out.println("statement:"+statement);
			statement.executeUpdate();
			// Commits right after the single insert; the connection taken from aac stays open for
			// the rest of the run.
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
				// The statement is still null if getStatement failed before returning one.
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
	 * Inserts one row per code in tramites, turning each Integer into its decimal string for the
	 * procedure column, and commits after every row. Earlier rows stay committed when a later one
	 * fails. For example, with codes [5, 7, 9] and a failure on 7, the row for 5 is kept and 9 is
	 * never attempted. An empty list runs no insert.
	 */
	public static void insertTramitesUsuarioEmpresa(String loginUsuarioEmpresa, String rutEmpresa, ArrayList<Integer> tramites, int activo,String loginUsuarioLogueado, ApiaAbstractClass aac) throws BusClassException
	{
		Connection con = aac.getCurrentConnection();
		String update = "insert into usuario_empresa values (?,?,?,?,?,now())";
		PreparedStatement statement = null;
		
		try //STATEMENT->INICIO
		{
			for(int i=0; i< tramites.size(); i++){
				statement = StatementFactory.getStatement(con,update,true);
				statement.setString(1,loginUsuarioEmpresa);
				statement.setString(2,rutEmpresa);
				statement.setString(3,String.valueOf(tramites.get(i)));
				statement.setInt(4,activo);
				statement.setString(5,loginUsuarioLogueado);
				System.out.println("statement:"+statement);
				statement.executeUpdate();
				// A commit here ends the connection's whole pending transaction, so any
				// uncommitted work the caller did earlier on the same connection is committed too,
				// once per row.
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
	 * The flag picks the first bind value, 1111 for an admin and 1112 otherwise; returns true when
	 * the query yields at least one row; the connection stays open.
	 */
	public static boolean existeUsuarioEmpresa(String loginUsuario, String rutEmpresa, boolean esAdmin, ApiaAbstractClass aac) throws BusClassException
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
		
		String sql = SQL.SQL_EXISTE_USUARIO_EMPRESA;
		PreparedStatement statement = null;
    	ResultSet rs = null;
    	
		try //STATEMENT->INICIO
        {
			statement = StatementFactory.getStatement(con,sql,true);
            statement = con.prepareStatement(sql);
            statement.setInt(1, entId);
            statement.setString(2, loginUsuario);
            statement.setString(3, rutEmpresa);

            rs = statement.executeQuery();
            // Only the first row is examined, so two or more matches give the same true as one.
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
	 * Instance variant that binds the company before the login and takes no admin flag; it also
	 * leaves the connection open.
	 */
	public boolean existeUsuarioEmpresa(String loginUsuario, String rutEmpresa, ApiaAbstractClass aac) throws BusClassException
	{
		boolean existeRelacion = false;
		Connection con = aac.getCurrentConnection();
		String sql = SQL.SQL_EXISTE_USUARIO_EMPRESA_2;
		PreparedStatement statement = null;
    	ResultSet rs = null;
    	
		try //STATEMENT->INICIO
        {
			statement = StatementFactory.getStatement(con,sql,true);
            statement = con.prepareStatement(sql);
            statement.setString(1, rutEmpresa);
            statement.setString(2, loginUsuario);

            rs = statement.executeQuery();
            // A query error is printed and leaves the result false, the same answer as no matching
            // row.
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
