package st.gestionPagos;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.Entity;
import com.talvalor.dataAccess.DBManagerUtil;
import com.st.db.dataAccess.DBConnection;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.regex.Pattern;

import st.access.DBConnectionLocal;
import st.constants.Labels;
import st.constants.SQL;

public class validarConfiguracionPagoDefTrm extends ApiaAbstractClass
{

	protected void executeClass() throws BusClassException 
	{
		
		Entity entDefTrm=getCurrentEntity();
		
		/*"Requiere pago"--> SI*/
		Attribute attRequierePago=entDefTrm.getAttribute(Labels.ATT_DEF_TRM_PAGO_REQUIERE_NUM);
		
		// Only the string "2.0" counts as "requires payment"; any other value, including null,
		// skips every check below, so a change in how the attribute stores its number would
		// silently switch validation off.
		if ((attRequierePago.getValue()!=null) && attRequierePago.getValueAsString().equals("2.0"))
		{
			/*Gestor de pagos*/
			Attribute attGestorPago=entDefTrm.getAttribute(Labels.ATT_DEF_TRM_GESTOR_PAGO_STR);
			/*Concepto de pago*/
			Attribute attConceptoPago=entDefTrm.getAttribute(Labels.ATT_DEF_TRM_CONCEPTO_PAGO_STR);
			
			if (attGestorPago.getValue()!=null)
			{
				/*Parametros variables del gestor de pagos*/
				ArrayList<Object> listaParametrosVariables=(ArrayList<Object>)entDefTrm.getAttribute(Labels.ATT_DEF_TRM_GP_PARAM_SELEC_STR).getValues();
				/*El valor de los anteriores*/
				ArrayList<Object> listaValorParametrosVariables=(ArrayList<Object>)entDefTrm.getAttribute(Labels.ATT_DEF_TRM_GP_VALOR_PARAM_SELEC_STR).getValues();
				
				/*Gestor de pago seleccionado*/
				int idGP=Integer.valueOf(attGestorPago.getValueAsString());
				
				/*Validaciones generales*/
				/*valida que exista al menos 1 medio de pago del gestor de pagos seleccionado y habilitado*/
				General_validarExisteAlMenosUnMPHabilitado(entDefTrm);
				/*valida que el costo sea un numero*/
				General_validarCostoTotalEsNumerico(entDefTrm);
				
				/*Validaciones por gestor de pago*/
				switch(idGP)
				{
					/*ITC*/
					case 4:
					{
						/*valida que la suma de los porcentajes de los importes de las tasas del ITC den 100*/
						GwItc_validarSumaPorcentajesImportesTasa(entDefTrm,listaParametrosVariables,listaValorParametrosVariables);
						/*valida que la suma de los montos de los desgloses del ITC den 100*/
						GwItc_validarSumaPorcentajesMontosDesglose(entDefTrm,listaParametrosVariables,listaValorParametrosVariables);
						/*valida que el formato de los montos del desgoles sea correcto*/
						GwItc_validarFormatoMontoYCodsDesglose(entDefTrm,listaParametrosVariables,listaValorParametrosVariables);
						/*valida que el parametro "ConsumidorFinal" sea '0' o '1'*/
						GwItc_validarValorConsumidorFinal(listaParametrosVariables,listaValorParametrosVariables);
						/*valida que si el concepto de pago es Timbres se haya añadido el parametro "Referencia" */
						boolean exigeReferencia=GwItc_validarEsConceptoYTieneReferenciaTimbres(entDefTrm,listaParametrosVariables,listaValorParametrosVariables,attConceptoPago.getValue());
						// The Referencia format is checked only when the payment concept is "1"
						// and Referencia is non-empty; for other concepts any Referencia value is
						// accepted.
						if (exigeReferencia)
						{
							/*Valida que el parametro "Referencia" sea válido*/
							GwItc_validarReferenciaTimbresVariables(entDefTrm,listaParametrosVariables,listaValorParametrosVariables);
						}
						
						break;
					}
					
					default:
					{
						
					}
					
				}
			}
		
		}

	}

