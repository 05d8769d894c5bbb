// Stand-in for the team process client API: what advisors report to.
package com.ibm.team.process.common.advice;

public interface IAdvisorInfoCollector {

	IAdvisorInfo createProblemInfo(String summary, String description, String type);

	void addInfo(IAdvisorInfo info);

}
