/*
 * A plain mutable holder that pairs a step number with a description. The no-argument constructor
 * leaves the number at 0 and the description null.
 */
package st.managers.steps;

public class Step 
{
	private int nroStep;
	private String descrip;
	
	public Step ()
	{
		
	}
	
	public Step(int val_nroStep, String val_descrip)
	{
		nroStep = val_nroStep;
		descrip = val_descrip;
	}
	
	public int getNroStep()
	{
		return nroStep;
	}
	
	public String getDescrip()
	{
		return descrip;
	}
	
	public void setNroStep(int val_nroStep)
	{
		nroStep = val_nroStep;
	}
	
	public void setDescrip(String val_Descrip)
	{
		descrip = val_Descrip;
	}
	
	
}