	/**
	 * Valida que el costo se numerico
	 * @param entDefTrm
	 * @throws BusClassException
	 */
	private void General_validarCostoTotalEsNumerico(Entity entDefTrm) throws BusClassException 
	{
	
		// The cost value is used without a null check, so an empty Costo attribute fails before
		// any message is built.
		String costoTotal=entDefTrm.getAttribute(Labels.ATT_DEF_TRM_COSTO_STR).getValueAsString();
		
		/*valida que el separador decimal sea ".*/
		if (costoTotal.contains(","))
		{
			throw new BusClassException("El separador decimal del Costo debe ser un punto");
		}
		else
		{
			/*valida que el costo sea numerico en general*/
			if(!isNumeric(costoTotal))
			{
				throw new BusClassException("El Costo debe ser númerico");
			}
		}
		
	}

	/**
	 * Valida el parametro "ConsumidorFinal" tenga '0' o '1'
	 * @param listaParametrosVariables
	 * @param listaValorParametrosVariables
	 * @throws BusClassException
	 */
	private void GwItc_validarValorConsumidorFinal(ArrayList<Object> listaParametrosVariables,	ArrayList<Object> listaValorParametrosVariables) throws BusClassException 
	{
		PagosUtils pu=new PagosUtils();
		
		// ConsumidorFinal must be exactly "0" or "1"; values such as " 1" or "1.0" are rejected.
		String ConsumidorFinal=pu.obtenerValorParametro("ConsumidorFinal",listaParametrosVariables,listaValorParametrosVariables);
		if ((!ConsumidorFinal.equals("0")) && (!ConsumidorFinal.equals("1")))
		{
			throw new BusClassException("El parámetro 'ConsumidorFinal' debe tener el valor '0' o '1'");
		}
		
	}

	/**
	 * Realiza las validaciones pertinentes a los timbres
	 * @param entDefTrm
	 * @param listaParametrosVariables
	 * @param listaValorParametrosVariables
	 * @throws BusClassException
	 */
	private void GwItc_validarReferenciaTimbresVariables(Entity entDefTrm,ArrayList<Object> listaParametrosVariables,ArrayList<Object> listaValorParametrosVariables) throws BusClassException
	{
		PagosUtils pu=new PagosUtils();
		
		String Referencia=pu.obtenerValorParametro("Referencia",listaParametrosVariables,listaValorParametrosVariables);
		
		/*valida que haya ingresado el valor correcto: n o X*/
		if ((Referencia.toUpperCase().contains("X")) && (Referencia.toUpperCase().split("X").length==2))
		{
			String cantidadTimbres=null;
			
			/*valida que se haya ingresado el nombre de un atributo que sume timbres*/
			if ((Referencia.toUpperCase().split("X")[1]).toUpperCase().equals("N"))
			{
				Attribute atrbutosSumadores=entDefTrm.getAttribute(Labels.ATT_DEF_TRM_NOMBRE_ATT_QUE_SUMA_TIMBRE_PAGO_STR);
				
				if (atrbutosSumadores.getValue()==null)
				{
					throw new BusClassException("Usted ingresó una 'N' en el parámetro: 'Referencia', por lo que debe ingresar al menos el nombre de 1 atributo que sume timbres.");
				}
				else
				{
					/*valida que todos los atributos ingresados existan el bus de instancias de Apia*/
					for (int i=0;i<atrbutosSumadores.getValues().size();i++)
					{
						String attSumador=atrbutosSumadores.getValueAsString(i);
						
						// Names are upper-cased before the lookup, so the query compares against
						// the upper-case form.
						if (!existeAtributo(attSumador.toUpperCase()))
						{
							throw new BusClassException("El nombre de atributo '"+attSumador+"' ingresado en la grilla de 'Nombres de atributos que suman timbres' "+"no existe");
						}
					}
				}
			}
			/*en caso de que se haya ingresado un X + valor de timbres*/
			else
			{
				// Any other second part is taken as a literal stamp count, e.g. "1X3" gives "3";
				// isNumeric also accepts decimals such as "2.5" and negatives.
				cantidadTimbres=(Referencia.toUpperCase().split("X")[1]);
				
				/*valida que la cantidad de timbres sea numerica*/
				if (!isNumeric(cantidadTimbres))
				{
					throw new BusClassException("Cantidad de timbres ingresada en el parámetro: 'Referencia' incorrecta");
				}
			}
		}
		else
		{
			throw new BusClassException("Formáto del parámetro: 'Referencia' incorrecto.");
		}

	}
	
