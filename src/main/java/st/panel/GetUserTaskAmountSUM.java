/*
 * Adds up the task counts of the current user in the current environment, across acquired tasks
 * and tasks ready to be taken, and writes the total to the class's "value" parameter.
 */
package st.panel;

import biz.lanrevik.sdk.util.CollectionUtil;

import com.talvalor.DogmaException;
import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.business.execution.TasksListService;
import com.talvalor.vo.custom.UserWorwResumeRowVo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class GetUserTaskAmountSUM extends ApiaAbstractClass {
	
	protected void executeClass() throws BusClassException {
		
		// Running total of the row counts: acquired rows with counts 2 and 3 plus one ready row
		// with 4 give 9.0.
		double cant = 0;
		boolean acquired = false;
		boolean free = false;
		
		String userId = getCurrentUser().getLogin();
		Integer envId = getCurrentEnvironmentId();
		
		try {
			
			Collection<UserWorwResumeRowVo> acquiredList = new ArrayList<UserWorwResumeRowVo>();
			Collection<UserWorwResumeRowVo> freeList = new ArrayList<UserWorwResumeRowVo>();
			UserWorwResumeRowVo vo;
			Integer count;
			
			acquiredList = TasksListService.getInstance().getUserResumeAcquired(envId, userId);
			
			if( CollectionUtil.notEmpty(acquiredList) ){
				for( Iterator it = acquiredList.iterator(); it.hasNext(); ){
					vo = (UserWorwResumeRowVo) it.next();
					
					count = vo.getCount();
					
					cant += count.intValue();
				}
			}
			
			freeList = TasksListService.getInstance().getUserResumeReady(envId, userId);
			
			if( CollectionUtil.notEmpty(freeList) ){
				for( Iterator it = freeList.iterator(); it.hasNext(); ){
					vo = (UserWorwResumeRowVo) it.next();
					
					count = vo.getCount();
					
					cant += count.intValue();
				}
			}
			
		} catch (DogmaException e) {
			// the amount counted so far is still returned
		} finally {
			// Set in finally, so the parameter is written even after a DogmaException, holding
			// whatever was summed before the failure.
			getParameter("value").setValue(cant);
		}
	}

}
