package com.talvalor.vo;

import com.talvalor.DogmaException;

/** Stands in for the host engine's BusEntInstanceVo: a row of an entity instance (number and a redundant value). */
public class BusEntInstanceVo {

	private final Integer busEntInstNameNum;
	private final Object attValue2;

	public BusEntInstanceVo(Integer busEntInstNameNum, Object attValue2) {
		this.busEntInstNameNum = busEntInstNameNum;
		this.attValue2 = attValue2;
	}

	public Integer getBusEntInstNameNum() throws DogmaException {
		return busEntInstNameNum;
	}

	public Object getAttValue2() throws DogmaException {
		return attValue2;
	}
}