	/**
	 * Valida que el nombre de atributo sume timbres existe en Apia
	 * @param nombreAtt
	 * @return
	 */
	private boolean existeAtributo(String nombreAtt) 
	{
		// Any database error is printed and reported as "not found", so a connection failure shows
		// up as a missing attribute message.
		boolean existe=false;
		DBConnection dbConn=null;
		Connection conn=null;
		PreparedStatement pst=null;
		ResultSet rst=null;
		String sql=SQL.SQL_GET_ATTRIBUTE_FOR_NAME;
		
		try
		{
			 dbConn = DBManagerUtil.getApiaConnection();
			 conn = new DBConnectionLocal().getDBConnectionLocal(dbConn);
			 pst=conn.prepareStatement(sql);
			 pst.setString(1,nombreAtt);
			 rst=pst.executeQuery();
			 
			 if(rst.next())
			 {
				 existe=true;
			 }
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			// Statement, connection and result set are released before the Apia connection they
			// were obtained from.
			DBConnectionLocal.closeRecursos(pst, conn, null,rst);
			if (dbConn!=null) 
			{
				DBManagerUtil.close(new DBConnection[]{dbConn});
			}
		}
		
		return existe;
		
	}

	/**
	 * Realiza las validaciones relativas al atributo "Referencia" del ITC
	 * @param entDefTrm
	 * @param listaParametrosVariables
	 * @param listaValorParametrosVariables
	 * @param idConcepto 
	 * @return 
	 * @throws BusClassException
	 */
	private boolean GwItc_validarEsConceptoYTieneReferenciaTimbres(Entity entDefTrm,ArrayList<Object> listaParametrosVariables,	ArrayList<Object> listaValorParametrosVariables, Object idConcepto) throws BusClassException 
	{
		
		boolean exigeReferencia=false;	
		
		if (idConcepto!=null)
		{
			String concepto=idConcepto.toString();
				
			/*el concepto de pago es Timbres*/
			if (concepto.equals("1"))
			{
				PagosUtils pu=new PagosUtils();
				
				String Referencia=pu.obtenerValorParametro("Referencia",listaParametrosVariables,listaValorParametrosVariables);
					
				// Null and empty Referencia get the same message; both must be caught here because
				// the later format check calls toUpperCase on it.
				if (Referencia==null)
				{
					throw new BusClassException("Si el concepto de pago es 'Timbre' debe ingresar un valor en el parámetro 'Referencia'");
				}
				else
				{
					if (Referencia.equals(""))
					{
						throw new BusClassException("Si el concepto de pago es 'Timbre' debe ingresar un valor en el parámetro 'Referencia'");
					}
					else
					{
						exigeReferencia=true;
					}
						
				}
					
			}
		}
				
		
		return exigeReferencia;
	}

	
	/**
	 * valida que la cantidad de valores separados por '|' del atributo CodsDesglose sea igual
	 * a la cantidad de valores separados por '|' de MontosDesglose
	 * @param entDefTrm
	 * @param listaParametrosVariables
	 * @param listaValorParametrosVariables
	 * @throws BusClassException
	 */
	private void GwItc_validarFormatoMontoYCodsDesglose(Entity entDefTrm,ArrayList<Object> listaParametrosVariables,ArrayList<Object> listaValorParametrosVariables) throws BusClassException 
	{
		
		PagosUtils pu=new PagosUtils();
		
		String CodsDesglose=pu.obtenerValorParametro("CodsDesglose",listaParametrosVariables,listaValorParametrosVariables);
		String MontosDesglose=pu.obtenerValorParametro("MontosDesglose",listaParametrosVariables,listaValorParametrosVariables);
		
		// Only the counts of pipe-separated entries are compared, e.g. "A|B|C" with "50|25|25"
		// passes; the codes themselves are not checked. split drops trailing empty entries, so
		// "A|B|" counts as 2.
		if (CodsDesglose.split(Pattern.quote("|")).length!=MontosDesglose.split(Pattern.quote("|")).length)
		{
			throw new BusClassException("La cantidad de valores separados por '|' que deben tener los parámetros: 'CodsDesglose' y 'MontosDesglose' debe ser la misma");
		}
		
		
	}

