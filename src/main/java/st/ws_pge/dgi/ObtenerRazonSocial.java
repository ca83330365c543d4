/*
 * Fills a company-name attribute from the RUT in one row of the current entity. It first looks for
 * an existing EMPR instance with that RUT in the database, and otherwise asks the DGI service
 * through CVA_WS.getResponse. Optional parameters add a duplicate check for new records (alta), a
 * certificate check (checkCert) that writes validity, expiry and number attributes, and a
 * condition (nomAttVal and valor) that must match before any lookup. The finally block sets the
 * outcome: an invalid RUT clears the RUT and name, otherwise the name and any message are written.
 */
package st.ws_pge.dgi;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.Field;
import com.st.db.dataAccess.StatementFactory;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;

import st.constants.SQL;
import st.ws_pge.dgi.obj.CVA_WSResponse;

public class ObtenerRazonSocial extends ApiaAbstractClass {

	protected void executeClass() throws BusClassException {
		if (getParameter("nomAtt").getValueAsString().isEmpty())
			addMessage("No fue definido el atributo que contiene el RUT");
		else {
			Attribute attRut = getCurrentEntity().getAttribute(getParameter("nomAtt").getValueAsString());
			Attribute attNombre = getCurrentEntity().getAttribute(getParameter("attNombre").getValueAsString());
			Attribute attCert = null;
			Attribute attFecha = null;
			Attribute attNro = null;
			boolean alta = false;
			
			// Certificate checking needs the attCert attribute, so it is switched off below when
			// attCert is not given.
			boolean checkCert = (getParameter("checkCert").getValueAsString()!=null && getParameter("checkCert").getValueAsString().equals("true"));
			
			if (getParameter("alta").getValueAsString() != null && !getParameter("alta").getValueAsString().isEmpty())
				alta = getParameter("alta").getValueAsString().equals("true");
			
			if (getParameter("attCert").getValueAsString() != null && !getParameter("attCert").getValueAsString().isEmpty()) {
				attCert = getCurrentEntity().getAttribute(getParameter("attCert").getValueAsString());
				
				if (getParameter("attFecha").getValueAsString()!=null && !getParameter("attFecha").getValueAsString().isEmpty()) {
					attFecha = getCurrentEntity().getAttribute(getParameter("attFecha").getValueAsString());
				}
				if (getParameter("attNro").getValueAsString()!=null && !getParameter("attNro").getValueAsString().isEmpty()) {
					attNro = getCurrentEntity().getAttribute(getParameter("attNro").getValueAsString());
				}
			} else {
				checkCert = false;
			}
			
			boolean condicion = false;
			if (getParameter("nomAttVal").getValueAsString() != null)
				condicion = !getParameter("nomAttVal").getValueAsString().isEmpty();
			Attribute attVal = null;
			if (condicion)
				attVal = getCurrentEntity().getAttribute(getParameter("nomAttVal").getValueAsString());
			
			Collection<Object> valAtt = null;
			valAtt = attRut.getValues();
			
			int index = 0;
			if (valAtt.size() > 1) 
				index =  ((Field)getEvtSource()).getFireIndex();
			
			// && binds tighter than ||. The name is therefore cleared when the RUT is empty, or
			// when a condition attribute is configured and valor is either missing or different
			// from that attribute's value in this row.
			if (condicion && ((getParameter("valor").getValueAsString() == null) || !attVal.getValueAsString(index).equals(getParameter("valor").getValueAsString())) || attRut.getValueAsString(index).isEmpty()) {
				attNombre.setValue("", index);
				getCurrentForm().getFieldByAttributeName(attNombre.getName()).setProperty(index, 2, false);
			}
			else {
				String rut = attRut.getValueAsString(index);
				
				Connection conn = this.getCurrentConnection();
				PreparedStatement pst = null;
				ResultSet rst = null;
				// The statement is bound with the environment id, the entity type EMPR and the
				// RUT, and its att_value_1 column supplies the stored name.
				String sql = SQL.SQL_GET_BUS_ENT_INSTANCE_BY_ATT8;
				boolean encontro = true;
				
				String denominacion = "";
				String mensaje = "";
				try {
					pst = StatementFactory.getStatement(conn, sql, true);
					pst.setInt(1, this.getCurrentEnvironmentId());
					pst.setString(2, "EMPR");
					pst.setString(3, rut);
					
					rst = pst.executeQuery();
					boolean lEsta = false;
					if (rst.next()) {
						// In alta mode an existing instance is a duplicate. The RUT is cleared,
						// and the outer catch wraps the exception, which ends the run after the
						// finally block has written the name.
						if (alta) {
							attRut.setValue("", index);
							throw new BusClassException("Ya fue ingresada una empresa con ese RUT");
						}
						denominacion = rst.getString("att_value_1");
						lEsta = true;
					}
					
					// The service is called for RUTs not found in the database. It is also called
					// for known RUTs when certificates are checked, and its denominacion then
					// replaces the stored name.
					if (!lEsta || checkCert) {
						try {
							CVA_WSResponse res = CVA_WS.getResponse(rut);
							// Only an ERROR reply marks the RUT as not found; the finally block
							// then clears the RUT and the name.
							if (res.getFlag().equals("ERROR")) {
								encontro = false;
								mensaje = "DGI: " + res.getMensaje();
								
								if (attCert != null) attCert.setValue("false", index);
								if (attFecha != null) {
									attFecha.setValue(null, index);
								}
								if (attNro != null) {
									attNro.setValue(null, index);
								}
								
							} else {
								denominacion = res.getDenominacion();
	
								if (checkCert) {
									String vencimiento = res.getVencimiento();
									boolean valido = true;
									
									// An all-zero expiry means there is no certificate, and the
									// reply's Estado text becomes the message.
									if (vencimiento.equals("0000-00-00"))
									{
										mensaje = "DGI: " + res.getEstado(); 
										attCert.setValue("false", index);
										if (attFecha != null) {
											attFecha.setValue(null, index);
										}
										if (attNro != null) {
											attNro.setValue(null, index);
										}
										valido = false;
									} else {
										vencimiento = vencimiento.replace("-", "");
										int vencim = Integer.parseInt(vencimiento);
										Date fecha = new Date();
										int fechaActual = Integer.parseInt(new SimpleDateFormat("yyyyMMdd").format(fecha));
										// Uses the same yyyyMMdd integer comparison as
										// ChequearCertificadoDgi, so a certificate expiring today
										// still passes.
										if (vencim < fechaActual) {
											mensaje = "El certificado de DGI está vencido.";
											valido = false;
											attCert.setValue("false", index);
											if (attFecha != null) {
												attFecha.setValue(null, index);
											}
											if (attNro != null) {
												attNro.setValue(null, index);
											}
										}
									}
									if (valido) attCert.setValue("true", index);
									else attCert.setValue("false", index);
									
									if (attFecha != null) {
										if (!res.getVencimiento().equals("0000-00-00")) {
											SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
											Date fecha = sdf.parse(res.getVencimiento());
											attFecha.setValue(fecha, index);
										} else attFecha.setValue(null, index);
										
										// The number is written here only when an expiry attribute
										// is also configured.
										if (attNro != null) {
											attNro.setValue(res.getNumero(), index);		
										}
									}
								}
							}	
						} catch (BusClassException e) {
							// A communication failure only adds a message. encontro stays true, so
							// the finally block still writes denominacion, which holds the stored
							// name or stays empty.
							addMessage("Error de comunicación con el WS de DGI. Contacte al administrador");
						} 
					}
				} catch (Exception ex) {
					// Other failures, including a date parse error or the duplicate-RUT exception,
					// are wrapped and rethrown after the finally block runs.
					throw new BusClassException(ex);
				} finally {
					try {
						// Runs on every path, so the name attribute and its field property 2 are
						// always updated once a lookup starts.
						if (!encontro)
						{
							addMessage("El RUT ingresado no es válido.");
							
							attRut.setValue("", index);
							attNombre.setValue("", index);
							getCurrentForm().getFieldByAttributeName(attNombre.getName()).setProperty(index, 2, false);
						} else {
							if (!mensaje.isEmpty())
								addMessage(mensaje);
							attNombre.setValue(denominacion, index);
							getCurrentForm().getFieldByAttributeName(attNombre.getName()).setProperty(index, 2, true);
						}
						if (pst != null) pst.close();
						if (rst != null) rst.close();
					} catch (SQLException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}
}
