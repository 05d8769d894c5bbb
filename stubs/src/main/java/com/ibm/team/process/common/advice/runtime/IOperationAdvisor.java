// Stand-in for the team process client API: an advisor that the client runs on an operation.
package com.ibm.team.process.common.advice.runtime;

import com.ibm.team.process.common.IProcessConfigurationElement;
import com.ibm.team.process.common.advice.AdvisableOperation;
import com.ibm.team.process.common.advice.IAdvisorInfoCollector;

import org.eclipse.core.runtime.IProgressMonitor;

public interface IOperationAdvisor {

	void run(AdvisableOperation operation, IProcessConfigurationElement advisorConfiguration, IAdvisorInfoCollector collector, IProgressMonitor monitor) throws Exception;

}
