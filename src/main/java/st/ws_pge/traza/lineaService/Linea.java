/*
 * Holds one trace line on the client side and checks the values it is given. It converts them into
 * the LineaDTO sent to the service. Four identifying values are required and checked in the
 * constructor. The transaction id is derived from three of them and rebuilt by each setter that
 * changes one of those three. All other fields are optional, start as null, and are copied into
 * the DTO only when set. asLineaDTO also maps the two local enums to the wire enum types by their
 * integer codes.
 */
package st.ws_pge.traza.lineaService;

import java.util.Calendar;
import java.util.Date;

/**
 * Representa el DTO de una línea de trazabilidad
 */
@SuppressWarnings("deprecation")
public class Linea 
{
    // Formatea la composición del idTransaccion como composición: oidOraganismo:idProceso:idInterno
    private static final String ID_TRANSACCION_FORMAT = "%s:%s:%s";

    /**
     * Los posibles valores para indicar el estado de los procesos
     *  1 : Inicio             ("Inicio"),
     *  2 : En ejecución       ("En ejecución"),
     *  3 : Finalizado         ("Finalizado"),
     *  4 : Cancelado          ("Cancelado")
     */
    public enum EstadoProcesoType 
    {
        /**
         * The integer codes are what asLineaDTO sends, so changing a code changes the value on the
         * wire.
         */
        INICIO("Inicio", 1), EN_EJECUCION("En ejecución", 2), FINALIZADO("Finalizado", 3), CANCELADO("Cancelado", 4);
        
        private final String _name;
        private final int _value;
        
        EstadoProcesoType(String name, int value) { _name = name; _value = value; }
        public String getName() { return _name; }
        public int getValue() { return _value; }
        
        /**
         * This is a linear search over the four constants. Any code outside 1 to 4, for example 5,
         * returns null rather than throwing.
         */
        public static EstadoProcesoType fromValue(int value)
        {
          EstadoProcesoType[] lst = EstadoProcesoType.values();
          
          for (EstadoProcesoType o: lst) if (o.getValue() == value) return o;
          
          return null;
        }
    }
    
    /**
     * Tipos de registros soportados
     *  1 : Transferencia      ("Transferencia"),
     *  2 : Subproceso         ("Subproceso"),
     *  3 : Común              ("Común")
     */
    public enum RegistroType 
    {
        /**
         * The codes 1 to 3 match the registered values of TipoRegistroTrazabilidadEnum, which
         * asLineaDTO looks up by this number.
         */
        TRANSFERENCIA("Transferencia", 1), SUBPROCESO("Subproceso", 2), COMUN("Común", 3);

        private final String _name;
        private final int _value;
        
        RegistroType(String name, int value) { _name = name; _value = value; }
        public String getName() { return _name; }
        public int getValue() { return _value; }
        
        /**
         * Any code other than 1, 2 or 3 returns null instead of throwing.
         */
        public static RegistroType fromValue(int value)
        {
          RegistroType[] lst = RegistroType.values();
          
          for (RegistroType o: lst) if (o.getValue() == value) return o;
          
          return null;
        }
    }

    // Variables internas
    private String _oidOrganismo;

    private Long _idProceso;
    
    private Long _idInterno;
    
    /**
     * This field is never set directly. It is always "oidOrganismo:idProceso:idInterno". For
     * example, oidOrganismo "X", idProceso 12 and idInterno 7 give "X:12:7".
     */
    private String _idTransaccion;
    
    private Long _edicionModelo;
    
    private Date _fechaHoraOrganismo;
    
    private RegistroType _tipoRegistroTrazabilidad;
    
    private EstadoProcesoType _estadoProceso;
    
    private String _idOficina;
    
    private String _oficina;
    
    private String _idOficinaDestino;
    
    private String _oficinaDestino;
    
    private Long _paso;
    
    private String _descripcionDelPaso;
    
    private String _aclaraciones;
    
    private Long _pasoDelProceso;
    
    private String _datoExtra1;
    
    private String _datoExtra2;
    
    private String _datoExtra3;
    
    private String _datoExtra4;
    
    private String _etiqueta;

