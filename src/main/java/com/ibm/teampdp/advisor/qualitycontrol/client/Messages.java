/*
 * Holds the localized message strings for the quality-control deliver advisor. Eclipse NLS fills
 * them in from a properties bundle when the class loads, and the getString methods format them by
 * putting arguments into their placeholders.
 */
package com.ibm.teampdp.advisor.qualitycontrol.client;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {

	public static final String copyright =
		   "Licensed Materials - Property of Example\n" //$NON-NLS-1$
		 + "5725-H03\n" //$NON-NLS-1$
		 + "(C) Copyright Example Corp. 2014.   All rights reserved.\n" //$NON-NLS-1$
		 + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	/**
	 * Base name of the properties bundle. NLS.initializeMessages matches each key in it to the
	 * public static String field of the same name.
	 */
	private static final String BUNDLE_NAME = "com.ibm.teampdp.advisor.qualitycontrol.client.messages"; //$NON-NLS-1$
	
	/**
	 * Set when the class loads from the bundle key with the same name, so renaming a field also
	 * means renaming its key.
	 */
	public static String PDPClientDeliverAdvisor_1;
	public static String PDPClientDeliverAdvisor_2;
	public static String PDPClientDeliverAdvisorDetailProvider_0;
	public static String PDPClientDeliverAdvisorDetailProvider_1;
	public static String PDPClientDeliverAdvisorDetailProvider_2;
	public static String PDPClientDeliverAdvisorDetailProvider_3;


	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	private Messages() {}
	
	public static String getString(final String message) {
		return NLS.bind(message, null);
	}

	/**
	 * Puts bindings[i] in place of each {i} placeholder; the advisor uses this to insert the count
	 * of failing files.
	 */
	public static String getString(final String message, final Object[] bindings) {
		return NLS.bind(message, bindings);
	}

}
