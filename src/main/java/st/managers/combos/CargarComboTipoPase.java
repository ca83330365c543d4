/*
 * Fills a combo with the PASE rows of SQL_GET_BUS_ENT_INSTANCE after a blank first entry, using
 * each row's instance number as the code and att_value_1 as the label. Number 4 is listed only
 * when usuarioHabilitado accepts the current user. Numbers 2 and 5 are listed only when the
 * current process has a ROL_USUARIO role pool, and every other number is listed. For each row
 * numbered 4, usuarioHabilitado runs its own query, reads the GRP_EXP rows and matches their
 * att_value_1 against the user's group names.
 */
package st.managers.combos;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.Group;
import com.talvalor.busClass.object.PossibleValue;
import com.st.db.dataAccess.StatementFactory;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;

import st.constants.SQL;


public class CargarComboTipoPase extends ApiaAbstractClass {
   
   /**
    * These are the instance numbers that the loop compares with bus_ent_inst_name_num to decide
    * which options need an extra check.
    */
   private static final int PEDIR_ACLARACION = 2;
   private static final int CREAR_EXPEDIENTE = 4;
   private static final int CORREGIR_INFO = 5;

   public CargarComboTipoPase() {
      super();
   }


   protected void executeClass() throws BusClassException {
      String attCombo = getParameter("attCombo").getValueAsString();
      Attribute combo = getCurrentEntity().getAttribute(attCombo);
      
      combo.clearPossibleValues();
      
      ArrayList<PossibleValue> posiblesValores = new ArrayList<PossibleValue>();
      posiblesValores.add(new PossibleValue(null, null));
      
      Connection conn = getCurrentConnection();
      PreparedStatement pst = null;
      ResultSet rst = null;
      
      String sql = SQL.SQL_GET_BUS_ENT_INSTANCE;
      
      try {
         pst = StatementFactory.getStatement(conn, sql,true);
         pst.setInt(1,getCurrentEnvironmentId());
         pst.setString(2,"PASE");
         rst = pst.executeQuery();
         
         while (rst.next()){
                      
            int nroInst = rst.getInt("bus_ent_inst_name_num");
            
            if( nroInst == CREAR_EXPEDIENTE ){
                  
               if( usuarioHabilitado() )
                  posiblesValores.add(new PossibleValue(Integer.valueOf(nroInst),rst.getString("att_value_1")));
               
            }else if( nroInst != CORREGIR_INFO && nroInst != PEDIR_ACLARACION )
               posiblesValores.add(new PossibleValue(Integer.valueOf(nroInst),rst.getString("att_value_1")));
            
            else if( existeRolUsuario(this) )
               posiblesValores.add(new PossibleValue(Integer.valueOf(nroInst),rst.getString("att_value_1")));
            
         }

      } catch (Exception ex) {
         throw new BusClassException(ex);
      } finally {
               try{
                  // Because the options are set inside finally, the combo gets the partial list
                  // (at least the blank entry) even when the loop throws and the error is rethrown
                  // as BusClassException.
                  combo.setPossibleValues(posiblesValores);
                  if (pst!=null)
                     pst.close();
                  if (rst!=null)
                     rst.close();
               }catch (SQLException e){
                  e.printStackTrace();
               }
      }
   }
    
   private boolean existeRolUsuario(ApiaAbstractClass clase){
      Boolean res = false;
      try{
         // A BusClassException during the pool lookup is treated as the role being absent.
         res = clase.getCurrentProcess().getRolePool("ROL_USUARIO") != null;
      }catch(BusClassException e){
         res = false;
      }
      return res;
   }
   
   /**
    * Returns true when there are no GRP_EXP rows. Otherwise it returns true only if one of the
    * user's group names exactly equals one of those rows' att_value_1 values, with a
    * case-sensitive match.
    */
   private boolean usuarioHabilitado() throws BusClassException{
      boolean retorno = true;
      Collection<Group> poolsUser = getCurrentUser().getGroups();
      ArrayList<String> poolsEnt = new ArrayList<String>();
      
      Connection conn = getCurrentConnection();
      PreparedStatement pst = null;
      ResultSet rst = null;
      
      String sql = SQL.SQL_GET_BUS_ENT_INSTANCE;
      
      try {
         pst = StatementFactory.getStatement(conn, sql,true);
         pst.setInt(1,getCurrentEnvironmentId());
         pst.setString(2,"GRP_EXP");
         rst = pst.executeQuery();
         
         while (rst.next()){
            
            poolsEnt.add(rst.getString("att_value_1"));
         }

      } catch (Exception ex) {
         throw new BusClassException(ex);
      } finally {
               try{
                  if (pst!=null)
                     pst.close();
                  if (rst!=null)
                     rst.close();
               }catch (SQLException e){
                  e.printStackTrace();
               }
      }
      
      if( poolsEnt.size() != 0 ){
         retorno = false;
         // Both loops stop as soon as retorno becomes true, so the first match ends the search.
         // The group collection is turned into an array on each outer pass so it can be indexed.
         for(int i=0; i<poolsUser.size() && !retorno; i++){
            String grupo = ((Group)poolsUser.toArray()[i]).getName();
            for(int j=0; j<poolsEnt.size() && !retorno; j++){
               retorno = grupo.equals(poolsEnt.get(j));
            }
         }
      }
      return retorno;
   }
}
