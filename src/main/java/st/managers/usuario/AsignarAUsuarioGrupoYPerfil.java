/*
 * Adds the user whose login is held in an attribute of the current entity to a group and a
 * profile, both chosen through parameters. executeClass reads four parameters and resolves the
 * login to a user. It then handles the group: if the user lacks it, the group is created when no
 * group of that name exists, and is then added to the user. Last, it adds the named profile if the
 * user lacks it, and fails when no profile of that name exists.
 */
package st.managers.usuario;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.Entity;
import com.talvalor.busClass.object.Group;
import com.talvalor.busClass.object.Profile;
import com.talvalor.busClass.object.User;

import java.util.ArrayList;

public class AsignarAUsuarioGrupoYPerfil extends ApiaAbstractClass
{
    protected void executeClass() throws BusClassException
    {


        // attUsuario, attNombreGrupo and attDescripcionGrupo hold attribute names on the current
        // entity, not values, while nombrePerfil is used directly as a profile name.
        String attUsuario = this.getParameter("attUsuario").getValueAsString();
        String attNombreGrupo = this.getParameter("attNombreGrupo").getValueAsString();
        String attDescripcionGrupo = this.getParameter("attDescripcionGrupo").getValueAsString();
        String nombrePerfil = this.getParameter("nombrePerfil").getValueAsString();
        Entity entActual =  this.getCurrentEntity();
            


        // A null attUsuario and an empty one raise the same exception, so the user attribute is
        // the only mandatory input.
        if (attUsuario != null)
        {
            if (!attUsuario.equals(""))
            {
                Attribute attLoginUsuario = entActual.getAttribute(attUsuario);
                if (attLoginUsuario.getValue() != null)
                {
                    String loginUsuario = attLoginUsuario.getValueAsString();

                    // The login is lowercased before lookup, so "ABC" and "abc" reach the same
                    // user, but the group and profile names below are matched case-sensitively.
                    User usuario = this.getUser(loginUsuario.toLowerCase());
                   

                    // The group step is optional: a null or empty group parameter, or an attribute
                    // with no value, skips straight to the profile step.
                    if (attNombreGrupo != null && !attNombreGrupo.equals(""))
                    {
                        Attribute attNombreGrupoAgregar = entActual.getAttribute(attNombreGrupo);
                        if (attNombreGrupoAgregar.getValue() != null)
                        {
                            String nombreGrupoAgregar = entActual.getAttribute(attNombreGrupo).getValueAsString();      


                            // Both checks use exact equals on getName. The user's own groups come
                            // first, so a group already held is left untouched. All groups come
                            // next, so an existing group is reused rather than created again.
                            if (!existeGrupo(nombreGrupoAgregar, (ArrayList)usuario.getGroups()))
                            {
                                if (!existeGrupo(nombreGrupoAgregar, (ArrayList)this.getGroups()))
                                {
                                    // The description stays an empty string when its attribute has
                                    // no value, so createGroup is called with a non-null
                                    // description.
                                    String descripcionGrupo = "";
                                    
                                    Attribute attDescripcion = entActual.getAttribute(attDescripcionGrupo);
                                    if (attDescripcion.getValue() != null)
                                    {
                                        descripcionGrupo = entActual.getAttribute(attDescripcionGrupo).getValueAsString();
                                    

                                        if (descripcionGrupo == null)
                                        {
                                            descripcionGrupo = "";
                                        }
                                    }
                                    this.crearGrupo(nombreGrupoAgregar, descripcionGrupo,this);                                                      
                                }
                                // This is reached whether the group was just created or already
                                // existed, provided the user did not have it.
                                usuario.addGroup(nombreGrupoAgregar);
                
                            }
                        }
                    }
                

                    // The profile step comes after the group step, so a missing profile throws
                    // after usuario.addGroup may already have been called.
                    if (nombrePerfil != null && !nombrePerfil.equals(""))
                    {


                        // Unlike a group, a missing profile is never created; it is reported as an
                        // error instead.
                        if (existePerfil(nombrePerfil,this))
                        {

                            if(!usuarioTienePerfil(nombrePerfil,(ArrayList) usuario.getProfiles()))
                            {
                            	usuario.addProfile(nombrePerfil);
                            }         
                                    
                        } else
                        {
            
                            throw new BusClassException("Error: El perfil: '" + nombrePerfil + "' no existe, por lo que no se a podido agregar. Para que se resuelva, comuniquese con el administrador del sistema");
                        }
            
                    }
                                                
                } else
                {
                    // Reached when the user attribute is found but its value is null.
                    throw new BusClassException("Error: El par\u00e1metro attUsuario no contiene un valor correcto. Para que se resuelva, comuniquese con el administrador del sistema");
                }
            } else
            {
                throw new BusClassException("Error: El par\u00e1metro attUsuario debe contener un valor ingresado. Para que se resuelva, comuniquese con el administrador del sistema");
            }
        } else
        {
            throw new BusClassException("Error: El par\u00e1metro attUsuario debe contener un valor ingresado. Para que se resuelva, comuniquese con el administrador del sistema");
        }
    }
      
    /**
     * Scans every profile returned by aac.getProfiles for an exact name match and stops at the
     * first hit. It returns false when the list is empty.
     */
    private boolean existePerfil(String nombrePerfil, ApiaAbstractClass aac) throws BusClassException
    {
        boolean existe = false;
        ArrayList<Profile> listaPerfiles = (ArrayList<Profile>) aac.getProfiles();
        for (int i=0; (i<listaPerfiles.size() && !existe); i++)
        {
            Profile perfil = listaPerfiles.get(i);
            if (nombrePerfil.equals(perfil.getName())) existe = true;
        }
        
        return existe;      
    }  
    

    /**
     * Used for both the user's groups and all groups; the loop condition ends the scan as soon as
     * existe becomes true.
     */
    private boolean existeGrupo(String nombreGrupoAgregar, ArrayList<Group> listaGrupos) throws BusClassException
    {
        boolean existe = false;

        for (int i = 0; (i < listaGrupos.size() && !existe); i++)
        {
            Group grupo = listaGrupos.get(i);
            if (nombreGrupoAgregar.equals(grupo.getName()))
            {
                existe = true;
            }
        }

        return existe;
    }

    private void crearGrupo(String nombreGrupo, String descripcionGrupo,ApiaAbstractClass aac) throws BusClassException
    {  
	    	aac.createGroup(nombreGrupo,descripcionGrupo);             	
    }

    /**
     * Same early-exit scan as existePerfil, but over a list passed in, here the user's own
     * profiles.
     */
    private boolean usuarioTienePerfil(String nombrePerfil, ArrayList<Profile> listaPerfiles)throws BusClassException
    {
        boolean existe = false;

        for (int i = 0; (i < listaPerfiles.size() && !existe); i++)
        {
            Profile perfil = listaPerfiles.get(i);
            if (nombrePerfil.equals(perfil.getName()))
            {
                existe = true;
            }
        }

        return existe;
    }
    
        
}
