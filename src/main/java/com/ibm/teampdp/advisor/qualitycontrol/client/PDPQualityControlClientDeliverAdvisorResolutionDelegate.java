/*
 * Resolution delegate for the quality-control deliver problem that offers no fix: it reports
 * itself as not applicable to any advisor info, and run returns false without acting on the info
 * or the monitor.
 */
package com.ibm.teampdp.advisor.qualitycontrol.client;

import com.ibm.team.process.client.IAdvisorProblemResolutionDelegate;
import com.ibm.team.process.common.advice.IAdvisorInfo;

import org.eclipse.core.runtime.IProgressMonitor;

public class PDPQualityControlClientDeliverAdvisorResolutionDelegate implements IAdvisorProblemResolutionDelegate {

	public static final String copyright =
		   "Licensed Materials - Property of Example\n" //$NON-NLS-1$
		 + "5725-H03\n" //$NON-NLS-1$
		 + "(C) Copyright Example Corp. 2014.   All rights reserved.\n" //$NON-NLS-1$
		 + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	public boolean run(IAdvisorInfo info, IProgressMonitor monitor) {
		return false;
	}

	/**
	 * Returning false for every info marks this delegate as not applicable to the problem.
	 */
	public boolean mayBeApplicable(IAdvisorInfo info) {
		return false;
	}
	
}
