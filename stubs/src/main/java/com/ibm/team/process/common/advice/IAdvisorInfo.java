// Stand-in for the team process client API: a problem that an advisor reports.
package com.ibm.team.process.common.advice;

public interface IAdvisorInfo {

	String getSummary();

	String getDescription();

	String getType();

	Object getProblemObject();

	void setProblemObject(Object problemObject);

}
