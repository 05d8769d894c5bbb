// Stand-in for the team process client API: resolves a problem that an advisor reported.
package com.ibm.team.process.client;

import com.ibm.team.process.common.advice.IAdvisorInfo;

import org.eclipse.core.runtime.IProgressMonitor;

public interface IAdvisorProblemResolutionDelegate {

	boolean run(IAdvisorInfo info, IProgressMonitor monitor);

	boolean mayBeApplicable(IAdvisorInfo info);

}
