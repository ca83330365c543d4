/*
 * A manual harness that builds two CDE_PDF documents, one for a natural person and one for a legal
 * entity. It sets the header fields and a ten-row grid from parallel arrays, then prints the
 * absolute path of each generated file.
 */
package st.pdf.cde;

import java.util.Date;

public class Test {

	public static void main(String[] args) {
		Test.testPDF();
	}

	private static void testPDF(){

		try{

			// The six arrays are parallel: grid row i takes element i of each, and UEs.length
			// bounds both loops. All six must therefore have the same length, or a shorter one
			// throws ArrayIndexOutOfBoundsException.
			final String[] UEs   = { "A","B","C","D","E","F","G","H","I","J" };
			final String[] DIVs  = { "A1","B1","C1","D1","E1","F1","G1","H1","I1","J1" };
			final String[] Nombres = { "María","martín","Ferrería","_#@!Andore","Pancho","Hermenegilda","Anacleta","Gracielo","Eusebio","Carlota" };
			final String[] Docs    = { "1.111.111-1","1.234.567-8","1.122.334-4","1.234.432-1","2.222.222-2","1.324.354-6","8.765.432-1","6.666.666-6","3.637.347-2","2.724.742-7" };
			final boolean[] dsgs   = { false, false, true, false, true, true, false, false, false, true };
			final boolean[] revs   = {  true,  true,false,  true,false,false,  true,  true,  true,false };

			CDE_PDF pdf = null; 

			// Persona fisica
			pdf = new CDE_PDF();
			pdf.setFecha(new Date());
			pdf.setAlta(true);
			pdf.setModificacion(false);

			pdf.setPersonaFisica( true );
			pdf.setPersonaJuridica( false );
			pdf.setEmpresaUnipersonal( false );
			pdf.setEntidadPublica( false );
			pdf.setOtros( false );

			// Datos basicos para persona fisica
			pdf.setPersonaCedula("1.111.111-1");
			pdf.setPersonaPasaporte("12345678");
			pdf.setPersonaDocExtranjero("87654321");
			pdf.setPersonaPais("Guacamocha");
			pdf.setPersonaNombre1("Juan");
			pdf.setPersonaNombre2("Pepito");
			pdf.setPersonaApellido1("Lopez");
			pdf.setPersonaApellido2("Rodriguez");
			pdf.setPersonaDomicilio("Calle Falsa 1234");

			for(int i=0;i<UEs.length;i++){

				pdf.setGrdUnidadEjecutora( UEs[i], i);
				pdf.setGrdDivision( DIVs[i], i);
				pdf.setGrdNombreTitular( Nombres[i], i);
				pdf.setGrdDocumentoTitular( Docs[i], i);
				pdf.setGrdDesignacion( dsgs[i], i);
				pdf.setGrdRevocacion( revs[i], i);

			}

			// Any exception in either case goes to the catch below, which prints it and ends the
			// run. A failure in the first case therefore skips the second.
			System.out.println("PF: "+pdf.generatePDF().getAbsolutePath());

			// Vaciar
			pdf = new CDE_PDF();
			pdf.setFecha(new Date());
			pdf.setAlta(true);
			pdf.setModificacion(false);

			pdf.setPersonaFisica( false );
			pdf.setPersonaJuridica( true );
			pdf.setEmpresaUnipersonal( false );
			pdf.setEntidadPublica( false );
			pdf.setOtros( false );

			// Datos basicos para persona juridica
			pdf.setEmpresaRUT("123456789012");
			pdf.setEmpresaBPS("11112222");
			pdf.setEmpresaDGR("11223344");
			pdf.setEmpresaPais("Calamuchita");
			pdf.setEmpresaDenominacion("Truchex SA");
			pdf.setEmpresaDomicilio("Av. Imaginaria 3322");

			for(int i=0;i<UEs.length;i++){

				pdf.setGrdUnidadEjecutora( UEs[i], i);
				pdf.setGrdDivision( DIVs[i], i);
				pdf.setGrdNombreTitular( Nombres[i], i);
				pdf.setGrdDocumentoTitular( Docs[i], i);
				pdf.setGrdDesignacion( dsgs[i], i);
				pdf.setGrdRevocacion( revs[i], i);

			}

			System.out.println("PJ: "+pdf.generatePDF().getAbsolutePath());

		}
		catch(Exception e){
			e.printStackTrace();
		}

	}

}
