package st.traza;

import com.talvalor.Parameters;
import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Entity;

import st.constants.Labels;
import st.url.TramiteHelper;

/*
 * Genera el link para que el usuario realice las aclaraciones y lo guarda en el
 * atributo con código ATT_TRZ_MAN_LINK_PARA_ACLARACIONES_STR.
 */
public class generarLinkParaAclaraciones extends ApiaAbstractClass
{
	

	@Override
	protected void executeClass() throws BusClassException
	{
		Entity entidadTramite = this.getCurrentEntity();
	
		String nomTsk = Labels.TSK_PEDIR_ACLARACIONES; 
		// Despite its name, this variable holds the Process itself; its number goes into the link.
		com.talvalor.busClass.object.Process idNumProceso = this.getCurrentProcess();
		int nameNumProceso = idNumProceso.getIdentifierObject().getNumber();
		
		// Tomo el valor del atributo "Visibilidad" de la entidad TRAMITE
		String visibilidad = entidadTramite.getAttribute(Labels.ATT_TRM_VISIBILIDAD_STR).getValueAsString();
		
		// Null visibility is handled by the else branch below.
		String link = "";
		
		if("1".equals(visibilidad))
		{
			// Visibility "1" adds logFromFile=true to the link. Any other value gives a link that
			// requires logging in, with a different text.
			link = "<a href='" + TramiteHelper.generateURL(Parameters.EXTERNAL_URL + "/page/externalAccess/workTask.jsp?" +
						"logFromFile=true" +
						"&env=1" +
						"&lang=1" +
						"&nomTsk=" + nomTsk +
						"&numInst=" + nameNumProceso +
						"&onFinish=100", null, null) + "'>" +
						   "Haga click aquí para realizar las aclaraciones correspondientes</a>";
		}
		else
		{
			link = "<a href='" + TramiteHelper.generateURL(Parameters.EXTERNAL_URL + "/page/externalAccess/workTask.jsp?" +
						"env=1" +
						"&lang=1" +
						"&nomTsk=" + nomTsk +
						"&numInst=" + nameNumProceso +
						"&onFinish=100", null, null) + "'>" +
						   "Haga click aquí para ingresar al sistema y realizar las aclaraciones correspondientes</a>";
		}

		//Entrego los resultados en los atributos correspondientes del proceso
		entidadTramite.getAttribute(Labels.ATT_TRZ_MAN_LINK_PARA_ACLARACIONES_STR).setValue(link);
		
	}

}
