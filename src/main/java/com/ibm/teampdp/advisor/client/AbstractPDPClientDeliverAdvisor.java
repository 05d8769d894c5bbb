/*
 * Narrows a deliver's operation data to its files and passes them on to a subclass. run reads the
 * operation data as a list and keeps the IFile entries in their original order. Every other entry
 * is dropped, including projects, folders and anything else. It then calls analyse once with that
 * list and the unchanged operation, configuration, collector and monitor.
 */
package com.ibm.teampdp.advisor.client;

import com.ibm.team.process.common.IProcessConfigurationElement;
import com.ibm.team.process.common.advice.AdvisableOperation;
import com.ibm.team.process.common.advice.IAdvisorInfoCollector;
import com.ibm.team.process.common.advice.runtime.IOperationAdvisor;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Hands the files of a client deliver to analyse; folders are not analysed.
 */
public abstract class AbstractPDPClientDeliverAdvisor implements IOperationAdvisor {

	public static final String copyright =
		   "Licensed Materials - Property of Example\n" //$NON-NLS-1$
		 + "5725-H03\n" //$NON-NLS-1$
		 + "(C) Copyright Example Corp. 2014.   All rights reserved.\n" //$NON-NLS-1$
		 + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	/**
	 * The cast assumes the operation data is a List: any other type throws ClassCastException, and
	 * a null list throws NullPointerException in the loop, both before analyse runs.
	 */
	public void run(AdvisableOperation operation, IProcessConfigurationElement advisorConfiguration, IAdvisorInfoCollector collector, IProgressMonitor monitor) throws Exception {
		List<IFile> files = new ArrayList<IFile>();
		// A project delivered alongside its files is skipped here, and an empty or all-folder
		// deliver still reaches analyse with an empty list.
		for (Object resource : (List<?>) operation.getOperationData()) {
			if (resource instanceof IFile) {
				files.add((IFile) resource);
			}
		}
		analyse(files, operation, advisorConfiguration, collector, monitor);
	}

	/**
	 * Receives a list built fresh for each run, so an implementation can change it without
	 * altering the operation data.
	 */
	public abstract void analyse(List<IFile> files, AdvisableOperation operation, IProcessConfigurationElement advisorConfiguration, IAdvisorInfoCollector collector, IProgressMonitor monitor) throws Exception;

}
