/*
 * Holds the identifying and descriptive fields of a trace record and converts them into the
 * CabezalDTO sent over the web service. The constructor validates and stores six required values,
 * derives the transaction id from three of them and leaves every optional field null; setters then
 * fill in the optional fields. The setters for the organism OID, process id and internal id
 * rebuild the transaction id so it stays consistent with its parts. asCabezalDTO reads the current
 * state once and maps each nested enum to its DTO counterpart through the shared integer code.
 */
package st.ws_pge.traza.cabezalService;

import java.util.Calendar;
import java.util.Date;

public class Cabezal {
    /**
     * Channel codes 1 to 7, each paired with a display label; asCabezalDTO uses the integer, not
     * the label, to pick the DTO constant.
     */
    public enum CanalInicioType {
		WEB_PC		("Web PC", 1),
	    WEB_MOVIL	("Web Móvil", 2),
	    PRESENCIAL	("Presencial", 3),
	    RED_COBRANZA("Red Cobranza", 4),
	    PAC			("PAC", 5),
	    TEL			("Telefónico", 6),
	    EMAIL		("Correo electrónico", 7);
    	
    	private final String _name;
    	private final int _value;
    	
    	private CanalInicioType(String name, int value) {
    		_name = name;
    		_value = value;
    	}
    	
    	public String getName() {
    		return _name;
    	}
    	
    	public int getValue() {
    		return _value;
    	}
    	
    	/**
    	 * Searches values() in order and returns the constant whose code equals value, or null
    	 * when none matches; e.g. 4 gives RED_COBRANZA while 0 or 8 gives null, so callers must
    	 * check the result.
    	 */
    	public static CanalInicioType fromValue(int value) {
    		for(CanalInicioType type : CanalInicioType.values()) {
    			if (type.getValue() == value) {
    				return type;
    			}
    		}
    		return null;
    	}
    }
    
    /**
     * Uses 0 for NO and 1 for SI, whereas the other two enums start their codes at 1.
     */
    public enum InicioAsistidoType {
    	NO	("No", 0),
    	SI	("Sí", 1);
    	
    	private final String _name;
    	private final int _value;
    	
    	private InicioAsistidoType(String name, int value) {
    		_name = name;
    		_value = value;
    	}
    	
    	public String getName() {
    		return _name;
    	}
    	
    	public int getValue() {
    		return _value;
    	}
    	
    	/**
    	 * Same lookup as the other enums: 1 yields SI, 0 yields NO and any other value yields
    	 * null.
    	 */
    	public static InicioAsistidoType fromValue(int value) {
    		for(InicioAsistidoType type : InicioAsistidoType.values()) {
    			if (type.getValue() == value) {
    				return type;
    			}
    		}
    		return null;
    	}
    }
    
    /**
     * Process kinds coded 1 to 7; asCabezalDTO passes this code to TipoProcesoEnum.fromValue, so
     * renumbering a constant changes the type sent.
     */
    public enum TipoProcesoType {
    	TRAMITE		("Trámite", 1),
        COMPRA		("Compra", 2),
        LICITACION	("Licitación", 3),
        RECLAMO		("Reclamo", 4),
        SERVICIO	("Servicio", 5),
        EXPEDIENTE	("Expediente", 6),
        GENERICO	("Proceso genérico", 7);
    	
    	private final String _name;
    	private final int _value;
    	
    	private TipoProcesoType(String name, int value) {
    		_name = name;
    		_value = value;
    	}
    	
    	public String getName() {
    		return _name;
    	}
    	
    	public int getValue() {
    		return _value;
    	}
    	
    	public static TipoProcesoType fromValue(int value) {
    		for(TipoProcesoType type : TipoProcesoType.values()) {
    			if (type.getValue() == value) {
    				return type;
    			}
    		}
    		return null;
    	}
    }
    
	/**
	 * Joins the organism OID, process id and internal id with colons; e.g. "org", 5 and 12 give
	 * "org:5:12".
	 */
	private static final String ID_TRANSACCION_FORMAT = "%s:%s:%s";
    
	private TipoProcesoType _tipoProceso;
	private String _oidOrganismo;
    private Long _idProceso;
    private Long _idInterno;
    /**
     * Never set directly: it is recomputed by the constructor and by the three setters whose
     * values it contains.
     */
    private String _idTransaccion;
    private Long _edicionModelo;
    private Date _fechaHoraOrganismo;
    private String _idTransaccionPadre;
    private Long _pasoPadre;
    private Long _cantidadPasosProceso;
    private InicioAsistidoType _inicioAsistidoProceso;
    private CanalInicioType _canalDeInicio;
	private String _datoExtra1;
    private String _datoExtra2;
    private String _datoExtra3;
    private String _datoExtra4;
    private String _etiqueta;
    
