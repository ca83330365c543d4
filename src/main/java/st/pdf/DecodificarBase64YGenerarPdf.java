package st.pdf;

import com.talvalor.Parameters;
import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.Entity;
import com.talvalor.busClass.object.Group;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import java.util.Base64;

/**
 * Toma un parámetro con un string en formato B64 y lo decodifica en un Archivo PDF y lo publica a un grupo.
 * 
 *	@param contenido		->	String que contiene el archivo pdf formateado en B64. 
 *	@param nombreArchivo	->	String que contiene el nombre con el cual será publicado el archivo en el trámite.
 *	@param grupo			->	String que contiene el nombre del grupo a donde será publicado el archivo.
 *
*/

public class DecodificarBase64YGenerarPdf extends ApiaAbstractClass {
	@Override
	protected void executeClass() throws BusClassException {
		
		//Tomo los parametros 'contenido', 'nombreArchivo' y 'grupo'
		String contenido = "";
		String nombreArchivo = "";
		String nombreGrupo = "";
		
		try{
			contenido = getParameter("contenido").getValueAsString();
			nombreArchivo = getParameter("nombreArchivo").getValueAsString();
			nombreGrupo = getParameter("grupo").getValueAsString();
		}catch (BusClassException e) {
			throw new BusClassException("Error: No se pudieron leer correctamente todos los parámetros.");
		}
		
		//Me fijo que el parametro nombreGrupo no sea nulo ni esté vacio, y controlo que el grupo exista.
		if (nombreGrupo == null || nombreGrupo.isEmpty())
			throw new BusClassException("Error: El parámetro 'grupo' no puede estar vacio.");
		
		// Group names are compared exactly, so case and surrounding spaces must match.
		if(!existeGrupo(nombreGrupo, (ArrayList<Group>)getGroups()))
			throw new BusClassException("Error: El grupo '" + nombreGrupo + "' no existe.");
		
		
		//Creo el proceso a publicar el pdf, y lo persisto si no se ejecuta desde el monitor.
		com.talvalor.busClass.object.Process pro = createCreationProcess("IMPORTAR_DOCUMENTOS");
	
		// The process is persisted before the role is set and the document is attached, so those
		// steps work on the stored instance.
		if(!isFromMonitor())
			pro.persist();
			
		//Seteo el Rol
		pro.setRol("ROL_GESTOR", nombreGrupo);
	
		
		//Decodifico el string en Base 64 a un Array de Bytes.
			byte[] bytes = null;
		
			try {
				// The decoder skips characters that are not Base64, so malformed content tends to
				// produce wrong bytes rather than this exception.
				bytes = Base64.getMimeDecoder().decode(contenido);
			} catch (IllegalArgumentException e) {
				throw new BusClassException("Error: No se pudo decodificar el contenido del archivo.");
			}
			
			String nombreArchivoSalida = armarDocumento(bytes, nombreArchivo);
	
			
			//Cargo el documento de salida que contiene el PDF
			if(nombreArchivoSalida!=null && !nombreArchivoSalida.isEmpty()){
				Entity ent = pro.getEntity();
				Attribute attDoc = ent.getAttribute("DOC_ADJUNTO_PDF_PRO_IMPORTAR_DOC_STR");
				
				try{
					// The original file name is kept as the display name. The name on disk is the
					// full temporary path.
					attDoc.addDocument(nombreArchivoSalida, nombreArchivo, null, false);
				}catch(Exception e){
					throw new BusClassException("Error: No se pudo publicar el archivo.");
				}	
			}						
	}
	
	//Toma un ArrayList de Grupos y revisa si el grupo se encuentra en el.

	private boolean existeGrupo(String nombreGrupo, ArrayList<Group> listaGrupos) throws BusClassException {

		boolean existe = false;

		for(int i = 0; i < listaGrupos.size() && existe == false; i++){
			
			Group grupo = listaGrupos.get(i);

			if(nombreGrupo.equals(grupo.getName()))
				existe = true;
		}

		return existe;
	}
	
	/*
	 * toma un array de bytes y el nombre del archivo a generar y devuelve el nombre completo del pdf
	 * generado en la ruta temporal del sistema.
	 */
	public String armarDocumento(byte []bytes,String nombre) throws BusClassException{

		String path = "";
		
		try {

			// le armo el nombre al archivo.
			path=Parameters.TMP_FILE_STORAGE+ "/" + nombre;

			// el archivo debe quedar dentro de la carpeta temporal.
			File base = new File(Parameters.TMP_FILE_STORAGE + "/").getCanonicalFile();
			// Canonical paths resolve "..", "." and links, so a name such as "../x.pdf" lands
			// outside the temporary folder and is rejected before anything is written.
			File destino = new File(path).getCanonicalFile();
			// The separator is appended so that a sibling folder whose name only begins with the
			// base name does not pass the prefix check.
			String prefijo = base.getPath().endsWith(File.separator) ? base.getPath() : base.getPath() + File.separator;
			if (!destino.getPath().startsWith(prefijo))
				throw new BusClassException("Error: El nombre de archivo '" + nombre + "' no es válido.");

			// The file is written to the unresolved path, which the check above has already
			// confined to the temporary folder. An existing file with the same name is
			// overwritten.
			FileOutputStream fileOuputStream = new FileOutputStream(path);
			fileOuputStream.write(bytes);
			fileOuputStream.close();

			return path;
			
		} catch (Exception e) {
			
			// Every failure, including the invalid-name exception thrown above, is replaced by one
			// generic message. The stack trace printed here is the only place the cause survives.
			e.printStackTrace();
			
			throw new BusClassException("Error: Falló la decodificación y generación del archivo PDF.");
		}		
	}
}