    /**
     * Constructor
     * 
     * @param oidOrganismo The identificador de organismo
     * @param idProceso El identificador del proceso
     * @param idInterno El identificador interno del proceso
     * @param edicionModelo La edición del modelo del proceso
     * @param fechaHoraOrganismo La fecha y hora de generación de traza
     */
    public Linea(String oidOrganismo, Long idProceso, Long idInterno, Long edicionModelo, Date fechaHoraOrganismo)
    {
        super();

        // Verificar parámetros
        if (oidOrganismo == null || oidOrganismo.isEmpty()) throw new IllegalArgumentException("oidOrganismo no válido: " + oidOrganismo);
        _oidOrganismo = oidOrganismo;
        
        // A null, zero or negative value is rejected. The same rule applies to idInterno and
        // edicionModelo, and their setters repeat it.
        if (idProceso == null || idProceso <= 0) throw new IllegalArgumentException("idProceso no válido: " + idProceso);
        _idProceso = idProceso;
        
        if (idInterno == null || idInterno <= 0) throw new IllegalArgumentException("idInterno no válido: " + idInterno);
        _idInterno = idInterno;
        
        if (edicionModelo == null || edicionModelo <= 0) throw new IllegalArgumentException("edicionModelo no válido: " + edicionModelo);
        _edicionModelo = edicionModelo;
        
        // The constructor accepts any non-null date, including one in the future.
        // setFechaHoraOrganismo is stricter.
        if (fechaHoraOrganismo == null) throw new IllegalArgumentException("fechaHoraOrganismo no válido: " + fechaHoraOrganismo);
        _fechaHoraOrganismo = fechaHoraOrganismo;

        // Inicializar variables internas
        _idTransaccion = String.format(ID_TRANSACCION_FORMAT, oidOrganismo, idProceso.toString(), idInterno.toString());
        // Optional fields start as null. asLineaDTO skips null fields, so unset values never reach
        // the DTO.
        _tipoRegistroTrazabilidad = null;
        _estadoProceso = null;
        _idOficina = null;
        _oficina = null;
        _idOficinaDestino = null;
        _oficinaDestino = null;
        _paso = null;
        _descripcionDelPaso = null;
        _aclaraciones = null;
        _pasoDelProceso = null;
        _datoExtra1 = null;
        _datoExtra2 = null;
        _datoExtra3 = null;
        _datoExtra4 = null;
        _etiqueta = null;
    }

    /**========================================================================================================
     * Varios getters y setters
     ========================================================================================================*/
    public String getOidOrganismo() {
        return _oidOrganismo;
    }

    public void setOidOrganismo(String oidOrganismo) {
        if (oidOrganismo == null || oidOrganismo.isEmpty()) throw new IllegalArgumentException("oidOrganismo no válido: " + oidOrganismo);
        _oidOrganismo = oidOrganismo;
        // The id is rebuilt only after validation passes. It uses the stored process and internal
        // ids, which the constructor guarantees are non-null.
        _idTransaccion = String.format(ID_TRANSACCION_FORMAT, oidOrganismo, _idProceso.toString(), _idInterno.toString());
    }

    public Long getIdProceso() {
        return _idProceso;
    }

    public void setIdProceso(Long idProceso) {
        if (idProceso == null || idProceso <= 0) throw new IllegalArgumentException("idProceso no válido: " + idProceso);
        _idProceso = idProceso;
        // The id is rebuilt with the new process id and the current organism and internal id. For
        // example, "X:12:7" becomes "X:13:7" after setIdProceso(13).
        _idTransaccion = String.format(ID_TRANSACCION_FORMAT, _oidOrganismo, idProceso.toString(), _idInterno.toString());
    }

    public Long getIdInterno() {
        return _idInterno;
    }

    public void setIdInterno(Long idInterno) {
        if (idInterno == null || idInterno <= 0) throw new IllegalArgumentException("idInterno no válido: " + idInterno);
        _idInterno = idInterno;
        // Same rebuild as the other id setters, so the transaction id never goes stale.
        _idTransaccion = String.format(ID_TRANSACCION_FORMAT, _oidOrganismo, _idProceso.toString(), idInterno.toString());

    }

    public String getIdTransaccion() {
        return _idTransaccion;
    }

    public Long getEdicionModelo() {
        return _edicionModelo;
    }

    public void setEdicionModelo(Long edicionModelo) {
        if (edicionModelo == null || edicionModelo <= 0) throw new IllegalArgumentException("edicionModelo no válido: " + edicionModelo);
        // The model edition is not part of the transaction id, so nothing else needs updating.
        _edicionModelo = edicionModelo;
    }

    public Date getFechaHoraOrganismo() {
        return _fechaHoraOrganismo;
    }

    public void setFechaHoraOrganismo(Date fechaHoraOrganismo) {
        // The date must be strictly earlier than the current time. A date equal to or after now is
        // rejected, which the constructor does not check.
        if (fechaHoraOrganismo == null || !fechaHoraOrganismo.before(new Date())) throw new IllegalArgumentException("fechaHoraOrganismo no válido: " + fechaHoraOrganismo);
        _fechaHoraOrganismo = fechaHoraOrganismo;
    }

    public RegistroType getTipoRegistroTrazabilidad() {
        return _tipoRegistroTrazabilidad;
    }

    /**
     * A null value is accepted and means the type is left out of the DTO.
     */
    public void setTipoRegistroTrazabilidad(RegistroType tipoRegistroTrazabilidad) {
        this._tipoRegistroTrazabilidad = tipoRegistroTrazabilidad;
    }

    public EstadoProcesoType getEstadoProceso() {
        return _estadoProceso;
    }

