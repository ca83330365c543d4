package com.talvalor.busClass;

import com.talvalor.busClass.object.Entity;
import com.talvalor.busClass.object.Parameter;

import standin.Host;

/** Stands in for the host engine's older business-class base; its accessors throw no checked exception. */
public abstract class DepecreatedApiaAbstractClass extends ApiaAbstractClass {

	@Override
	public Entity getCurrentEntity() {
		return Host.get().entity;
	}

	@Override
	public Parameter getParameter(int index) {
		try {
			return super.getParameter(index);
		} catch (BusClassException e) {
			throw new IndexOutOfBoundsException(e.getMessage());
		}
	}
}