    /**
     * Checks the arguments in parameter order and throws IllegalArgumentException at the first
     * invalid one, with the rejected value in the message. Ids and the edition must be non-null
     * and strictly positive, and the OID must be non-empty. Any non-null date is accepted here,
     * including a future one, unlike in setFechaHoraOrganismo.
     */
    public Cabezal(TipoProcesoType tipoProceso, String oidOrganismo, Long idProceso, Long idInterno, Long edicionModelo,
			Date fechaHoraOrganismo) {
    	
		if (tipoProceso == null) {
			throw new IllegalArgumentException("tipoProceso no válido: " + tipoProceso);
		} else {
			_tipoProceso = tipoProceso;
		}
		
		if (oidOrganismo == null || oidOrganismo.isEmpty()) {
			throw new IllegalArgumentException("oidOrganismo no válido: " + oidOrganismo);
		} else {
			_oidOrganismo = oidOrganismo;
		}
		
		if (idProceso == null || idProceso <= 0) {
			throw new IllegalArgumentException("idProceso no válido: " + idProceso);
		} else {
			_idProceso = idProceso;
		}
		
		if (idInterno == null || idInterno <= 0) {
			throw new IllegalArgumentException("idInterno no válido: " + idInterno);
		} else {
			_idInterno = idInterno;
		}

		if (edicionModelo == null || edicionModelo <= 0) {
			throw new IllegalArgumentException("edicionModelo no válido: " + edicionModelo);
		} else {
			_edicionModelo = edicionModelo;
		}

		if (fechaHoraOrganismo == null) {
			throw new IllegalArgumentException("fechaHoraOrganismo no válido: " + fechaHoraOrganismo);
		} else {
			_fechaHoraOrganismo = fechaHoraOrganismo;
		}
		
		// Built only after every check has passed, so idProceso and idInterno are known to be
		// non-null here.
		_idTransaccion = String.format(ID_TRANSACCION_FORMAT, oidOrganismo, idProceso.toString(), idInterno.toString());
		// Optional fields start null; asCabezalDTO skips each one that is still null.
		_idTransaccionPadre = null;
		_pasoPadre = null;
		_cantidadPasosProceso = null;
		_inicioAsistidoProceso = null;
		_canalDeInicio = null;
		_datoExtra1 = null;
		_datoExtra2 = null;
		_datoExtra3 = null;
		_datoExtra4 = null;
		_etiqueta = null;
	}

	public TipoProcesoType getTipoProceso() {
		return _tipoProceso;
	}

	public void setTipoProceso(TipoProcesoType tipoProceso) {
		if (tipoProceso == null) {
			throw new IllegalArgumentException("tipoProceso no válido: " + tipoProceso);
		} else {
			_tipoProceso = tipoProceso;
		}
	}
	
	public String getOidOrganismo() {
		return _oidOrganismo;
	}

	/**
	 * Validates the same way as the constructor, then rebuilds the transaction id with the stored
	 * process and internal ids, which the constructor already required to be non-null.
	 */
	public void setOidOrganismo(String oidOrganismo) {
		if (oidOrganismo == null || oidOrganismo.isEmpty()) {
			throw new IllegalArgumentException("oidOrganismo no válido: " + oidOrganismo);
		} else {
			_oidOrganismo = oidOrganismo;
			_idTransaccion = String.format(ID_TRANSACCION_FORMAT, oidOrganismo, _idProceso.toString(), _idInterno.toString());
		}
	}

	public Long getIdProceso() {
		return _idProceso;
	}

	public void setIdProceso(Long idProceso) {
		if (idProceso == null || idProceso <= 0) {
			throw new IllegalArgumentException("idProceso no válido: " + idProceso);
		} else {
			_idProceso = idProceso;
			_idTransaccion = String.format(ID_TRANSACCION_FORMAT, _oidOrganismo, idProceso.toString(), _idInterno.toString());
		}
	}

	public Long getIdInterno() {
		return _idInterno;
	}

	public void setIdInterno(Long idInterno) {
		if (idInterno == null || idInterno <= 0) {
			throw new IllegalArgumentException("idInterno no válido: " + idInterno);
		} else {
			_idInterno = idInterno;
			_idTransaccion = String.format(ID_TRANSACCION_FORMAT, _oidOrganismo, _idProceso.toString(), idInterno.toString());
		}
	}

	public String getIdTransaccion() {
		return _idTransaccion;
	}

	public Long getEdicionModelo() {
		return _edicionModelo;
	}

	public void setEdicionModelo(Long edicionModelo) {
		if (edicionModelo == null || edicionModelo <= 0) {
			throw new IllegalArgumentException("edicionModelo no válido: " + edicionModelo);
		} else {
			_edicionModelo = edicionModelo;
		}
	}

	public Date getFechaHoraOrganismo() {
		return _fechaHoraOrganismo;
	}