    /**
     * A null value is accepted and means the process state is left out of the DTO.
     */
    public void setEstadoProceso(EstadoProcesoType estadoProceso) {
        this._estadoProceso = estadoProceso;
    }

    public String getIdOficina() {
        return _idOficina;
    }

    public void setIdOficina(String idOficina) {
        this._idOficina = idOficina;
    }

    public String getOficina() {
        return _oficina;
    }

    public void setOficina(String oficina) {
        this._oficina = oficina;
    }

    public String getIdOficinaDestino() {
        return _idOficinaDestino;
    }

    public void setIdOficinaDestino(String idOficinaDestino) {
        this._idOficinaDestino = idOficinaDestino;
    }

    public String getOficinaDestino() {
        return _oficinaDestino;
    }

    public void setOficinaDestino(String oficinaDestino) {
        this._oficinaDestino = oficinaDestino;
    }

    public Long getPaso() {
        return _paso;
    }

    public void setPaso(Long paso) {
        this._paso = paso;
    }

    public String getDescripcionDelPaso() {
        return _descripcionDelPaso;
    }

    public void setDescripcionDelPaso(String descripcionDelPaso) {
        this._descripcionDelPaso = descripcionDelPaso;
    }

    public String getAclaraciones() {
        return _aclaraciones;
    }

    public void setAclaraciones(String aclaraciones) {
        this._aclaraciones = aclaraciones;
    }

    public Long getPasoDelProceso() {
        return _pasoDelProceso;
    }

    public void setPasoDelProceso(Long pasoDelProceso) {
        this._pasoDelProceso = pasoDelProceso;
    }

    public String getDatoExtra1() {
        return _datoExtra1;
    }

    public void setDatoExtra1(String datoExtra1) {
        this._datoExtra1 = datoExtra1;
    }

    public String getDatoExtra2() {
        return _datoExtra2;
    }

    public void setDatoExtra2(String datoExtra2) {
        this._datoExtra2 = datoExtra2;
    }

    public String getDatoExtra3() {
        return _datoExtra3;
    }

    public void setDatoExtra3(String datoExtra3) {
        this._datoExtra3 = datoExtra3;
    }

    public String getDatoExtra4() {
        return _datoExtra4;
    }

    public void setDatoExtra4(String datoExtra4) {
        this._datoExtra4 = datoExtra4;
    }

    public String getEtiqueta() { return _etiqueta; }

    public void setEtiqueta(String etiqueta) { this._etiqueta = etiqueta; }

    public LineaDTO asLineaDTO() 
    {
        LineaDTO lineaDTO = new LineaDTO();
        
        lineaDTO.setIdTransaccion(_idTransaccion);
        
        lineaDTO.setEdicionModelo(_edicionModelo);
        
        // The Date is wrapped in a Calendar in the default time zone and locale, because the DTO
        // takes a Calendar.
        Calendar cal = Calendar.getInstance();
        cal.setTime(_fechaHoraOrganismo);
        lineaDTO.setFechaHoraOrganismo(cal);
        
        // The mapping goes by integer code. For example, SUBPROCESO (2) becomes
        // TipoRegistroTrazabilidadEnum.value2. A code with no registered value would make
        // fromValue throw.
        if (_tipoRegistroTrazabilidad != null)
          lineaDTO.setTipoRegistroTrazabilidad(TipoRegistroTrazabilidadEnum.fromValue(_tipoRegistroTrazabilidad.getValue()));
        
        // The process state is likewise passed to EstadoProcesoEnum.fromValue by its integer code,
        // 1 to 4.
        if (_estadoProceso != null)
          lineaDTO.setEstadoProceso(EstadoProcesoEnum.fromValue(_estadoProceso.getValue()));
          
        // Null optional fields are skipped, so the DTO keeps whatever its own defaults are for
        // them.
        if (_idOficina != null) lineaDTO.setIdOficina(_idOficina);
        if (_oficina != null) lineaDTO.setOficina(_oficina);
        if (_idOficinaDestino != null) lineaDTO.setIdOficinaDestino(_idOficinaDestino);
        if (_oficinaDestino != null) lineaDTO.setOficinaDestino(_oficinaDestino);
        if (_paso != null) lineaDTO.setPaso(_paso);
        if (_descripcionDelPaso != null) lineaDTO.setDescripcionDelPaso(_descripcionDelPaso);
        if (_aclaraciones != null) lineaDTO.setAclaraciones(_aclaraciones);
        if (_pasoDelProceso != null) lineaDTO.setPasoDelProceso(_pasoDelProceso);
        if (_datoExtra1 != null) lineaDTO.setDatoExtra1(_datoExtra1);
        if (_datoExtra2 != null) lineaDTO.setDatoExtra2(_datoExtra2);
        if (_datoExtra3 != null) lineaDTO.setDatoExtra3(_datoExtra3);
        if (_datoExtra4 != null) lineaDTO.setDatoExtra4(_datoExtra4);

        return lineaDTO;
    }
    
}
