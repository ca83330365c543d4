/*
 * Fills the possible values of an operator-type attribute for the company chosen on the current
 * form, using process parameters to name the attributes involved. The combo is loaded only when a
 * document type other than "1" and a company instance number are both set. The company entity
 * supplies its RUT. When the `porUsuario` parameter is "TRUE" or "true", operators come from two
 * chained queries on the current user and that RUT. Otherwise, the company's activity flags become
 * text labels, and each label is looked up in a third query. The finished list goes to every row
 * of a grid, or to the attribute itself.
 */
package st.listeners.no_generic;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.Entity;
import com.talvalor.busClass.object.PossibleValue;
import com.talvalor.busClass.object.def.EntityDef;
import com.st.db.dataAccess.StatementFactory;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import st.constants.SQL;
import st.url.TramiteHelper;

public class LoadComboTipoOperador extends ApiaAbstractClass
{

	// =================================================================================================================
	// EXECUTE
	// =================================================================================================================

	/**
	 * Completa el combo de tipo de operador de la empresa seleccionada, filtrando por el usuario actual o por las
	 * actividades declaradas por la empresa.
	 */
	@SuppressWarnings("unchecked")
	protected void executeClass() throws BusClassException
	{

		Entity entidad = getCurrentEntity();
		// All three attribute names are read from the `attTipoDoc`, `attDocEmpresa` and
		// `attTipoOperador` parameters. The same listener therefore works against whatever
		// attributes the process configures.
		Attribute attTipoDocEmpresa = entidad.getAttribute(getParameter("attTipoDoc").getValueAsString());
		ArrayList<PossibleValue> posiblesValores = new ArrayList<PossibleValue>();

		// Siempre debe cargar un valor nulo para limpiar
		posiblesValores.add(new PossibleValue(null, null));

		Attribute attEmpresa = entidad.getAttribute(getParameter("attDocEmpresa").getValueAsString());

		Attribute tipoOperador = entidad.getAttribute(getParameter("attTipoOperador").getValueAsString());

		// The comparison with "1" is an exact string match. An empty or absent document type, or a
		// value of "1", goes to the final else and only clears the combo.
		if ((attTipoDocEmpresa != null) && !attTipoDocEmpresa.isEmpty() && !attTipoDocEmpresa.getValueAsString().equals("1"))
		{
			if ((attEmpresa != null) && !attEmpresa.isEmpty())
			{
				String nroInstanciaEmpresa = "";
				Connection conn = getCurrentConnection();
				PreparedStatement pst = null;
				ResultSet rst = null;
				String sql = "";

				String rutEmpresa = "";
				nroInstanciaEmpresa = attEmpresa.getValueAsString();

				Entity empresa = null;

				EntityDef entidadEmpresaDef = getEntityDef("TRM_EMPRESAS_AUTORIZADAS");
				String pre = entidadEmpresaDef.getPrefix();
				String post = entidadEmpresaDef.getPosfix();
				// The company attribute holds the instance number as text. It is parsed with
				// `Integer.parseInt` outside any try block, so a non-numeric value throws
				// `NumberFormatException` unwrapped rather than `BusClassException`.
				empresa = getEntity(pre, Integer.parseInt(nroInstanciaEmpresa), post);
				rutEmpresa = empresa.getAttribute("TRM_EMPRESA_RUT_STR").getValuesAsString();

				// With an empty RUT, neither branch runs. The combo keeps whatever possible values
				// it already had, and no error message is shown.
				if ((rutEmpresa != null) && !rutEmpresa.isEmpty())
				{

					String porUsuario = getParameter("porUsuario").getValueAsString();

					String operador = "";

					// Cleared before either filtering branch adds to the list, so values from an
					// earlier company do not remain alongside the new ones.
					tipoOperador.clearPossibleValues();

					// Filtramos por usuario
					if ((porUsuario != null) && !porUsuario.isEmpty() && (porUsuario.equals("TRUE") || porUsuario.equals("true")))
					{

						// Only the exact strings "TRUE" and "true" select this branch. A value
						// such as "True" falls through to the company-flag branch.
						String usuario = getCurrentUser().getLogin();

						sql = SQL.SQL_GET_INSTANCES_COMBO_TIPO_OPERADOR;
						// Parametros
						// 1. Ambiente
						// 2. Usuario
						// 3. Rut empresa
						try
						{
							pst = StatementFactory.getStatement(conn, sql, true);
							pst.setInt(1, this.getCurrentEnvironmentId());
							pst.setString(2, usuario);
							pst.setString(3, rutEmpresa);

							rst = pst.executeQuery();
							while (rst.next())
							{
								// Each row from the first query carries an operator number in
								// `att_value_7`. Empty or null values are skipped before the
								// second query runs.
								operador = rst.getString("att_value_7");
								if ((operador != null) && !operador.isEmpty())
								{
									String sql2 = SQL.SQL_GET_INSTANCES_COMBO_TIPO_OPERADOR_2;
									PreparedStatement pst2 = null;
									ResultSet rst2 = null;
									try
									{
										pst2 = StatementFactory.getStatement(conn, sql2, true);
										pst2.setInt(1, this.getCurrentEnvironmentId());
										// A non-numeric operator value throws here. The inner
										// catch wraps it in `BusClassException`, and the outer
										// catch then wraps that exception again.
										pst2.setInt(2, Integer.parseInt(operador));
										rst2 = pst2.executeQuery();
										while (rst2.next())
										{
											// The value is the operator text from the first query,
											// and the label is `att_value_1` from the second. If
											// the second query returns several rows, several
											// entries share the same value.
											posiblesValores.add(new PossibleValue(operador, rst2.getString("att_value_1")));
										}
									}
									catch(Exception ex)
									{
										throw new BusClassException(ex);
									}
									finally
									{
										try
										{
											if (pst2 != null)
												pst2.close();
											if (rst2 != null)
												rst2.close();
										}
										catch(SQLException e)
										{
											// A failure while closing is only printed; it does not
											// abort the load or replace an exception already
											// thrown.
											e.printStackTrace();
										}
									}
								}
							}
						}
						catch(Exception ex)
						{
							throw new BusClassException(ex);
						}
						finally
						{
							try
							{
								if (pst != null)
									pst.close();
								if (rst != null)
									rst.close();
							}
							catch(SQLException e)
							{
								e.printStackTrace();
							}
						}
					}
					// Filtramos por empresa
					else
					{
						// The labels below are passed as literal text to the lookup query. Their
						// spelling and accents must match the stored option names exactly to find
						// any rows.
						ArrayList<String> operadores = new ArrayList<String>();

						// Si no esta incluido en ninguna de las otras opciones genericas
						if (empresa.getAttribute("GENERIC_OPERADOR_NO_INCLUIDO_STR").getValueAsString().equals("true"))
						{
							// When the "not included" flag is exactly "true", only this label is
							// searched and every specific activity flag is ignored.
							operadores.add("No estoy incluido directamente en ninguna de las actividades detalladas");
						}
						else
						{
							if (empresa.getAttribute("GENERIC_OPERADOR_RADIOALARMAS_STR").getValueAsString().equals("true"))
							{
								operadores.add("Radioalarmas");
							}

							if (empresa.getAttribute("GENERIC_OPERADOR_RADIOTAXI_STR").getValueAsString().equals("true"))
							{
								operadores.add("Radiotaxi");
							}

							if (empresa.getAttribute("GENERIC_OPERADOR_POSTAL_STR").getValueAsString().equals("true"))
							{
								operadores.add("Postales");
							}

							if (empresa.getAttribute("GENERIC_OPERADOR_TELECOMUNICACIONES_MOVILES_STR").getValueAsString().equals("true"))
							{
								operadores.add("Telecomunicaciones móviles");
							}

							if (empresa.getAttribute("GENERIC_OPERADOR_RADIODIFUSION_STR").getValueAsString().equals("true"))
							{
								operadores.add("Radiodifusión");
							}

							if (empresa.getAttribute("GENERIC_OPERADOR_FACILIDADES_SATELITALES_STR").getValueAsString().equals("true"))
							{
								operadores.add("Facilidades satelitales");
							}

							if (empresa.getAttribute("GENERIC_OPERADOR_REVENDEDORES_STR").getValueAsString().equals("true"))
							{
								operadores.add("Revendedores");
							}

							if (empresa.getAttribute("GENERIC_OPERADOR_CALL_CENTER_STR").getValueAsString().equals("true"))
							{
								operadores.add("Call centers en zona franca");
							}

							if (empresa.getAttribute("GENERIC_OPERADOR_TELECOMUNICACIONES_FIJAS_STR").getValueAsString().equals("true"))
							{
								operadores.add("Telecomunicaciones fijas");
							}

							if (empresa.getAttribute("GENERIC_OPERADOR_TELEFONIA_INTERNACIONAL_STR").getValueAsString().equals("true"))
							{
								operadores.add("Telefonía internacional");
							}

							if (empresa.getAttribute("GENERIC_OPERADOR_TV_ABONADOS_STR").getValueAsString().equals("true"))
							{
								operadores.add("TV para abonados");
							}

							if (empresa.getAttribute("GENERIC_OPERADOR_REPETIDORA_COMUNITARIA_STR").getValueAsString().equals("true"))
							{
								operadores.add("Repetidora comunitaria");
							}

							if (empresa.getAttribute("GENERIC_OPERADOR_RADIOCLUBES_STR").getValueAsString().equals("true"))
							{
								operadores.add("Radioclubes");
							}

							if (empresa.getAttribute("GENERIC_OPERADOR_TRANSMISOR_DATOS_STR").getValueAsString().equals("true"))
							{
								operadores.add("Transmisor de datos");
							}

						}

						// Buscamos cada operador en la tabla de opciones
						String operadorActual = "";
						// One query runs per label. `pst` and `rst` are reassigned on each pass
						// and closed in that pass's finally block, so no statement carries over to
						// the next label. If no flag is "true", no query runs and only the blank
						// entry remains.
						for (int j = 0; j < operadores.size(); j++)
						{
							operadorActual = operadores.get(j);

							sql = SQL.SQL_GET_INSTANCES_COMBO_TIPO_OPERADOR_3;

							try
							{
								pst = StatementFactory.getStatement(conn, sql, true);
								pst.setInt(1, this.getCurrentEnvironmentId());
								pst.setString(2, operadorActual);
								rst = pst.executeQuery();

								int indice = 0;

								while (rst.next())
								{
									operador = rst.getString("att_value_1");
									// In this branch the value is the option instance number as an
									// int. In the user branch, the value is the operator text
									// instead.
									indice = rst.getInt("bus_ent_inst_name_num");

									if ((operador != null) && !operador.isEmpty())
									{
										posiblesValores.add(new PossibleValue(indice, operador));
									}
								}
							}
							catch(Exception ex)
							{
								throw new BusClassException(ex);
							}
							finally
							{
								try
								{
									if (pst != null)
										pst.close();
									if (rst != null)
										rst.close();
								}
								catch(SQLException e)
								{
									e.printStackTrace();
								}
							}
						}
					}

					String grilla = getParameter("grilla").getValueAsString();
					if ((grilla != null) && !grilla.isEmpty())
					{
						// The grid size comes from the form field named by the `grilla` parameter.
						// Each row, from 0 up to size minus one, receives the same list.
						int filasCantTramites = getCurrentForm().getField(grilla).getGridSize();
						for (int j = 0; j < filasCantTramites; j++)
						{
							tipoOperador.setPossibleValues(j, posiblesValores);
						}

						// Esto es un parche para que el combo tenga un solo valor y asi filtro los valores
						if (posiblesValores.size() == 2)
						{
							// Remuevo el vacio y dejo el primero
							posiblesValores.remove(0);

							// Size 2 means the blank entry plus exactly one operator. For example,
							// [blank, Radiotaxi] becomes [Radiotaxi] before this property is set
							// on the operator field. The removal happens after the rows were given
							// the list.
							getCurrentForm().getFieldByAttributeName(getParameter("attTipoOperador").getValueAsString()).setProperty(0, 2, true);
						}

					}
					else
					{
						tipoOperador.setPossibleValues(posiblesValores);

						// A size below 2 means only the blank entry was added, so no operator
						// matched. In the grid branch, this case produces no message.
						if (posiblesValores.size() < 2)
						{
							new TramiteHelper().showMsgError(this, getCurrentForm().getName(), getParameter("attTipoOperador").getValueAsString(),
									"No existen operadores para los que pueda representar a la empresa seleccionada.");
						}
					}
				}
			}
			else
			{
				// The document type is set but the company is empty, so the combo is emptied
				// rather than left with another company's operators.
				tipoOperador.clearPossibleValues();
			}
		}
		else
		{
			tipoOperador.clearPossibleValues();
		}

	}

}