	/**
	 * valida que la suma de montos de desgloses (parametro "MontosDesglose") sea 100
	 * @param entDefTrm
	 * @param listaParametrosVariables
	 * @param listaValorParametrosVariables
	 * @throws BusClassException
	 */
	private void GwItc_validarSumaPorcentajesMontosDesglose(Entity entDefTrm,ArrayList<Object> listaParametrosVariables,ArrayList<Object> listaValorParametrosVariables) throws BusClassException 
	{

		PagosUtils pu=new PagosUtils();
		
		String MontosDesglose=pu.obtenerValorParametro("MontosDesglose",listaParametrosVariables,listaValorParametrosVariables);
		
		// Pattern.quote is needed because a bare "|" is a regex alternation and would split
		// between every character.
		String[] montosDesgloseSplit=MontosDesglose.split(Pattern.quote("|"));
		
		BigDecimal sumaMontos=BigDecimal.ZERO;
		
		for(int i=0;i<montosDesgloseSplit.length;i++)
		{
			String monto=montosDesgloseSplit[i];
			
			/*valida que los datos sean numericos*/
			if (separadorEsComa(monto))
			{
				throw new BusClassException("El separador de decimales de los valores del parámetro 'MontosDesglose' debe ser un punto");
			}
			else
			{
				if (isNumeric(monto))
				{
					// Values with a dot are read as doubles and the rest as ints, matching how
					// isNumeric parsed them, and summed as decimals, so "100" and "100.0" both count as 100.
					if (monto.contains("."))
					{
						sumaMontos=sumaMontos.add(BigDecimal.valueOf(Double.valueOf(monto)));
					}
					else
					{
						int montoAEntero=Integer.valueOf(monto);
						sumaMontos=sumaMontos.add(BigDecimal.valueOf(montoAEntero));
					}
				}
				else
				{
					throw new BusClassException("El parámetro 'MontosDesglose' debe contener números separados por '|'");
				}
			}
			
		}
		
		// The sum is kept in decimal arithmetic and compared exactly, so decimal amounts such as
		// "33.3|33.3|33.4" add to 100.
		if (sumaMontos.compareTo(BigDecimal.valueOf(100))!=0)
		{
			throw new BusClassException("La suma de montos del parámetro 'MontosDesglose' debe ser de 100%");
		}
		
	}
	
	

	


