/*
 * Runs the code-quality check during a deliver and reports one problem if any delivered file fails
 * it. analyse hands the files to PDPQualityControlCheck.findNonCompliantFiles, which launches the
 * matching code-analysis configurations and collects the files that have error-severity results.
 * If that list is not empty, analyse adds a problem to the collector whose detail message carries
 * the file count and whose problem object is the list of failing files.
 */
package com.ibm.teampdp.advisor.qualitycontrol.client;

import com.ibm.team.process.common.IProcessConfigurationElement;
import com.ibm.team.process.common.advice.AdvisableOperation;
import com.ibm.team.process.common.advice.IAdvisorInfo;
import com.ibm.team.process.common.advice.IAdvisorInfoCollector;
import com.ibm.teampdp.advisor.client.AbstractPDPClientDeliverAdvisor;

import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;

public class PDPQualityControlClientDeliverAdvisor extends AbstractPDPClientDeliverAdvisor {

	public static final String copyright =
		   "Licensed Materials - Property of Example\n" //$NON-NLS-1$
		 + "5725-H03\n" //$NON-NLS-1$
		 + "(C) Copyright Example Corp. 2014.   All rights reserved.\n" //$NON-NLS-1$
		 + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	/**
	 * Problem type identifier given to the problem info created below.
	 */
	private static final String ID_RPP_RESOLUTION_PROBLEM =
			"com.ibm.teampdp.advisor.deliver.client.rppClientQualityControlProblem"; //$NON-NLS-1$

	/**
	 * An empty list returns at once, so no analysis launch is started.
	 */
	public void analyse(List<IFile> files, AdvisableOperation operation, IProcessConfigurationElement advisorConfiguration, IAdvisorInfoCollector collector, IProgressMonitor monitor) throws Exception {

		// analysis only for a list of at least one file
		if ( files.size() > 0 ) {
			// Blocks until each matching analysis launch has terminated, and throws
			// OperationCanceledException if the monitor is cancelled meanwhile.
			List<IFile> errorFiles = PDPQualityControlCheck.findNonCompliantFiles(files, monitor);
			if (errorFiles != null && ! errorFiles.isEmpty()) {

				// The number of failing files is the only binding passed to the detail message,
				// for example "3" when three files fail.
				IAdvisorInfo problem = collector.createProblemInfo(
						Messages.PDPClientDeliverAdvisor_1, // Summary 
						Messages.getString(Messages.PDPClientDeliverAdvisor_2, new String[] {Integer.toString(errorFiles.size())}),
						ID_RPP_RESOLUTION_PROBLEM);
					// Attaching the failing files lets whoever handles the problem see which files
					// caused it.
					problem.setProblemObject(errorFiles);

					collector.addInfo(problem);
			}
		}
	}

}