	public void setFechaHoraOrganismo(Date fechaHoraOrganismo) {
		// Requires a date strictly earlier than the moment of the call, so a date equal to now or
		// later is rejected.
		if (fechaHoraOrganismo == null || !fechaHoraOrganismo.before(new Date())) {
			throw new IllegalArgumentException("fechaHoraOrganismo no válido: " + fechaHoraOrganismo);
		} else {
			_fechaHoraOrganismo = fechaHoraOrganismo;
		}
	}

	public String getIdTransaccionPadre() {
		return _idTransaccionPadre;
	}

	public void setIdTransaccionPadre(String idTransaccionPadre) {
		_idTransaccionPadre = idTransaccionPadre;
	}

	public Long getPasoPadre() {
		return _pasoPadre;
	}

	public void setPasoPadre(Long pasoPadre) {
		_pasoPadre = pasoPadre;
	}

	public Long getCantidadPasosProceso() {
		return _cantidadPasosProceso;
	}

	public void setCantidadPasosProceso(Long cantidadPasosProceso) {
		_cantidadPasosProceso = cantidadPasosProceso;
	}

	public InicioAsistidoType getInicioAsistidoProceso() {
		return _inicioAsistidoProceso;
	}

	public void setInicioAsistidoProceso(InicioAsistidoType inicioAsistidoProceso) {
		_inicioAsistidoProceso = inicioAsistidoProceso;
	}

	public CanalInicioType getCanalDeInicio() {
		return _canalDeInicio;
	}

	public void setCanalDeInicio(CanalInicioType canalDeInicio) {
		_canalDeInicio = canalDeInicio;
	}

	public String getDatoExtra1() {
		return _datoExtra1;
	}

	public void setDatoExtra1(String datoExtra1) {
		_datoExtra1 = datoExtra1;
	}

	public String getDatoExtra2() {
		return _datoExtra2;
	}

	public void setDatoExtra2(String datoExtra2) {
		_datoExtra2 = datoExtra2;
	}

	public String getDatoExtra3() {
		return _datoExtra3;
	}

	public void setDatoExtra3(String datoExtra3) {
		_datoExtra3 = datoExtra3;
	}

	public String getDatoExtra4() {
		return _datoExtra4;
	}

	public void setDatoExtra4(String datoExtra4) {
		_datoExtra4 = datoExtra4;
	}

	public String getEtiqueta() {
		return _etiqueta;
	}

	public void setEtiqueta(String _etiqueta) {
		this._etiqueta = _etiqueta;
	}
	
	/**
	 * Builds a new DTO on each call; the OID and the internal id reach it only inside the
	 * transaction id, not as separate fields.
	 */
	public CabezalDTO asCabezalDTO() {
		CabezalDTO cabezalDTO = new CabezalDTO();
		// Enums cross over by integer code rather than by name.
		cabezalDTO.setTipoProceso(TipoProcesoEnum.fromValue(_tipoProceso.getValue()));
		cabezalDTO.setIdProceso(_idProceso);
		cabezalDTO.setIdTransaccion(_idTransaccion);
		cabezalDTO.setEdicionModelo(_edicionModelo);
		// Calendar.getInstance() uses the default time zone and locale; setTime keeps the same
		// instant.
		Calendar cal = Calendar.getInstance();
		cal.setTime(_fechaHoraOrganismo);
		cabezalDTO.setFechaHoraOrganismo(cal);
		
		// Each optional value is set on the DTO only when present, so an unset field keeps
		// whatever default the DTO has.
		if (_idTransaccionPadre != null) {
			cabezalDTO.setIdTransaccionPadre(_idTransaccionPadre);
		}
		
		if (_pasoPadre != null) {
			cabezalDTO.setPasoPadre(_pasoPadre);
		}
		
		if (_cantidadPasosProceso != null) {
			cabezalDTO.setCantidadPasosProceso(_cantidadPasosProceso);
		}
		
		if (_inicioAsistidoProceso != null) {
			cabezalDTO.setInicioAsistidoProceso(InicioAsistidoProcesoEnum.fromValue(_inicioAsistidoProceso.getValue()));
		}
		
		if (_canalDeInicio != null) {
			cabezalDTO.setCanalDeInicio(CanalDeInicioEnum.fromValue(_canalDeInicio.getValue()));
		}
		
		if (_datoExtra1 != null) {
			cabezalDTO.setDatoExtra1(_datoExtra1);
		}
		
		if (_datoExtra2 != null) {
			cabezalDTO.setDatoExtra2(_datoExtra2);
		}
		
		if (_datoExtra3 != null) {
			cabezalDTO.setDatoExtra3(_datoExtra3);
		}
		
		if (_datoExtra4 != null) {
			cabezalDTO.setDatoExtra4(_datoExtra4);
		}
		
		return cabezalDTO;
	}
}