	/**
	 * Valida que la suma de porcentajes de los importes de las tasas del ITC sea 100% 
	 * @param listaParametrosVariables
	 * @param listaValorParametrosVariables
	 * @param entDefTrm 
	 * @throws BusClassException
	 */
	private void GwItc_validarSumaPorcentajesImportesTasa(Entity entDefTrm, ArrayList<Object> listaParametrosVariables, ArrayList<Object> listaValorParametrosVariables) throws BusClassException 
	{
		
		PagosUtils pu=new PagosUtils();
		
		String importeTasa1=pu.obtenerValorParametro("ImporteTasa1",listaParametrosVariables,listaValorParametrosVariables);
		String importeTasa2=pu.obtenerValorParametro("ImporteTasa2",listaParametrosVariables,listaValorParametrosVariables);
		String importeTasa3=pu.obtenerValorParametro("ImporteTasa3",listaParametrosVariables,listaValorParametrosVariables);
		
		BigDecimal sumaImportes=BigDecimal.ZERO;
		
		/*valida que todos los parametros hayan sido ingresados net el formato correcto*/
		if (separadorEsComa(importeTasa1))
		{
			throw new BusClassException("El separador de decimales del parámetro 'ImporteTasa1' debe ser un punto");
		}
		if (separadorEsComa(importeTasa2))
		{
			throw new BusClassException("El separador de decimales del parámetro 'ImporteTasa2' debe ser un punto");
		}
		if (separadorEsComa(importeTasa3))
		{
			throw new BusClassException("El separador de decimales del parámetro 'ImporteTasa3' debe ser un punto");
		}
		
		/*parametro ImporteTasa1*/
		if(!isNumeric(importeTasa1))
		{
			throw new BusClassException("El parámetro 'ImporteTasa1' debe ser un número");
		}
		else
		{
			if (importeTasa1.contains("."))
			{
				sumaImportes=sumaImportes.add(BigDecimal.valueOf(Double.valueOf(importeTasa1)));
			}
			else
			{
				int importe1AEntero=Integer.valueOf(importeTasa1);
				sumaImportes=sumaImportes.add(BigDecimal.valueOf(importe1AEntero));
			}
		}	
		
		/*parametro ImporteTasa2*/
		if(!isNumeric(importeTasa2))
		{
			throw new BusClassException("El parámetro 'ImporteTasa2' debe ser un número");
		}
		else
		{
			if (importeTasa2.contains("."))
			{
				sumaImportes=sumaImportes.add(BigDecimal.valueOf(Double.valueOf(importeTasa2)));
			}
			else
			{
				int importe2AEntero=Integer.valueOf(importeTasa2);
				sumaImportes=sumaImportes.add(BigDecimal.valueOf(importe2AEntero));
			}
		}	
		
		/*parametro ImporteTasa3*/
		if(!isNumeric(importeTasa3))
		{
			throw new BusClassException("El parámetro 'ImporteTasa3' debe ser un número");
		}
		else
		{
			if (importeTasa3.contains("."))
			{
				sumaImportes=sumaImportes.add(BigDecimal.valueOf(Double.valueOf(importeTasa3)));
			}
			else
			{
				int importe3AEntero=Integer.valueOf(importeTasa3);
				sumaImportes=sumaImportes.add(BigDecimal.valueOf(importe3AEntero));
			}
		}	
		
		/*Validacion final de la suma de los importes de las tasas*/
		if (sumaImportes.compareTo(BigDecimal.valueOf(100))!=0)
		{
			throw new BusClassException("La suma de los parámetros 'ImporteTasa1', 'ImporteTasa2' e 'ImporteTasa3'  debe ser de 100%");
		}
		
	}

	/**
	 * Valida que al menos exista un medio de pago del gestor de pagos seleccionado y
	 * habilitado
	 * @param entDefTrm
	 * @throws BusClassException 
	 */
	private void General_validarExisteAlMenosUnMPHabilitado(Entity entDefTrm) throws BusClassException 
	{
		/*medios de pago habilitados para el gestor de pagos seleccionado*/
		Attribute attHabilitados=entDefTrm.getAttribute(Labels.ATT_DEF_TRM_MEDIO_PAGO_HABILITADO_STR);
		
		/*valida que el gestor de pago tenga asociado al menos un medio de pago*/
		if(attHabilitados.getValues().size()>0)
		{
			/*valida que el gestor de pago tenga asociado al menos un medio de pago habilitado*/
			if(!(attHabilitados.getValuesAsString()).toUpperCase().contains("TRUE"))
			{
				throw new BusClassException("El gestor de pagos seleccionado no tiene medios de pagos habilitados."+
						"Para poder utilizarlo debe habilitar al menos 1");
			}
		}
		else
		{
			throw new BusClassException("El gestor de pagos seleccionado no tiene medios de pagos asociados."+
				"Para poder utilizarlo debe cargarle al menos 1");
		}
		
		
	}
	
	/**
	 * Validacion para saber si un valor es numerico o no
	 * */
	private static boolean isNumeric(String cadena)
	{
		boolean resultado;

		try 
		{
			// A value with a dot must parse as a double and one without as an int, so values such
			// as "1e2" or "NaN" are rejected, and integers past the int range count as
			// non-numeric. Parsing is not locale-aware, which is why commas are rejected
			// separately.
			if (cadena.contains(".")==true)
			{
				Double.parseDouble(cadena);				
				resultado = true;
			}
			else
			{
				Integer.parseInt(cadena);
				resultado=true;
			}
		} 
		catch (NumberFormatException excepcion) 
		{
				resultado = false;
		}

		return resultado;
	}
	
	private static boolean separadorEsComa(String cadena)
	{
		return cadena.contains(",");
	}
	
}
