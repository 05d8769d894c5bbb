package com.ibm.teampdp.advisor.qualitycontrol.client;

import com.ibm.rsaz.analysis.core.element.AnalysisParameter;
import com.ibm.rsaz.analysis.core.history.AnalysisHistory;
import com.ibm.rsaz.analysis.core.history.AnalysisHistoryFactory;
import com.ibm.rsaz.analysis.core.result.AbstractAnalysisResult;
import com.ibm.rsaz.analysis.core.result.BasicCodeReviewResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationType;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.debug.core.ILaunchManager;

/**
 * Runs the matching code analysis launch configurations on a list of files and collects the files
 * that received an error-severity result.
 */
public class PDPQualityControlCheck {

	public static final String copyright =
		   "Licensed Materials - Property of Example\n" //$NON-NLS-1$
		 + "5725-H03\n" //$NON-NLS-1$
		 + "(C) Copyright Example Corp. 2014, 2021.   All rights reserved.\n" //$NON-NLS-1$
		 + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$


	private static String RSAZ_CONFIG_TYPE = "com.ibm.rsaz.analysis.core.ui.launch.analysisLaunchConfigurationType"; //$NON-NLS-1$

	/**
	 * Analysis mode
	 */
	private static String ANALYZE_MODE = "analyze";  //$NON-NLS-1$
	
	/**
	 * Severity parameter
	 */
	private static String SEVERITY_PARAM = "SEVERITY";  //$NON-NLS-1$

	/**
	 * Severity parameter value
	 */
	private static String ERROR_CODE = "2";  //$NON-NLS-1$


    /**
     * Analyze the given list of files and return the files non compliant with the code rules
     * @param files files List of IFile to check
     * @param monitor monitor IProgressMonitor on which the progression status is reported
     * @return List<IFile> list of IFile files which are non compliant with the code rules
     */
	public static List<IFile> findNonCompliantFiles(List<IFile> files, IProgressMonitor monitor) throws Exception {
		// Stays empty when there are no files or no configuration of the analysis type runs in the
		// analyze mode.
		List<IFile> result = new ArrayList<IFile>(10);

		// cannot run for empty list 
		if ( files == null || files.isEmpty() ) {
			return result;
		}
		

		// Retrieve code analysis launch configuration type
		// ILaunchConfigurations where we will inject the files to check
		final ILaunchManager manager = DebugPlugin.getDefault().getLaunchManager();
		final ILaunchConfigurationType type = manager.getLaunchConfigurationType(RSAZ_CONFIG_TYPE);
		
		// Search existing configurations for the configuration to use
		for (ILaunchConfiguration configuration : manager.getLaunchConfigurations()) {
			if (configuration.getType() == type) {
				ILaunchConfigurationWorkingCopy workingCopy = configuration.getWorkingCopy();
				Set<Set<String>> modeCombinations = type.getSupportedModeCombinations();
				String mode = null;
				if (!modeCombinations.isEmpty()) {
					// the first mode of the last non-empty combination is used
					for (Set<String> modeCombination : modeCombinations) {
						if (!modeCombination.isEmpty()) {
							for (String combinationMode : modeCombination) {
								mode = combinationMode;
								break;
							}
						}
					}
				}

				// Only configurations whose chosen mode is "analyze" are run; all others are
				// skipped.
				if ( mode != null && ANALYZE_MODE.equals(mode)) {

					// Unboxing makes a missing "analysisInput" attribute throw a
					// NullPointerException.
					int input = (Integer) workingCopy.getAttributes().get("analysisInput"); //$NON-NLS-1$
					List<IFile> analysedFiles = new ArrayList<IFile>(files);
					switch (input) {
					case 0:
						break;
					case 1:
						break;
					case 2: // projects list : filter the list
						// only keep files which match the current project of the configuration
						List<IFile> scopedFiles = new ArrayList<IFile>();
						// Treated as a list of project names. If it is absent or not a List,
						// scopedFiles stays empty and this configuration analyses no file.
						Object attribute = workingCopy.getAttributes().get("analysisProjectList"); //$NON-NLS-1$
						if ( attribute instanceof List<?> ) {
							List<?> projectList = (List<?>) attribute;
							for (Object projectName : projectList) {
								for (IFile file : files) {
									if ( projectName.equals( file.getProject().getName() ) ) {
										scopedFiles.add(file);
									}
								}
							}
						}
						// keep only the files which are in the scope
						analysedFiles.retainAll( scopedFiles );
						break;
					default:
						break;
					}

					// use the list of the files to analyse as source input for the analysis

					workingCopy.setAttribute( "analysisInput", 3); //$NON-NLS-1$
					// The same list object is stored, not a copy, and input type 3 reads it as the
					// resources to analyse.
					workingCopy.setAttribute( "analysisResource", analysedFiles); //$NON-NLS-1$
	
					workingCopy.setMappedResources( analysedFiles.toArray( new IResource[analysedFiles.size()] ) );
	
					// Run the active code analysis launch configuration
					ILaunch launch = workingCopy.launch( mode, (monitor == null)? new NullProgressMonitor() : monitor);

					// Wait for the analysis to finish
					// Wait a second before re-entering the loop:
					while (!launch.isTerminated()) {
						if (monitor != null && monitor.isCanceled()) {
							throw new OperationCanceledException();
						}
						Thread.sleep(1000);
					}
					
					// once the analysis is done, retrieve the list of the non compliant files from the history
					List<IFile> nonCompliantFiles = findNonCompliantFiles(workingCopy, analysedFiles, monitor);
					// Results from every matching configuration are appended. A file is
					// de-duplicated only within one configuration, so it can appear once per
					// configuration run.
					result.addAll(nonCompliantFiles);
				}
			}
		}
		return result;
	}

	/**
	 * Reads only the first entry of the analysis history and returns an empty list when the
	 * history is empty.
	 */
	private static List<IFile> findNonCompliantFiles(ILaunchConfigurationWorkingCopy wc, List<IFile> files, IProgressMonitor monitor) throws CoreException {
		List<IFile> result = new ArrayList<IFile>(10);
				
		final AnalysisHistoryFactory historyFactory = AnalysisHistoryFactory.instance();
		if ( historyFactory.getHistoryList().size() > 0 ) {
			AnalysisHistory analysisHistory = (AnalysisHistory) historyFactory.getHistoryList().get(0);

			// browse the list of the results
			for (AbstractAnalysisResult analysisResult : analysisHistory.getResults()) {
				if ( analysisResult instanceof BasicCodeReviewResult ) {
					AnalysisParameter parameter = analysisResult.getOwner().getParameter( SEVERITY_PARAM );
					if ( parameter != null ) {  // ensure that a severity parameter exists
						// Add the file to the list if there is at least one indicator of error
						if ( ERROR_CODE.equals( parameter.getValue() ) ) {
							BasicCodeReviewResult basicCodeReviewResult = (BasicCodeReviewResult)analysisResult;
							// A result whose resource is not an IFile would throw a
							// ClassCastException here.
							IFile file = (IFile)basicCodeReviewResult.getResource();
							// Keeps each file once, so three error results on one file add it a
							// single time.
							if ( ! result.contains(file) ) {
								result.add(file);
							}
						}
					}
				}
			}

		}

		return result;
	}

}
