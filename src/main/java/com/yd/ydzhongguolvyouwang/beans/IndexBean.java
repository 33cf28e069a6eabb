/*
 * One entry on the index screen: a name, an icon string and a list of CustomerNavigationBean.
 */
package com.yd.ydzhongguolvyouwang.beans;

import java.io.Serializable;
import java.util.ArrayList;

public class IndexBean implements Serializable {

	private String name;
	private String icon;
	/**
	 * Starts as an empty list, so it is non-null unless setCustomerData is given null. The setter
	 * keeps the caller's list object, not a copy.
	 */
	private ArrayList<CustomerNavigationBean> customerData = new ArrayList<CustomerNavigationBean>();

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public ArrayList<CustomerNavigationBean> getCustomerData() {
		return customerData;
	}

	public void setCustomerData(ArrayList<CustomerNavigationBean> customerData) {
		this.customerData = customerData;
	}
}
