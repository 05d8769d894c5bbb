// Stand-in for the team process client: a plain collector that keeps what advisors report.
package com.ibm.team.process.common.advice;

import java.util.ArrayList;
import java.util.List;

public class AdvisorInfoCollector implements IAdvisorInfoCollector {

	private final List<IAdvisorInfo> infos = new ArrayList<IAdvisorInfo>();

	public IAdvisorInfo createProblemInfo(final String summary, final String description, final String type) {
		return new IAdvisorInfo() {

			private Object problemObject;

			public String getSummary() {
				return summary;
			}

			public String getDescription() {
				return description;
			}

			public String getType() {
				return type;
			}

			public Object getProblemObject() {
				return problemObject;
			}

			public void setProblemObject(Object problemObject) {
				this.problemObject = problemObject;
			}
		};
	}

	public void addInfo(IAdvisorInfo info) {
		infos.add(info);
	}

	public List<IAdvisorInfo> getInfos() {
		return infos;
	}

}
